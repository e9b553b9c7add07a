/*
 * Positive-button handler of the clear dialog, starting a ClearFavoritesTask on the Favorite
 * screen held by its parent listener.
 */
package unnamed;

import android.content.DialogInterface;

class ClearFavoriteDialogListener implements DialogInterface.OnClickListener {
	final ClearFavoriteConfirmListener parent;
	ClearFavoriteDialogListener(ClearFavoriteConfirmListener parent){
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		new ClearFavoritesTask(parent.favorite).execute(new String[0]);
	}
}

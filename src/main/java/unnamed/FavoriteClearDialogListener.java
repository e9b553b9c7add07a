/*
 * Positive-button handler for the clear dialog; it starts a FavoriteClearTask for its parent's
 * Favorite activity.
 */
package unnamed;

import android.content.DialogInterface;

class FavoriteClearDialogListener implements DialogInterface.OnClickListener{

	final FavoriteClearConfirmListener parent;

	FavoriteClearDialogListener(final FavoriteClearConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A String array is passed so the task receives its params as String[].
		new FavoriteClearTask(parent.favorite).execute(new String[0]);
	}
	
}

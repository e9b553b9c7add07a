/*
 * Receives a downloaded or cached image together with the URL it was requested for.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    public void onDrawableLoaded(Drawable drawable, String url);
}

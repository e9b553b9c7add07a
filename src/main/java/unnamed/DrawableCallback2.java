package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded drawable along with the URL it was requested for.
 */
public interface DrawableCallback2 {
    void onDrawableLoaded(Drawable drawable, String str);
}

/*
 * Receives a loaded drawable, which is null when the download failed, together with the URL it
 * came from.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageDownloadCallback {
    void onDrawableLoaded(Drawable drawable, String str);
}

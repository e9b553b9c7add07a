/*
 * Puts a loaded drawable into one ImageView and ignores the URL. A null drawable, or one without a
 * positive intrinsic width, leaves the view's current image in place.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageDownloadViewCallback implements ImageDownloadCallback {
    final ImageDownloadListAdapter adapter;
    final ImageView imageView;

    ImageDownloadViewCallback(ImageDownloadListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String str) {
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            this.imageView.setImageDrawable(drawable);
        }
    }
}

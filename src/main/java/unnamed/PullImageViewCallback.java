/*
 * Shows a loaded drawable in the captured image view, ignoring null drawables and those whose
 * intrinsic width is not positive, so the view keeps its current image then.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class PullImageViewCallback implements DrawableCallback {
	final PullAsyncImageAdapter adapter;
	final ImageView imageView;
	
	PullImageViewCallback(PullAsyncImageAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}
	
	@Override
	public void onDrawableLoaded(Drawable drawable, String url) {
		if (drawable != null && drawable.getIntrinsicWidth() > 0) {
			imageView.setImageDrawable(drawable);
		}
	}
}

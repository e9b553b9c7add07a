/*
 * Receives the result of an asynchronous image load and puts the drawable into the ImageView it
 * was given when constructed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class AsyncImageCallback implements ImageCallback{
	final ImageView imageView;
	final ImageLoaderListAdapter adapter;
	
	AsyncImageCallback(ImageLoaderListAdapter al, ImageView iv) {
		adapter = al;
		imageView = iv;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		// Null or zero-width drawables leave the view's current image unchanged.
		if (imageDrawable != null && imageDrawable.getIntrinsicWidth() > 0) {
			imageView.setImageDrawable(imageDrawable);
		}
	}                      
}

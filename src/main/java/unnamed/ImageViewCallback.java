/*
 * A callback that shows a loaded bitmap in one ImageView. A null bitmap leaves the view's current
 * image in place.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * ImageView回调类
 */
class ImageViewCallback implements ImageLoadCallback {
	final AsyncImageAdapter adapter;
	final ImageView imageView;

	ImageViewCallback(AsyncImageAdapter adapter, ImageView imageView) {
		super();
		
		this.adapter = adapter;
		this.imageView = imageView;
		}

	// 重载接口函数，以便在从网络上取到图片时回调该函数，实现要求，把取到的图片显示在ImageView中
	@Override
	public void onImageLoaded(Bitmap bitmap, String imageUrl) {
		if (bitmap != null) {
			this.imageView.setImageBitmap(bitmap);
		}
	}
}

package unnamed;

import android.graphics.Bitmap;

/**
 * 图片加载回调接口
 */
public interface ImageLoadCallback {
		// 回调接口，以便在从网络上取到图片时回调该接口
		public void onImageLoaded(Bitmap bitmap, String imageUrl);
	}

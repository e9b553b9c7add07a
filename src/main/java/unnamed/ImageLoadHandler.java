/*
 * A Handler that takes the downloaded bitmap, which may be null, from message.obj and passes it
 * with the stored URL to the callback, on the thread that created the handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 图片下载Handler
 */
class ImageLoadHandler extends Handler {
	
	final AsyncImageLoader loader;
	final ImageLoadCallback callback;
	final String url;

	ImageLoadHandler(AsyncImageLoader loader, ImageLoadCallback callback, String url) {
		super();
		
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}    

	@Override   
	public void handleMessage(Message message) {
		this.callback.onImageLoaded((Bitmap) message.obj, this.url);
	}
}

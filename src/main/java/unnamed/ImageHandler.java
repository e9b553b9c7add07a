/*
 * Delivers a downloaded drawable to its callback on the thread that created this handler, pairing
 * it with the URL fixed at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {
	final ImageLoader loader;
	final ImageCallback callback;
	final String url;
	
	ImageHandler(ImageLoader loader, ImageCallback callback, String url){
		super();
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}
	
	@Override
	public void handleMessage(Message message) {
		callback.onImageLoaded((Drawable) message.obj, url);
	}
}

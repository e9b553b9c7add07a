/*
 * Passes the image carried in a message, which is null after a failed download, to the callback
 * with the URL it was fetched for.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class PullImageLoadHandler extends Handler {
    final PullAsyncImageLoader loader;
	final DrawableCallback callback;
	final String url;
	
	PullImageLoadHandler(PullAsyncImageLoader loader, DrawableCallback callback, String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		callback.onDrawableLoaded((Drawable) msg.obj, url);
	}
}

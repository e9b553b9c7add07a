/*
 * Worker thread that downloads one URL through the loader, stores the result in the shared cache
 * as a soft reference and posts it to the handler.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import java.lang.ref.SoftReference;

class PullImageLoadThread extends Thread {
	final PullAsyncImageLoader loader;
	final String url;
	final Handler handler;
	
	PullImageLoadThread(PullAsyncImageLoader loader, String url, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		Log.i("AsyncImageLoader", "loadDrawable run():" + url);
		Drawable drawable = loader.downloadDrawable(url);
		// A null result is cached too, so a later request sees a cleared reference and downloads
		// again.
		loader.cache.put(url, new SoftReference(drawable));
		handler.sendMessage(handler.obtainMessage(0, drawable));
		Log.i("AsyncImageLoader", "run() sendMessage");
	}
}

/*
 * A background thread that downloads one URL through the loader, puts the result in the shared
 * memory cache, and posts it to the handler as a message with what 0.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import java.lang.ref.SoftReference;

/**
 * 图片下载Thread
 */
class ImageLoadThread extends Thread {
	
	final AsyncImageLoader loader;
	final String url;
	final Handler handler;
	
	ImageLoadThread(AsyncImageLoader loader, String url, Handler handler) {
		super();
		
		this.loader = loader;
		this.url = url;
		this.handler = handler;
		}

	@Override
	public void run() {
		Log.i(AsyncImageLoader.TAG, "loadDrawable run():" + this.url);
		Bitmap val = this.loader.downloadBitmap(this.url);
		// A failed download stores a SoftReference to null. loadDrawable then treats it as a miss
		// and tries disk and network again.
		this.loader.memoryCache.put(this.url, new SoftReference(val));
		this.handler.sendMessage(this.handler.obtainMessage(0, val));
		Log.i(AsyncImageLoader.TAG, "run() sendMessage");
	}
}

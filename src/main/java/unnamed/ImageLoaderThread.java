package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.SoftReference;

/**
 * Downloads one image, caches it under a soft reference, then posts it to the handler.
 */
class ImageLoaderThread extends Thread {
	final ImageLoader loader;
	final String url;
	final Handler handler;
	
	ImageLoaderThread(ImageLoader loader, String url, Handler handler){
		super();
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Log.i("AsyncImageLoader", "loadDrawable run():" + url);
		// A failed download gives null, which is cached as a miss and posted; the callback ignores it.
		Drawable drawable = loader.downloadDrawable(url);
		// Soft references let memory pressure drop cached images.
		loader.cache.put(url, new SoftReference<Drawable>(drawable));
		// 回调
		Message message = handler.obtainMessage(0, drawable);
		// The cache is filled before the message is sent, so the entry exists by the time the
		// callback runs.
		handler.sendMessage(message);
		Log.i("AsyncImageLoader", "run() sendMessage");

	}
}

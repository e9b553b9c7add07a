/*
 * Runs one image download off the calling thread and hands the result to a Handler.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import java.lang.ref.SoftReference;

class LoadThread extends Thread {
  
  final String url;
  final Handler handler;
  final HotelGalleryImageLoader loader;
  
  LoadThread(HotelGalleryImageLoader loader, String url, Handler handler) {
	this.loader = loader;
    this.url = url;
    this.handler = handler;
  }

  @Override
  public void run() {
	Log.i(HotelGalleryImageLoader.TAG, "loadDrawable run():" + this.url);	
    Drawable drawable = loader.downloadDrawable(url);
    // The cache entry is written before the message is sent, so the refresh the handler triggers
    // finds it.
    loader.cache.put(url, new SoftReference(drawable));
    handler.sendMessage(handler.obtainMessage(0, drawable));
    Log.i(HotelGalleryImageLoader.TAG, "run() sendMessage");
  }
  
}

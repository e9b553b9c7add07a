/*
 * Worker thread that downloads one URL through its loader, stores the result in the loader's
 * shared cache and then posts it to the handler as a message with what 0 and the drawable as obj.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import java.lang.ref.SoftReference;

class ImageDownloadThread extends Thread {
    final ImageDownloadLoader loader;
    final String url;
    final Handler handler;

    ImageDownloadThread(ImageDownloadLoader loader, String url, Handler handler) {
        super();
        this.loader = loader;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        Log.i("AsyncImageLoader", "loadDrawable run():" + this.url);
        // A download failure gives null, which is cached and sent like any other result.
        Drawable downloadDrawable = this.loader.downloadDrawable(this.url);
        // The entry is stored before the message is sent, so any request made once the callback
        // has run finds it in the cache.
        this.loader.cache.put(this.url, new SoftReference(downloadDrawable));
        this.handler.sendMessage(this.handler.obtainMessage(0, downloadDrawable));
        Log.i("AsyncImageLoader", "run() sendMessage");
    }
}

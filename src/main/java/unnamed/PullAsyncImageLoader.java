/*
 * Loads images by URL through a cache of soft references that comes from the PullImageCache
 * singleton. On a miss, loadDrawable starts a PullImageLoadThread that downloads the image, caches
 * it and posts it to a PullImageLoadHandler. Results arrive only through the callback; the return
 * value is null in each case.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;

public class PullAsyncImageLoader {
    public static final String TAG = "AsyncImageLoader";

    Map cache = null;

    public PullAsyncImageLoader() {
        cache = PullImageCache.getInstance().getCache();
    }

    protected Drawable downloadDrawable(String path) {
        InputStream in = null;
        try {
            // Errors are logged and give null, which the loader thread caches and posts as a miss.
            in = new URL(path).openStream();
            return Drawable.createFromStream(in, "src");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
           return null;
           
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public Drawable loadDrawable(String imageUrl, final DrawableCallback callback) {
        if (cache.containsKey(imageUrl)) {
            SoftReference softReference = (SoftReference) cache.get(imageUrl);
            // An entry whose image was collected, or was null after a failed download, falls
            // through to a new download.
            if (softReference.get() != null) {
                Log.i(TAG, "loadDrawable return");
                callback.onDrawableLoaded((Drawable) softReference.get(), imageUrl);
                return null;
            }
        }

        // The handler binds to the calling thread's looper, so call this from a looper thread such
        // as the UI thread; the callback runs there.
        final Handler handler = new PullImageLoadHandler(this, callback, imageUrl);

        new PullImageLoadThread(this, imageUrl, handler).start();
        return null;
    }
}

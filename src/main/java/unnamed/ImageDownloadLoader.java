/*
 * Loads drawables from URLs and delivers each result only through a callback. A live entry in the
 * shared soft-reference cache calls back at once on the caller's thread; otherwise an
 * ImageDownloadThread downloads and caches the drawable and posts it via an ImageDownloadHandler
 * back to the calling thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;

public class ImageDownloadLoader {
    public static final String TAG = "AsyncImageLoader";
    Map cache = null;

    public ImageDownloadLoader() {
        this.cache = ImageDownloadCache.getInstance().getCache();
    }

    /**
     * Blocking network read, run from ImageDownloadThread. Any exception, such as a malformed URL
     * or a failed read, is logged and gives null; the stream is closed in either case and errors
     * on close are ignored.
     */
    protected Drawable downloadDrawable(String str) {
        InputStream in = null;
        try {
            in = new URL(str).openStream();
            return Drawable.createFromStream(in, "src");
        } catch (Exception e) {
            Log.e("AsyncImageLoader", e.getMessage(), e);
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

    /**
     * Always returns null. An entry whose SoftReference was cleared, or that holds a failed null
     * download, falls through to a new download, so such URLs are fetched again on the next
     * request.
     */
    public Drawable loadDrawable(String str, ImageDownloadCallback callback) {
        // Serve from the soft-reference cache while the drawable is still held
        if (this.cache.containsKey(str)) {
            SoftReference softReference = (SoftReference) this.cache.get(str);
            if (softReference.get() != null) {
                Log.i("AsyncImageLoader", "loadDrawable return");
                callback.onDrawableLoaded((Drawable) softReference.get(), str);
                return null;
            }
        }
        new ImageDownloadThread(this, str, new ImageDownloadHandler(this, callback, str)).start();
        return null;
    }
}

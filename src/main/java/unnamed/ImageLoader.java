/*
 * Loads image drawables by URL. It answers from a soft-reference cache when it can, and otherwise
 * downloads on a new thread. Results arrive only through the ImageCallback, never through the
 * return value.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;

/**
 * 异步加载图片
 */

public class ImageLoader {

	public static final String TAG = "AsyncImageLoader";

	/**
	 * 内存图片软引用缓冲
	 */
	Map cache = null;

	public ImageLoader() {
		cache = ImageLoaderCache.getInstance().getCacheMap();
	}

	/**
	 * 从指定的URL下载图片
	 */
	protected Drawable downloadDrawable(String urlStr) {
		// Returns null when the URL is malformed, the stream fails or the data cannot be decoded;
		// the error is logged, and the stream is closed either way.
		Drawable d = null;
		InputStream is = null;
		try {
			URL url = new URL(urlStr);
			is = url.openStream();
			d = Drawable.createFromStream(is, "src");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
		return d;
	}

	public Drawable loadDrawable(final String imageUrl,
			final ImageCallback imageCallback) {
		if (cache.containsKey(imageUrl)) {// 如果缓冲中已经存在，读取缓存
			SoftReference softReference = (SoftReference) cache
					.get(imageUrl);
			// A key can still be present after its reference has been cleared; that case falls
			// through to a fresh download.
			Drawable drawable = (Drawable) softReference.get();
			if (drawable != null) {
				Log.i(TAG, "loadDrawable return");
				imageCallback.onImageLoaded(drawable, imageUrl);
				return null;
			}
		}
		Handler handler = new ImageHandler(this, imageCallback,imageUrl);
		new ImageLoaderThread(ImageLoader.this, imageUrl, handler).start();
		return null;
	}

}

/*
 * Loads bitmaps for URLs in three tiers: the shared in-memory map of SoftReferences from
 * BitmapCache, then a file under CACHE_DIR named by the MD5 hex of the URL, then a download on a
 * new ImageLoadThread. Memory and disk hits call the callback at once on the caller's thread. On a
 * miss, the thread downloads through downloadBitmap, which saves to disk before decoding, fills
 * the memory cache, and posts the bitmap to an ImageLoadHandler, which runs the callback.
 * loadDrawable returns null on every path, so results arrive only through the callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * 异步图片加载
 */
public class AsyncImageLoader {

	private static final String CACHE_DIR = Environment
			.getExternalStorageDirectory().toString()
			+ "/appvendor/chuxing/cache/images/";

	/**
	 * This map is shared through the BitmapCache singleton, so all loaders see the same entries.
	 * It is package-visible because ImageLoadThread writes into it.
	 */
	Map memoryCache = null;
	private int bufferSize = 1024;
	public static final String TAG = "AsyncImageLoader";
	private Md5Hasher fileNamer;

	public AsyncImageLoader() {
		this.memoryCache = BitmapCache.getInstance().getBitmaps();
		this.fileNamer = new Md5Hasher(this);

		File file = new File(CACHE_DIR);
		if (!file.exists() || file.isFile()) {
			file.mkdirs();
		}
	}

	/**
	 * The stream is written to the disk cache first and then decoded from the saved file. Any
	 * exception is logged and gives null.
	 */
	protected Bitmap downloadBitmap(String imageUrl) {
		Bitmap ret = null;
		InputStream inputStream = null;

		try {
			URL url = new URL(imageUrl);
			inputStream = url.openStream();
			ret = BitmapFactory.decodeFile(saveStreamToFile(inputStream,
					imageUrl));
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			ret = null;
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}

		return ret;
	}

	public Drawable loadDrawable(final String imageUrl,
			final ImageLoadCallback imageCallback) {
		// 首先判断内存中是否已有该图片的缓存数据
		if (this.memoryCache.containsKey(imageUrl)) {
			SoftReference softReference = (SoftReference) memoryCache
					.get(imageUrl);
			// A SoftReference the collector has cleared, or one stored for a failed download,
			// falls through to the disk check.
			if (softReference.get() != null) {
				Log.i(TAG, "loadDrawable return");
				imageCallback.onImageLoaded((Bitmap) softReference.get(),
						imageUrl);
				return null;
			}
		}

		// 若内存中没有图片缓存数据，则再判断外存上是否有图片的缓存数据

		try {
			String bitmapPath = CACHE_DIR + this.fileNamer.md5Hex(imageUrl);
			File cachedFile = new File(bitmapPath);

			// 如果该文件已存在
			if (cachedFile.exists() && cachedFile.isFile()) {
				Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath);
				// A disk hit is also put into the memory cache, so the next request for this URL
				// skips file decoding.
				this.memoryCache.put(imageUrl, new SoftReference(bitmap));
				imageCallback.onImageLoaded(bitmap, imageUrl);

				return null;
			}
		} catch (NoSuchAlgorithmException e1) {
			Log.e(TAG, e1.getMessage(), e1);
			// Without MD5 no file name can be formed, and the callback is never called.
			return null;
		}

		// The Handler is created here, so the download result is delivered on the calling thread's
		// looper.
		final Handler handler = new ImageLoadHandler(this, imageCallback, imageUrl);

		// 如果缓存中也没有该图片的缓存
		new ImageLoadThread(this, imageUrl, handler).start();
		return null;
	}

	public String saveStreamToFile(InputStream istr, String filePath)
			throws IOException, NoSuchAlgorithmException {
		// The file is named the same way as the lookup in loadDrawable, so a later request finds
		// it.
		String bitmapPath = CACHE_DIR + this.fileNamer.md5Hex(filePath);
		File cachedFile = new File(bitmapPath);
		// Written beside the cache file and renamed onto it only once complete, so a download that
		// fails partway leaves no cache file and the image is fetched again next time.
		File tempFile = new File(bitmapPath + ".tmp");
		OutputStream out = new FileOutputStream(tempFile);

		try {
			byte buf[] = new byte[this.bufferSize];
			for (;;) {
				int nread = istr.read(buf);

				if (nread == -1)
					break;

				out.write(buf, 0, nread);
			}

			out.flush();
		} finally {
			out.close();
		}
		tempFile.renameTo(cachedFile);

		return bitmapPath;
	}

}

/*
 * Keeps a single lazily created holder for a plain HashMap that callers read and fill directly
 * through getCache; clone throws, so no copy is made that way.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存单例类
 * 
 * */
public class PullImageCache {
	public final static String TAG = "GlobalCache";

	private Map cache = null;
	private static PullImageCache instance = null;

	private PullImageCache() {
		Log.i(TAG, "GlobalCache");

		cache = new HashMap();
	}
	
	/**
	 * 返回GlobalCache实例
	 * */
	public static PullImageCache getInstance() {
		Log.i(TAG, "getInstance");

		if (instance == null) {
			instance = new PullImageCache();
		}
		return instance;
	}

	public Map getCache() {
		return cache;
	}

	@Override
	public Object clone() {
		throw new RuntimeException("GlobalContext should not be cloned!");
	}
}

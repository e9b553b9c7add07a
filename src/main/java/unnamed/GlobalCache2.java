/*
 * Holds one HashMap for the whole process, created on the first getInstance call and handed out
 * directly by getCache for callers to read and write. clone always throws.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局缓存
 */
public class GlobalCache2 {
	public final static String TAG = "GlobalCache";

	private static GlobalCache2 instance;

	private Map cache = null;

	private GlobalCache2() {
		Log.i(TAG, "GlobalCache");
		cache = new HashMap();
	}

	public static GlobalCache2 getInstance() {
		
		Log.i(TAG, "getInstance");
		
		if (instance == null) {
			instance = new GlobalCache2();
		}
		return instance;
	}

	public Map getCache() {
		return cache;
	}

	@Override
	public Object clone() {
		throw new RuntimeException(
				"GlobalCache should not be cloned!");
	}
}

package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存单例类
 * 
 * */
public class RecommendAppImageCache {
	public final static String TAG = "GlobalCache";

	private Map cache = null;
	private static RecommendAppImageCache instance = null;

	private RecommendAppImageCache() {
		Log.i(TAG, "GlobalCache");

		cache = new HashMap();
	}
	
	/**
	 * 返回GlobalCache实例
	 * */
	public static RecommendAppImageCache getInstance() {
		Log.i(TAG, "getInstance");

		if (instance == null) {
			instance = new RecommendAppImageCache();
		}
		return instance;
	}

	public Map getCache() {
		return cache;
	}

	@Override
	public Object clone() {
		// Cloning is refused so only one instance exists.
		throw new RuntimeException("GlobalContext should not be cloned!");
	}
}

package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存单例类
 * 
 * */
public class GlobalCache4 {
	public final static String TAG = "GlobalCache";

	private Map cache = null;
	private static GlobalCache4 instance = null;

	private GlobalCache4() {
		Log.i(TAG, "GlobalCache");

		cache = new HashMap();
	}
	
	/**
	 * 返回GlobalCache实例
	 * */
	public static GlobalCache4 getInstance() {
		Log.i(TAG, "getInstance");

		if (instance == null) {
			instance = new GlobalCache4();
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

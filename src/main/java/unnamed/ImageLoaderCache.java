/*
 * Holds one process-wide map and three lists, handed out by reference, so every caller shares and
 * mutates the same untyped collections. The instance is created lazily on the first getInstance
 * call.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageLoaderCache {
	private static ImageLoaderCache instance;
	private Map cacheMap = null;

	private ArrayList firstList;
	private ArrayList secondList;
	private ArrayList thirdList;
	
	public final static String LOG_TAG = "GlobalCache";

	/**
	 * Private, so getInstance is the only way to obtain the instance.
	 */
	private ImageLoaderCache() {
		Log.i(LOG_TAG, "GlobalCache");
		cacheMap = new HashMap();
		firstList = new ArrayList();
		secondList = new ArrayList();
		thirdList = new ArrayList();
	}

	public static ImageLoaderCache getInstance() {
		Log.i(LOG_TAG, "getInstance");
		if (instance == null) {
			instance = new ImageLoaderCache();
		}
		return instance;
	}

	public Map getCacheMap() {
		return cacheMap;//key value均为Object类型
	}

	public ArrayList getFirstList() {
		return firstList;
	}

	@Override
	public Object clone() {
		// Cloning always throws, so clone cannot copy the shared collections.
		throw new RuntimeException("GlobalContext should not be cloned!");
	}

	public ArrayList getSecondList() {
		return secondList;
	}

	public ArrayList getThirdList() {
		return thirdList;
	}
	
}

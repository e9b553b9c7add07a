/*
 * Lazily created process-wide singleton holding a name-keyed map of soft references to drawables,
 * so cached images can be reclaimed under memory pressure; callers read and write the map
 * directly.
 */
package com.zalnelix.phone.android.subway.util;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class GlobalCache {
	public static final String TAG = "GlobalCache";
	private static GlobalCache instance = null;
	private Map<String, SoftReference<Drawable>> imageCache = null;

	private GlobalCache () {
		Log.i(TAG, "GlobalCache");
		this.imageCache = new HashMap<String, SoftReference<Drawable>> ();
	}

	public static GlobalCache getInstance () {
		Log.i(TAG, "getInstance");
		if (instance == null) {
			instance = new GlobalCache ();
		}
		return instance;
	}

	/**
	 * Overrides clone only to throw, so the single instance can't be copied.
	 */
	public Object clone() {
		throw new RuntimeException("GlobalContext should not be cloned!");
	}

	public Map<String, SoftReference<Drawable>> getImageCache() {
		return imageCache;
	} 
}

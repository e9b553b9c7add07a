package com.zalnelix.phone.android.huochepiao.util;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.bean.AgentInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder; the getters return the live collections, so a change made by one caller is
 * seen by all.
 */
public class GlobalCache {
	public static final String TAG = "GlobalCache";
	
	private static GlobalCache instance;
	/**
	 * Soft references let the collector drop images under memory pressure, so get() may return
	 * null and the image must be loaded again.
	 */
	private Map<String,SoftReference<Drawable>> imageCache=null;
	private ArrayList<HashMap<String,String>> agent_list_contents;
	private ArrayList<HashMap<String,String>> search_list_contents;
	private ArrayList<AgentInfo> favoritelist;
	
	//构造函数私有化，只能通过getInstance来获取唯一实例
	private GlobalCache(){
		Log.i(TAG,"GlobalCache");
		imageCache=new HashMap<String,SoftReference<Drawable>>();
		agent_list_contents=new ArrayList<HashMap<String,String>>();
		search_list_contents=new ArrayList<HashMap<String,String>>();
		favoritelist=new ArrayList<AgentInfo>();
	}
	
	public static GlobalCache getInstance(){
		Log.i(TAG,"getInstance");
		// Built on the first call; later calls return the same object.
		if(instance==null)
			instance=new GlobalCache();
		return instance;
	}
	
	//防止被复制
	@Override
	public Object clone() {
		throw new RuntimeException("GlobalContext should not be cloned!");
	}
	
	public Map<String,SoftReference<Drawable>> getImageCache(){
		return imageCache;
	}
	
	public ArrayList<HashMap<String,String>> getHostListContents(){
		return agent_list_contents;
	}
	
	public ArrayList<HashMap<String, String>> getSearchListContents(){
		return search_list_contents;
	}
	
	public ArrayList<AgentInfo> getFavoriteList(){
		return favoritelist;
	}

}

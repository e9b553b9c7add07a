/*
 * Holds one shared pair of maps, reached through getInstance. The drawables map is shared by the
 * gallery loader and the adapter, keyed by URL with SoftReference values. clearCache empties only
 * the bitmap map.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BitmapCache {
	
  public static final String TAG = "GlobalCache";
  
  /**
   * Bitmaps
   */
  private Map bitmaps = null;
  
  /**
   * Drawables
   */
  private Map drawables = null;
  
  /**
   * Singleton
   */ 
  private static BitmapCache instance;
  
  /**
   * Singleton
   */
  private BitmapCache() {
		
	Log.i(TAG, "GlobalCache");
	bitmaps = new HashMap();	
	drawables = new HashMap();
  }
  
  /**
   * Singleton method
   */
  public static BitmapCache getInstance() {
	  
	Log.i(TAG, "getInstance");
	  
	if (instance == null)
	  instance = new BitmapCache();

	return instance;
  }
  
  public Map getBitmaps() {
	return bitmaps;	  
  }
  
  /**
   * Every value in bitmaps must be a SoftReference to a Bitmap, or the casts throw
   * ClassCastException. Each bitmap still reachable is recycled before its reference and the map
   * are cleared.
   */
  public void clearCache() {
	  
	Set entries = bitmaps.entrySet();
	  
	for (Iterator it = entries.iterator();it.hasNext();) {
	  Map.Entry entry = (Map.Entry)it.next();
	    
	  SoftReference bitmapRef = (SoftReference)entry.getValue();
	  Bitmap bitmap = (Bitmap)bitmapRef.get();
	    
	  if (bitmap != null) {
		bitmap.recycle();
	  }
	    
	  bitmapRef.clear();
	}
	  
	bitmaps.clear();

	System.gc();
	  
  }
  
  @Override
  public Object clone() {
	
	throw new RuntimeException("GlobalCache should not be cloned!");
	
  }

  public Map getDrawables() {
    return drawables;
  }

}

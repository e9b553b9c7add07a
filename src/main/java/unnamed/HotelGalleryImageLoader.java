/*
 * Fetches gallery images in the background and stores them under their URL in BitmapCache's shared
 * drawables map. ImageAdapter reads them from there on its next getView.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;

public class HotelGalleryImageLoader {
	
  public static final String TAG = "AsyncImageLoader";
  
  //keep it for notifyDataSetChanged
  final ImageAdapter adapter;
  
  //from GlobalCache
  Map cache = null;
  
  public HotelGalleryImageLoader(ImageAdapter adapter) {
    this.adapter = adapter;
    this.cache = BitmapCache.getInstance().getDrawables();
  }

  /**
   * Always returns null. A live cache hit only triggers a redraw. A miss starts a new LoadThread
   * on every call, even for a URL already loading. The LoaderHandler is created here, so this must
   * run on a thread with a Looper.
   */
  public Drawable loadDrawable(final String imageUrl) {
	
	if (cache.containsKey(imageUrl) && ((SoftReference)cache.get(imageUrl)).get() != null) {
	  Log.i(TAG, "loadDrawable return");	
	  adapter.notifyDataSetChanged();
	} else {
	  LoaderHandler handler = new LoaderHandler(this);
	  new LoadThread(this, imageUrl, handler).start();
	}
		
	return null;		
  }
  
  protected Drawable downloadDrawable(String imageUrl) {
    InputStream in = null;
    try {
  	  // A failed download gives null, which the LoadThread caches and sends as a miss.
  	  in = new URL(imageUrl).openStream();
  	  return Drawable.createFromStream(in, "src");
    } catch (Exception e) {
	  Log.e(TAG, e.getMessage(),e);
	  return null;
    } finally {
	  if (in != null) {
	    try {
	      in.close();
	    } catch (Exception e) {
	    }
	  }
    }
  }
  
}

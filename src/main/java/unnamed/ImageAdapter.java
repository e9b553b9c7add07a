/*
 * Supplies one ImageView per URL to a Gallery. Each view shows the cached drawable while its soft
 * reference is live, and otherwise a placeholder while the loader fetches the image. The loader's
 * later notifyDataSetChanged makes the Gallery ask for views again.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Map;

public class ImageAdapter extends BaseAdapter {
	
  private Context context; // 上下文对象
  private String[] urls = null; // 图片路径数组
  /**
   * Set before the constructor body runs, and given this adapter so the loader can notify it.
   */
  private HotelGalleryImageLoader imageLoader = new HotelGalleryImageLoader(this);
  private Map cachedImages = null;
  private int defaultImageRes;
  
  public ImageAdapter(Context context, String[] urls, int defaultImageRes) {
	this.context = context;
	this.urls = urls;
	this.defaultImageRes = defaultImageRes;
	this.cachedImages = BitmapCache.getInstance().getDrawables();
  }

  @Override
  public int getCount() {
	return urls.length;
  }

  @Override
  public Object getItem(int position) {
	return position;
  }

  @Override
  public long getItemId(int position) {
	return position;
  }
	
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
	  
	// Only a newly created view is filled; a passed-in convertView is returned unchanged, whatever
	// position it now shows.
	if (convertView == null) {
	  ImageView imageView = new ImageView(context);
	  convertView = imageView;
		
	  if (cachedImages.containsKey(urls[position]) && ((SoftReference)cachedImages.get(urls[position])).get() != null) {
		imageView.setImageDrawable((Drawable)((SoftReference)cachedImages.get(urls[position])).get());
		imageView.setLayoutParams(new Gallery.LayoutParams(400,300));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	  } else {
		imageView.setImageResource(defaultImageRes);
		imageView.setLayoutParams(new Gallery.LayoutParams(400,300));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);		  
		imageLoader.loadDrawable(urls[position]);
	  }
			
	}
	return convertView;
  }
}

/*
 * Feeds a grid with one image per drawable resource id, in array order, reusing the ImageViews the
 * grid passes back.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class GridIconAdapter extends BaseAdapter
{
	private Context context;
	private int[] imageIds;
	
	public GridIconAdapter(Context context, int[] imageIds)
	{
		this.context = context;
		this.imageIds = imageIds;
	}
	
	@Override
	public int getCount()
	{
		return this.imageIds.length;
	}
	
	@Override
	public Object getItem(int position)
	{
		// Item and id are both just the position; the resource id is read from imageIds only in
		// getView.
		return position;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView rtv_imageview = null;
		
		if (convertView == null)
		{
			rtv_imageview = new ImageView(this.context);
			rtv_imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		else
		{
			// A recycled view is assumed to be an ImageView made by this adapter.
			rtv_imageview = (ImageView) convertView;
		}
		
		rtv_imageview.setImageResource(this.imageIds[position]);
		
		return rtv_imageview;
	}

}

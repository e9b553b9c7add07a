/*
 * A SimpleAdapter that inflates each row once per position, keeps it in a map keyed by position,
 * and rebinds it on every getView call. The child views named by the "to" ids are looked up once
 * and stored as an array in the row's tag. bindView then walks the from/to pairs: a ViewBinder
 * gets the first chance, otherwise a Checkable takes a Boolean, a TextView takes text, and an
 * ImageView takes a resource id or a URL string. URL strings go to AsyncImageLoader, which later
 * sets the bitmap through an ImageViewCallback.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 异步图片加载
 * <p>
 * 代码中涉及到AsyncImageLoader的请参考其中的注释
 */
public class AsyncImageAdapter extends SimpleAdapter {
	public static final String TAG = "AsyncImageLoaderAdapter";
	private LayoutInflater inflater;

	private List data;
	private int layoutResource;
	private String[] fromKeys;
	private int[] toViewIds;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
	/**
	 * Rows are keyed by boxed position and convertView is never used, so every position shown
	 * keeps its own inflated row until recycle.
	 */
	private Map viewCache = new HashMap();
	private ViewBinder viewBinder;

	public AsyncImageAdapter(Context context, List data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);

		this.data = data;
		this.layoutResource = resource;
		this.fromKeys = from;
		this.toViewIds = to;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Log.i(TAG, "AsyncImageLoaderAdapter()");
	}

	// 生成View
	private View getOrCreateView(int position, View convertView,
			ViewGroup parent, int resource) {
		// A row cached for this position is reused even when a convertView is passed. A new row is
		// inflated only the first time a position is shown.
		View ret = (View) viewCache.get(position);
		if (ret == null) {
			ret = inflater.inflate(resource, null);
			int[] to = toViewIds;
			int count = to.length;
			View[] holder = new View[count];
			for (int i = 0; i < count; ++i) {
				holder[i] = ret.findViewById(to[i]);
			}
			// The holder array follows the order of toViewIds, so holder[i] pairs with fromKeys[i]
			// in bindView.
			ret.setTag(holder);
		}
		bindView(position, ret);
		viewCache.put(position, ret);

		return ret;
	}

	private void bindView(int position, View view) {
		// Each data entry must be a Map keyed by the from keys. A null entry leaves the row as it
		// was last bound.
		final Map dataSet = (Map) data.get(position);

		if (dataSet == null) {
			return;
		}

		final ViewBinder binder = getViewBinder();
		final View[] holder = (View[]) view.getTag();
		final String[] from = fromKeys;
		final int[] to = toViewIds;
		int count = to.length;
		for (int i = 0; i < count; i++) {
			final View v = holder[i];
			if (v != null) {
				final Object data = dataSet.get(from[i]);
				String text = data == null ? "" : data.toString();

				boolean bound = false;
				if (binder != null) {
					// A binder that returns true skips all the default handling below for that
					// view.
					bound = binder.setViewValue(v, data, text);
				}

				if (!bound) {
					if (v instanceof Checkable) {
						if (data instanceof Boolean) {
							((Checkable) v).setChecked((Boolean) data);
						} else {
							throw new IllegalStateException(
									v.getClass().getName()
											+ " should be bound to a Boolean, not a "
											+ (data == null ? "<unknown type>" : data.getClass()));
						}
					} else if (v instanceof TextView) {
						setViewText((TextView) v, text);
					} else if (v instanceof ImageView) {
						// An Integer is taken as a drawable resource id. Any other value is turned
						// into text and loaded as an image URL.
						if (data instanceof Integer) {
							setViewImage((ImageView) v, (Integer) data);
						} else {
							setViewImage((ImageView) v, text);
						}
					} else {
						throw new IllegalStateException(
								v.getClass().getName()
										+ " is not a  view that can be bounds by this SimpleAdapter");
					}
				}
			}
		}
	}

	/**
	 * This empties the list passed to the constructor and nulls the fields that getView and
	 * setViewImage use, so the adapter must not be used after this call.
	 */
	public void recycle() {
		this.imageLoader = null;
		this.viewCache.clear();
		this.viewCache = null;
		this.data.clear();
		this.data = null;
	}

	// 将图片显示到View上
	@Override
	public void setViewImage(ImageView v, String imageUrl) {
		// The callback holds this ImageView. The image may arrive at once from a cache, or later
		// on this thread's looper after a download.
		Log.i(TAG, "setViewImage()");
		// 调用AsyncImageLoader对象的loadDrawable方法去加载Bitmap，并且给定回调对象进行回调
				
		imageLoader.loadDrawable(imageUrl, new ImageViewCallback(this, v));
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		return getOrCreateView(index, convertView, parent, layoutResource);
	}

	@Override
	public void setViewImage(ImageView v, int value) {
		v.setImageResource(value);
	}
}

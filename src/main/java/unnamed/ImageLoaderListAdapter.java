/*
 * Extends SimpleAdapter to cache one row view per position and to load string-addressed images
 * asynchronously. getView goes to getCachedView, which inflates a row once per position, stores
 * its child views in the tag, and rebinds data on each call through bindData2. Binding follows
 * SimpleAdapter's rules: the custom binder first, then Checkable, TextView and ImageView. String
 * image values go to ImageLoader, whose callback fills the ImageView later.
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
 * 异步图片加载Adapter，数据的读取，将数据写至缓冲和TAG的动作在这里实现。数据的加载，图片的读写，则放在了ImageLoader中进行实现
 */
public class ImageLoaderListAdapter extends SimpleAdapter {

	public static final String LOG_TAG = "AsyncImageLoaderAdapter";
	/**
	 * Keyed by position and never cleared, so one inflated row is kept for every position shown.
	 */
	private Map viewCache = new HashMap();
	private ImageLoader imageLoader = new ImageLoader();
	private LayoutInflater inflater;
	private List data;
	private int layoutResource;
	private String[] fromKeys;
	private SimpleAdapter.ViewBinder viewBinder;
	private int[] toIds;

	public ImageLoaderListAdapter(Context context,
							  List data,
							  int resource,
							  String[] from,
							  int[] to) {
		//data每一个项都是一个map，key value都是String，多条数据用List表示,每个key就是from中的值，每个value就是显示在每个TextView中的值
		super(context, data, resource, from, to);
		this.data = data;
		this.layoutResource = resource;
		this.fromKeys = from;
		this.toIds = to;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Log.i(LOG_TAG, "AsyncImageLoaderAdapter()");
	}

	/**
	 * 主要对视图进行缓存
	 * @param position
	 * @param convertView
	 * @param parent
	 * @param layout
	 * @return
	 */
	private View getCachedView(int position, View convertView, ViewGroup parent,
			int layout) {
		// The convertView from the ListView is ignored; views are reused only through this cache.
		View cacheView = (View) viewCache.get(position);
		if (cacheView == null) {
			// We must create the view, first
			View view = inflater.inflate(layout, null);
			// holders[i] matches toIds[i] and fromKeys[i]. An id that is not found leaves a null
			// entry, which binding skips.
			final View[] holders = new View[toIds.length];
			for (int i = 0, count = toIds.length; i < count; i++) {
				holders[i] = view.findViewById(toIds[i]);
			}
			view.setTag(holders);
			cacheView = view;
		}

		// Rebinds on every call, including for cached views, so changed data at the same position
		// is shown.
		bindData2(position, cacheView);

		//把当前的view放入缓冲Map中
		viewCache.put(position, cacheView);
		return cacheView;
	}

	/**
	 * 设置当前view的数据内容，将数据至于图标中
	 * @param position
	 * @param view
	 */
	private void bindData2(int position, View view) {
		// position must be within data. A null map leaves the row as it was last bound.
		Map ld = (Map) data.get(position);
		if (ld != null) {
			// The binder set through the inherited setViewBinder; without one the built-in rules
			// below decide the binding.
			ViewBinder binder = getViewBinder();
			final View[] holders = (View[]) view.getTag();
			final String[] from = fromKeys;
			final int[] to = toIds;
			final int count = to.length;

			for (int i = 0; i < count; i++) {
				final View v = holders[i];
				if (v != null) {
					final Object data = ld.get(from[i]);
					// Missing values bind as the empty string.
					String text = data == null ? "" : data.toString();

					boolean bound = false;
					if (binder != null) {
						bound = binder.setViewValue(v, data, text);
					}

					if (!bound) {
						if (v instanceof Checkable) {
							if (data instanceof Boolean) {
								((Checkable) v).setChecked((Boolean) data);
							} else {
								// A Checkable must get a Boolean; any other value, including null,
								// throws.
								throw new IllegalStateException(
										v.getClass().getName()
												+ " should be bound to a Boolean, not a "
												+ (data == null ? "<unknown type>" : data.getClass()));
							}
						} else if (v instanceof TextView) {
							setViewText((TextView) v, text);
						} else if (v instanceof ImageView) {
							// Integer values are drawable resource ids; any other value is treated
							// as an image address.
							if (data instanceof Integer) {
								setViewImage((ImageView) v, (Integer) data);
							} else {
								setViewImage((ImageView) v, text);
							}
						} else {
							throw new IllegalStateException(
									v.getClass().getName()
											+ " is not a "
											+ " view that can be bounds by this SimpleAdapter");
						}
					}
				}
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCachedView(position, convertView, parent, layoutResource);
	}

	@Override
	public void setViewImage(ImageView v, int value) {
		v.setImageResource(value);
	}

	@Override
	public void setViewImage(ImageView v, String address) {
		Log.i(LOG_TAG, "setViewImage()");
		// AsyncImageCallback sets the drawable later, and only if the load returns a usable one.
		imageLoader.loadDrawable(address, new AsyncImageCallback(this, v));
	}

}

/*
 * A SimpleAdapter subclass that builds and binds list rows itself, keeping one row view per
 * position in a map instead of recycling convertView. Each row's child views are looked up once
 * and stored in the view's tag in the order of the "to" ids. They are then bound from the row's
 * map by the matching "from" keys. Checkable, text and image views get booleans, text and images.
 * String image values go to an async loader, whose callback sets the drawable when it arrives.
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
 * 异步加载图片的ListAdapter
 * */
public class PullAsyncImageAdapter extends SimpleAdapter {
	public final static String TAG = "AsyncImageLoaderAdapter";
	
	private List data;
	private int layoutResource;
	private String[] fromKeys;
	private int[] toIds;
	private LayoutInflater inflater;
	private ViewBinder binder;
	private PullAsyncImageLoader loader = new PullAsyncImageLoader();
	/**
	 * Keyed by position; entries are only added or replaced, so a row view is reused for its
	 * position on every later getView.
	 */
	private Map viewCache = new HashMap();
	
	public PullAsyncImageAdapter(Context context,
			List data,  int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		
		this.data = data;
		this.layoutResource = resource;
		this.fromKeys = from;
		this.toIds = to;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Log.i(TAG, "AsyncImageLoaderAdapter()");
	}

	private View obtainView(int position, View convertView, ViewGroup parent,
			int resource) {
		// convertView and parent are ignored; a cached view for the same position is rebound
		// instead.
		View view = (View) viewCache.get(position);
		if (view == null) {
			view = inflater.inflate(resource, null);

			int count = toIds.length;
			View[] holder = new View[count];

			for (int i = 0; i < count; i++) {
				// A missing id leaves a null slot, which bindView skips.
				holder[i] = view.findViewById(toIds[i]);
			}

			view.setTag(holder);
		}

		bindView(position, view);
		viewCache.put(position, view);
		return view;
	}

	/**
	 * create view data binding.
	 */
	private void bindView(int position, View view) {
		final Map dataSet = (Map) data.get(position);
		if (dataSet == null) {
			return;
		}

		// A binder set through SimpleAdapter's setViewBinder gets the first chance; if it returns
		// true, the default handling below is skipped.
		final ViewBinder binder = getViewBinder();
		final View[] holder = (View[]) view.getTag();
		final String[] from = fromKeys;
		final int count = toIds.length;

		for (int i = 0; i < count; i++) {
			final View v = holder[i];
			if (v != null) {
				final Object data = dataSet.get(from[i]);
				// A null value binds as empty text.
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
							// A Checkable must get a Boolean; a null value for it also throws
							// here.
							throw new IllegalStateException(
									v.getClass().getName()
											+ " should be bound to a Boolean, not a "
											+ (data == null ? "<unknown type>" : data.getClass()));
						}
					} else if (v instanceof TextView) {
						setViewText((TextView) v, text);
					} else if (v instanceof ImageView) {
						// An Integer is used as a drawable resource id; anything else is treated
						// as a URL string and loaded asynchronously.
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

	public View getView(int position, View convertView, ViewGroup parent) {
		return obtainView(position, convertView, parent, layoutResource);
	}

	
	public void setViewImage(ImageView v, int value) {
		v.setImageResource(value);
	}
	
	public void setViewImage(ImageView v, String url) {
		Log.i(TAG, "setViewImage()");
		loader.loadDrawable(url, new PullImageViewCallback(this, v));
	}
}

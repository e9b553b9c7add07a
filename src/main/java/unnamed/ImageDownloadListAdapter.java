/*
 * A SimpleAdapter that inflates one item view per list position, keeps it in a map and rebinds it
 * from that position's data map on every getView call. Each value goes first to the adapter's
 * ViewBinder and otherwise is handled by view type. An ImageView given a string passes it to
 * ImageDownloadLoader, whose callback sets the drawable later, while an Integer is used as a
 * resource id at once.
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

public class ImageDownloadListAdapter extends SimpleAdapter {
    public static final String TAG = "AsyncImageLoaderAdapter";
    private SimpleAdapter.ViewBinder viewBinder;
    private List data;
    private LayoutInflater inflater;
    private int layoutResId;
    private String[] fromKeys;
    private int[] toIds;
    /**
     * Each adapter has its own loader, but every loader reads and writes the one cache map held by
     * ImageDownloadCache.
     */
    private ImageDownloadLoader imageLoader = new ImageDownloadLoader();
    /**
     * Maps each list position to its inflated item view; this class only adds entries, so a row
     * keeps the same View object for the adapter's whole life.
     */
    private Map viewCache = new HashMap();

    public ImageDownloadListAdapter(Context context, List list, int i, String[] strArr, int[] iArr) {
        super(context, list, i, strArr, iArr);
        this.data = list;
        this.layoutResId = i;
        this.fromKeys = strArr;
        this.toIds = iArr;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        Log.i("AsyncImageLoaderAdapter", "AsyncImageLoaderAdapter()");
    }

    /**
     * Looks up the view cached for position i and inflates layout i2 only on a miss, then rebinds
     * it whether or not it was cached. The tag holds an array parallel to toIds, e.g. toIds
     * {title, icon} gives the tag [titleView, iconView], so binding needs no further findViewById;
     * an id absent from the layout leaves a null slot that bindItemView skips.
     */
    private View createItemView(int i, View view, ViewGroup viewGroup, int i2) {
        // Item views are cached per position; the recycled convertView is not used
        View view2 = (View) this.viewCache.get(Integer.valueOf(i));

        if (view2 == null) {
            view2 = this.inflater.inflate(i2, null);
            int[] iArr = this.toIds;
            int length = iArr.length;
            View[] viewArr = new View[length];
            for (int i3 = 0; i3 < length; i3++) {
                viewArr[i3] = view2.findViewById(iArr[i3]);
            }
            view2.setTag(viewArr);
        }

        bindItemView(i, view2);
        this.viewCache.put(Integer.valueOf(i), view2);
        return view2;
    }

    /**
     * Pairs fromKeys[k] with toIds[k] and copies each value into the matching view from the tag,
     * so fromKeys must be at least as long as toIds. A null map for the position leaves the view
     * as it was last bound.
     */
    private void bindItemView(int i, View view) {
        Map map = (Map) this.data.get(i);
        if (map != null) {
            ViewBinder viewBinder = getViewBinder();
            View[] viewArr = (View[]) view.getTag();
            String[] strArr = this.fromKeys;
            int[] iArr = this.toIds;
            int length = iArr.length;
            for (int i2 = 0; i2 < length; i2++) {
                View view2 = viewArr[i2];
                if (view2 != null) {
                    Object obj2 = map.get(strArr[i2]);
                    // A missing key gives null here, and a TextView then shows an empty string.
                    String obj3 = obj2 == null ? "" : obj2.toString();

                    // A binder that returns true has handled the view itself, and the default
                    // handling below is skipped.
                    boolean bound = viewBinder != null && viewBinder.setViewValue(view2, obj2, obj3);
                    if (!bound) {
                        // Checkable is tested before TextView because checkable widgets such as
                        // CheckBox are also TextViews and take a Boolean rather than text.
                        if (view2 instanceof Checkable) {
                            if (obj2 instanceof Boolean) {
                                ((Checkable) view2).setChecked(((Boolean) obj2).booleanValue());
                            } else {
                                throw new IllegalStateException(view2.getClass().getName() + " should be bound to a Boolean, not a " + obj2.getClass());
                            }
                        } else if (view2 instanceof TextView) {
                            setViewText((TextView) view2, obj3);
                        } else if (view2 instanceof ImageView) {
                            // An Integer is treated as a drawable resource id; any other value,
                            // null included as "", goes to the string overload and so to the
                            // asynchronous loader.
                            if (obj2 instanceof Integer) {
                                setViewImage((ImageView) view2, ((Integer) obj2).intValue());
                            } else {
                                setViewImage((ImageView) view2, obj3);
                            }
                        } else {
                            throw new IllegalStateException(view2.getClass().getName() + " is not a  view that can be bounds by this SimpleAdapter");
                        }
                    }
                }
            }
        }
    }

    /**
     * Always returns the view cached for position i, so the same View object appears every time
     * that row is shown.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return createItemView(i,view,viewGroup,this.layoutResId);
    }

    @Override
    public void setViewImage(ImageView imageView, int i) {
        imageView.setImageResource(i);
    }

    @Override
    public void setViewImage(ImageView imageView, String str) {
        Log.i("AsyncImageLoaderAdapter", "setViewImage()");
        this.imageLoader.loadDrawable(str, new ImageDownloadViewCallback(this, imageView));
    }
}

/*
 * Pager adapter that shows the page views held by a GridviewPageMain, reading the list through
 * GridviewPageMain.getPages on each call. instantiateItem adds the view at a position to the
 * ViewPager and returns that same view as the key, and isViewFromObject matches by identity, so
 * keys and pages stay one-to-one. destroyItem removes the view at the same index.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalnelix.phone.android.qunaer.view.GridviewPageMain;

public class GridPageAdapter extends PagerAdapter
{
	final GridviewPageMain activity;

    private GridPageAdapter(GridviewPageMain g)
    {
        activity = g;
    }

    public GridPageAdapter(GridviewPageMain g, GridPageChangeListener g1)
    {
        this(g);
    }


    // 减少页面时调用,将前面的页面View从container中移除
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(GridviewPageMain.getPages(activity).get(position));
    }

    @Override
    public void finishUpdate(View container) {

    }

    // 返回页面的个数
    @Override
    public int getCount() {
        // The count follows the list size at call time; if the page list changes, the pager sees
        // the new size only after notifyDataSetChanged.
        return GridviewPageMain.getPages(activity).size();
    }

    // 初始化一个页面时被调用.将一个View添加到container中，并返回包含页面View的对象(也可以直接使用View对象)
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(GridviewPageMain.getPages(activity).get(position), 0);
        return GridviewPageMain.getPages(activity).get(position);
    }

    // 判断instantiateItem(View container, int position)函数所返回来的Key与一个页面View是否是 原来那个key与页面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    // 保存Adapter的状态
    @Override
    public Parcelable saveState() {
        // No adapter state is saved, so restoreState has nothing to read back.
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }
}

/*
 * Draws a row of page-indicator dots as ImageView children. setCount only stores the page count,
 * and setCurrentIndex alone rebuilds the row, so setCurrentIndex must be called after each count
 * change before the dots reflect it.
 */
package com.zalnelix.phone.android.qunaer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.huochepiao.R;

public class PageControlView extends LinearLayout {
	private Context context;
	private int count;
	private int margin;
	/**
	 * Never reassigned in this class, so setCurrentIndex always picks a 4 pixel gap.
	 */
	private int dpi = 240;

	public PageControlView(Context context) {
		super(context);
		setContext(context);
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	private void setContext(Context context) {
		this.context = context;
	}

	public void setCurrentIndex(int currentIndex) {

		// Clears the old dots first, otherwise each call would append another full row. With zero
		// or one page no dots are drawn.
		this.removeAllViews();
		if (count > 1) {
			switch (dpi) {
			case 120:
				margin = 2;
				break;
			case 160:
				margin = 3;
				break;
			case 240:
				margin = 4;
				break;
			}
			for (int i = 0; i < count; i++) {
				ImageView iv = new ImageView(context);
				// An index outside 0 to count-1 leaves every dot unfocused.
				if (currentIndex != i) {
					iv.setImageResource(R.drawable.page_indicator);
				} else {
					iv.setImageResource(R.drawable.page_indicator_focused);
				}
				LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Each dot, the first one included, gets the gap on its left side only.
				params.setMargins(margin, 0, 0, 0);
				this.addView(iv, params);
			}
		}

	}

	public void setCount(int count) {
		this.count = count;
	}

}

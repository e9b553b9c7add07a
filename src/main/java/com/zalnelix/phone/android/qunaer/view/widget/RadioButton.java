/*
 * An ImageView that acts as a two-state mark. It starts unchecked, setChecked swaps between the
 * two drawables loaded once in the constructor, and isChecked reports the stored flag.
 */
package com.zalnelix.phone.android.qunaer.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalnelix.phone.android.huochepiao.R;

public class RadioButton extends ImageView {

	private Drawable checkedDrawable;
	private Drawable uncheckedDrawable;
	private boolean checked = false;

	public RadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		uncheckedDrawable =  context.getResources().getDrawable(R.drawable.radio_button_img);
		checkedDrawable = context.getResources().getDrawable(R.drawable.radio_button_selected);
		this.setImageDrawable(uncheckedDrawable);
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Changes only this view; nothing here unchecks any other button.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		if (checked == false) {
			this.setImageDrawable(uncheckedDrawable);
		} else {
			this.setImageDrawable(checkedDrawable);
		}
	}

}

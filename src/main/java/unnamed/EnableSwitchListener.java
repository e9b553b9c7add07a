/*
 * Handles a click on the on option of the notification switch. When notifications are off, it
 * turns them on, checks the enabled radio, unchecks the disabled one and saves the flag under
 * notification_enabled.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.SystemSetting;

public class EnableSwitchListener implements View.OnClickListener
{
	final SystemSetting setting;

	public EnableSwitchListener (SystemSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public void onClick (View v)
	{
		// If notifications are already on, the click is ignored and nothing is committed.
		if (!SystemSetting.isEnabled(setting)) {
			SystemSetting.setEnabled(setting, true);
			// Both radios are set from the value just stored, as x and !x, so they stay opposite.
			SystemSetting.getEnabledRadio(setting).setChecked(SystemSetting.isEnabled(setting));
			SystemSetting.getDisabledRadio(setting).setChecked(!SystemSetting.isEnabled(setting));
			SystemSetting.getPreferencesEditor(setting).putBoolean(
					setting.getString(R.string.notification_enabled),
					SystemSetting.isEnabled(setting));
			SystemSetting.getPreferencesEditor(setting).commit();
		}
	}
}

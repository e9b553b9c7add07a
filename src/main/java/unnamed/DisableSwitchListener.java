/*
 * Handles a click on the off option of the notification switch. When notifications are on, it
 * turns them off, checks the disabled radio, unchecks the enabled one and saves the flag under the
 * notification_enabled key.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.SystemSetting;

public class DisableSwitchListener implements View.OnClickListener {

	final SystemSetting setting;

	public DisableSwitchListener (SystemSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick (View v) {
		// If notifications are already off, the click does nothing, so repeated clicks never write
		// or commit the preference again.
		if (SystemSetting.isEnabled(setting)) {
			SystemSetting.setEnabled(setting, false);
			SystemSetting.getEnabledRadio(setting).setChecked(SystemSetting.isEnabled(setting));
			SystemSetting.getDisabledRadio(setting).setChecked(!SystemSetting.isEnabled(setting));
			SystemSetting.getPreferencesEditor(setting).putBoolean(
					setting.getString(R.string.notification_enabled),
					SystemSetting.isEnabled(setting));
			SystemSetting.getPreferencesEditor(setting).commit();
		}
	}
}

package unnamed;

import android.view.View;

import com.zalnelix.phone.android.qunaer.view.SystemSetting;

public class DisableSwitchListener implements View.OnClickListener {

	final SystemSetting setting;

	public DisableSwitchListener (SystemSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick (View v) {
		// This mirrors EnableSwitchListener and only acts when the switch is currently on.
		if (SystemSetting.isSwitchOn(setting)) {
			SystemSetting.setSwitchOn(setting, false);
			SystemSetting.getOnRadio(setting).setChecked(SystemSetting.isSwitchOn(setting));
			SystemSetting.getOffRadio(setting).setChecked(!SystemSetting.isSwitchOn(setting));
			SystemSetting.getEditor(setting).putBoolean(
					setting.getString(R.string.notification_enabled),
					SystemSetting.isSwitchOn(setting));
			// A commit is needed for the off state to outlast the screen.
			SystemSetting.getEditor(setting).commit();
		}
	}
}

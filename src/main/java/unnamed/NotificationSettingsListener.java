/*
 * On each click, opens the notification settings through ServiceManager, using the settings screen
 * as context.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.pull.service.huochepiao.ServiceManager;
import com.zalnelix.phone.android.qunaer.view.SystemSetting;

public class NotificationSettingsListener implements
		View.OnClickListener {

	final SystemSetting setting;

	public NotificationSettingsListener (SystemSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick (View v) {
		ServiceManager.viewNotificationSettings(setting);
	}
}

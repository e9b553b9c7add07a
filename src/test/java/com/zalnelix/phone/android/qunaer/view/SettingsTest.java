package com.zalnelix.phone.android.qunaer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.pull.common.NotificationSettingsActivity;
import com.zalnelix.phone.android.qunaer.view.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** System settings: the notification radios and the push settings row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void radiosShowAndSaveNotificationSwitch() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		String key = RuntimeEnvironment.getApplication().getString(R.string.notification_enabled);
		// commit() writes at once, so the screen is built with the switch stored as off whatever
		// an earlier test left.
		prefs.edit().putBoolean(key, false).commit();
		SystemSetting a = Robolectric.buildActivity(SystemSetting.class).setup().get();
		RadioButton on = (RadioButton) a.findViewById(R.id.enabled);
		RadioButton off = (RadioButton) a.findViewById(R.id.disabled);
		assertFalse(on.isChecked());
		assertTrue(off.isChecked());

		on.performClick();
		assertTrue(on.isChecked());
		assertFalse(off.isChecked());
		// The default passed here is false, so this passes only if true was stored.
		assertTrue(prefs.getBoolean(key, false));

		off.performClick();
		assertFalse(on.isChecked());
		// The default passed here is true, so this passes only if false was stored.
		assertFalse(prefs.getBoolean(key, true));
	}

	@Test
	public void thirdRowOpensPushSettings() {
		SystemSetting a = Robolectric.buildActivity(SystemSetting.class).setup().get();
		// The third row starts the push settings screen and nothing else is expected to open
		// before it.
		a.findViewById(R.id.third_row).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(NotificationSettingsActivity.class.getName(), next.getComponent().getClassName());
	}
}

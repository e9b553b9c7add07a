/*
 * Preference screen for push notifications, stored in pull_client_preferences under three checkbox
 * keys. The keys enable notifications, sound and vibration, and each defaults to true. Turning
 * notifications on starts the service whose class name is stored as SERVICE_NAME. Turning them off
 * shows a warning dialog and stops that service. The checkbox title is switched to match the
 * state. The sound and vibrate boxes depend on the main box, so they are disabled while it is
 * unchecked.
 */
package com.zalnelix.phone.android.pull.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;

import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.LogUtil;

public class NotificationSettingsActivity extends PreferenceActivity {
	private final static String LOGTAG = LogUtil
			.makeLogTag(NotificationSettingsActivity.class);
	private SharedPreferences sharedPrefs;
	private String service_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen must be set before the dependencies are added, because findPreference
		// searches only the screen already attached.
		setPreferenceScreen(createPreferenceHierarchy());
		setPreferenceDependencies();
		
		setTitle(GlobalUtil.getInstance().getResid(this, "string", "Pull_push_setting_title"));
		
		// The title built in createPreferenceHierarchy always says enabled, so it is corrected
		// here from the stored value.
		CheckBoxPreference notifyPref = (CheckBoxPreference) getPreferenceManager().findPreference("SETTINGS_NOTIFICATION_ENABLED");
		
		if(notifyPref.isChecked())
			notifyPref.setTitle(GlobalUtil.getInstance().getResid(this, "string", "Pull_Notifications_Enabled"));
		else
			notifyPref.setTitle(GlobalUtil.getInstance().getResid(this, "string", "Pull_Notifications_Disabled"));
		
		sharedPrefs = getSharedPreferences("pull_client_preferences", MODE_PRIVATE);
		// The change listener reads service_name only when a box is toggled, which happens after
		// onCreate, so it sees this value; an empty value means no class name was stored.
		service_name = sharedPrefs.getString("SERVICE_NAME", "");

	}

	private PreferenceScreen createPreferenceHierarchy() {
		Log.d(LOGTAG, "createSettingsPreferenceScreen()...");
		PreferenceManager preferenceManager = getPreferenceManager();
		// Points the checkboxes at the same private file that the other activities read, so the
		// three keys persist there.
		preferenceManager.setSharedPreferencesName("pull_client_preferences");
		preferenceManager.setSharedPreferencesMode(MODE_PRIVATE);

		PreferenceScreen root = preferenceManager.createPreferenceScreen(this);

		PreferenceCategory prefCat = new PreferenceCategory(this);
		prefCat.setTitle(GlobalUtil.getInstance().getResid(this, "string", "Pull_push_setting_title"));
		root.addPreference(prefCat);

		CheckBoxPreference notifyPref = new CheckBoxPreference(this);
		notifyPref.setKey("SETTINGS_NOTIFICATION_ENABLED");
		notifyPref.setTitle(GlobalUtil.getInstance().getResid(this, "string", "Pull_Notifications_Enabled"));
		notifyPref.setSummaryOn(GlobalUtil.getInstance().getResid(this, "string", "Pull_Receive_push_messages"));
		notifyPref.setSummaryOff(GlobalUtil.getInstance().getResid(this, "string", "Pull_Do_not_receive_push_messages"));
		// Applied only when the key has no stored value yet, so a saved false survives.
		notifyPref.setDefaultValue(true);
		notifyPref.setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener() {
		            @Override
		            public boolean onPreferenceChange(Preference preference, Object newValue) {
		                // For a checkbox the new value is a Boolean, so its text is "true" or
		                // "false".
		                boolean checked = Boolean.valueOf( newValue.toString() );
		                if(checked){		                	
		                	// The service is started by its class name, stored as SERVICE_NAME.
		                	startService(new Intent().setClassName(NotificationSettingsActivity.this, service_name));
		                	Log.i(LOGTAG, "startService: " + service_name);
		                	preference.setTitle(GlobalUtil.getInstance().getResid(NotificationSettingsActivity.this, "string", "Pull_Notifications_Enabled"));
		                } else {
		                	// The dialog is informational only; the service is stopped right away,
		                	// whatever the user does with it.
		                	new AlertDialog.Builder(NotificationSettingsActivity.this) .setTitle("确定不再接收推送信息？").setMessage("注意：您可能会错过我们发布的重要信息！").setNeutralButton("我知道了", null).show();		                	
		                	stopService(new Intent().setClassName(NotificationSettingsActivity.this, service_name));		
		                	Log.i(LOGTAG, "stopService: " + service_name);
		                	preference.setTitle(GlobalUtil.getInstance().getResid(NotificationSettingsActivity.this, "string", "Pull_Notifications_Disabled"));
		                }		 
		                // Returning true accepts the change, so the new checked state is written
		                // to the preferences.
		                return true;
		            }
		        }
		);


		CheckBoxPreference soundPref = new CheckBoxPreference(this);
		soundPref.setKey("SETTINGS_SOUND_ENABLED");
		soundPref.setTitle(GlobalUtil.getInstance().getResid(this, "string", "Pull_Sound"));
		soundPref.setSummary(GlobalUtil.getInstance().getResid(this, "string", "Pull_Play_a_sound_for_notifications"));
		soundPref.setDefaultValue(true);

		CheckBoxPreference vibratePref = new CheckBoxPreference(this);
		vibratePref.setKey("SETTINGS_VIBRATE_ENABLED");
		vibratePref.setTitle(GlobalUtil.getInstance().getResid(this, "string", "Pull_Vibrate"));
		vibratePref.setSummary(GlobalUtil.getInstance().getResid(this, "string", "Pull_Vibrate_the_phone_for_notifications"));
		vibratePref.setDefaultValue(true);

		prefCat.addPreference(notifyPref);
		prefCat.addPreference(soundPref);
		prefCat.addPreference(vibratePref);

		root.addPreference(prefCat);

		return root;
	}

	/**
	 * Each dependency is added only if the preference is found under its key.
	 */
	private void setPreferenceDependencies() {
		Preference soundPref = getPreferenceManager().findPreference("SETTINGS_SOUND_ENABLED");
		if (soundPref != null)
			soundPref.setDependency("SETTINGS_NOTIFICATION_ENABLED");
		Preference vibratePref = getPreferenceManager().findPreference("SETTINGS_VIBRATE_ENABLED");
		if (vibratePref != null)
			vibratePref.setDependency("SETTINGS_NOTIFICATION_ENABLED");
	}
	
}

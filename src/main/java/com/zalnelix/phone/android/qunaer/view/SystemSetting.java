/*
 * Settings screen for a notification switch and two stored city names. initViews reads
 * notification_enabled (default true) and first_city and second_city (default empty) from default
 * preferences, sets the two radio buttons to opposite states, shows the cities, and attaches
 * listeners to the radios and the three rows. onActivityResult handles request codes 0 and 1: it
 * takes "city_selected" from the returned intent, updates the field and its text view, and commits
 * the value under the matching key. Listeners reach the state through the static accessors.
 */
package com.zalnelix.phone.android.qunaer.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.widget.RadioButton;
import com.mobclick.android.MobclickAgent;

import unnamed.DisableSwitchListener;
import unnamed.EnableSwitchListener;
import unnamed.FlightCitySelectListener;
import unnamed.HotelCitySelectListener;
import unnamed.NotificationSettingsListener;

public class SystemSetting extends Activity {
	public static final String TAG = "SystemSetting";

	/**
	 * Request codes matched in onActivityResult; a result with any other code falls through the
	 * switch untouched, since it has no default branch.
	 */
	private final int REQUEST_CODE_FIRST_CITY = 0;
	private final int REQUEST_CODE_SECOND_CITY = 1;

	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	private boolean enabled;
	private String firstCity;
	private String secondCity;

	private RadioButton enabledRadio;
	private RadioButton disabledRadio;
	private RelativeLayout firstRowLayout;
	private RelativeLayout secondRowLayout;
	private RelativeLayout thirdRowLayout;
	private TextView firstValueText;
	private TextView secondValueText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_set_layout);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor = preferences.edit();

		initViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case REQUEST_CODE_FIRST_CITY:
				// Only RESULT_OK results are applied, and data is read only then; a cancelled pick
				// leaves the field, the text and the stored value as they were.
				if (resultCode == RESULT_OK) {
					firstCity = data.getStringExtra("city_selected");
					firstValueText.setText(firstCity);
					// The text view and the preference are updated in the same step, so what is
					// shown matches what is stored after commit.
					preferencesEditor.putString(getString(R.string.first_city), firstCity);
					preferencesEditor.commit();
				}

				break;
			case REQUEST_CODE_SECOND_CITY:
				if (resultCode == RESULT_OK) {
					secondCity = data.getStringExtra("city_selected");
					secondValueText.setText(secondCity);
					// Same as the first city, but the value is saved under the second_city key and
					// shown in secondValueText.
					preferencesEditor.putString(getString(R.string.second_city), secondCity);
					preferencesEditor.commit();
				}

				break;
		}
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");

		super.onDestroy();
	}

	@Override
	public void onPause() {
		Log.i(TAG, "onPause()");

		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		Log.i(TAG, "onResume()");

		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		Log.i(TAG, "onStart()");

		super.onStart();
	}

	@Override
	public void onStop() {
		Log.i(TAG, "onStop()");

		super.onStop();
	}

	private void initViews() {
		// With nothing stored, notifications count as enabled and both cities are empty strings,
		// so the value texts start blank.
		enabled = preferences.getBoolean(getString(R.string.notification_enabled), true);
		firstCity = preferences.getString(getString(R.string.first_city), "");
		secondCity = preferences.getString(getString(R.string.second_city), "");

		enabledRadio = (RadioButton) findViewById(R.id.enabled);
		disabledRadio = (RadioButton) findViewById(R.id.disabled);
		// The two radios always take opposite checked states from the single flag; for example,
		// enabled=false checks only disabledRadio.
		enabledRadio.setChecked(enabled);
		disabledRadio.setChecked(!enabled);
		enabledRadio.setOnClickListener(new EnableSwitchListener(this));
		disabledRadio.setOnClickListener(new DisableSwitchListener(this));

		firstRowLayout = (RelativeLayout) findViewById(R.id.first_row);
		secondRowLayout = (RelativeLayout) findViewById(R.id.second_row);
		thirdRowLayout = (RelativeLayout) findViewById(R.id.third_row);
		// The first row gets the flight city listener and the second the hotel city listener,
		// matching firstCity and secondCity shown in first_value and second_value.
		firstRowLayout.setOnClickListener(new FlightCitySelectListener(this));
		secondRowLayout.setOnClickListener(new HotelCitySelectListener(this));
		thirdRowLayout.setOnClickListener(new NotificationSettingsListener(this));

		firstValueText = (TextView) findViewById(R.id.first_value);
		secondValueText = (TextView) findViewById(R.id.second_value);
		firstValueText.setText(firstCity);
		secondValueText.setText(secondCity);
	}

	public static boolean isEnabled(SystemSetting activity) {
		return activity.enabled;
	}

	public static RadioButton getEnabledRadio(SystemSetting activity) {
		return activity.enabledRadio;
	}

	public static RadioButton getDisabledRadio(SystemSetting activity) {
		return activity.disabledRadio;
	}

	public static SharedPreferences.Editor getPreferencesEditor(SystemSetting activity) {
		return activity.preferencesEditor;
	}

	public static String getFirstCity(SystemSetting activity) {
		return activity.firstCity;
	}

	public static String getSecondCity(SystemSetting activity) {
		return activity.secondCity;
	}

	/**
	 * Changes only the in-memory flag; it neither checks the radios nor writes preferences, which
	 * callers do through the radio getters and getPreferencesEditor.
	 */
	public static boolean setEnabled(SystemSetting activity, boolean enabled) {
		activity.enabled = enabled;

		return enabled;
	}
}

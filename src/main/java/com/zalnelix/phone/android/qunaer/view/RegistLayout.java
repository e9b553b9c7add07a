/*
 * Registration screen. onCreate loads default preferences and one editor, builds a spinner dialog
 * that cannot be cancelled, looks up the username, password, confirm and phone fields, and
 * attaches a RegisterClickListener that is given this activity. The activity holds no registration
 * logic of its own. Code given the activity uses the static getters to read the edit fields, the
 * dialog and the editor, and the static setters to store username, password, confirmation,
 * nickname, email and uid.
 */
package com.zalnelix.phone.android.qunaer.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

import unnamed.RegisterClickListener;

public class RegistLayout extends Activity {
	public static final String TAG = "RegistLayout";

	private ProgressDialog progressDialog;
	private SharedPreferences preferences;
	/**
	 * A single editor is created in onCreate and shared through getPreferencesEditor, so edits
	 * made by different callers pile up in the same pending batch until someone calls commit or
	 * apply.
	 */
	private SharedPreferences.Editor preferencesEditor;

	private EditText usernameEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private EditText phoneEdit;
	private Button registerButton;
	/**
	 * None of these string fields is assigned inside the class's own methods; each stays null
	 * until its static setter is called.
	 */
	private String username;
	private String password;
	private String confirmPassword;
	private String nickname;
	private String email;
	/** The uid the server gave on registering. */
	private String uid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_layout);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The editor is taken before the views and listener are set up, so it already exists by
		// the time any click can reach getPreferencesEditor.
		preferencesEditor = preferences.edit();

		initProgressDialog();
		initViews();
		// The button's listener is attached after initViews, so the edit fields it can fetch
		// through the getters are already looked up when a click arrives.
		initRegisterButton();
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

	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("注册中，请稍候...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		// A non-cancelable spinner means the user cannot back out while registration runs; whoever
		// shows it has to dismiss it.
		progressDialog.setCancelable(false);
	}

	private void initViews() {
		usernameEdit = (EditText) findViewById(R.id.username_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		confirmEdit = (EditText) findViewById(R.id.confirm_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
	}

	private void initRegisterButton() {
		registerButton = (Button) findViewById(R.id.register_button);
		registerButton.setOnClickListener(new RegisterClickListener(this));
	}

	/**
	 * The accessors are static methods taking the activity rather than instance methods, so a
	 * caller needs a RegistLayout reference. They hand back the stored objects themselves.
	 */
	public static ProgressDialog getProgressDialog(RegistLayout activity) {
		return activity.progressDialog;
	}

	public static SharedPreferences.Editor getPreferencesEditor(RegistLayout activity) {
		return activity.preferencesEditor;
	}

	public static EditText getUsernameEdit(RegistLayout activity) {
		return activity.usernameEdit;
	}

	public static EditText getPasswordEdit(RegistLayout activity) {
		return activity.passwordEdit;
	}

	public static EditText getConfirmEdit(RegistLayout activity) {
		return activity.confirmEdit;
	}

	public static EditText getPhoneEdit(RegistLayout activity) {
		return activity.phoneEdit;
	}

	public static String getUsername(RegistLayout activity) {
		return activity.username;
	}

	public static String getPassword(RegistLayout activity) {
		return activity.password;
	}

	public static String getConfirmPassword(RegistLayout activity) {
		return activity.confirmPassword;
	}

	public static String getNickname(RegistLayout activity) {
		return activity.nickname;
	}

	public static String getEmail(RegistLayout activity) {
		return activity.email;
	}

	/**
	 * Each setter stores the value and returns that same value, so it can be used inline; for
	 * example, setUsername(a, "x") both sets the field and yields "x".
	 */
	public static String setUsername(RegistLayout activity, String username) {
		activity.username = username;

		return username;
	}

	public static String setPassword(RegistLayout activity, String password) {
		activity.password = password;

		return password;
	}

	public static String setConfirmPassword(RegistLayout activity, String confirmPassword) {
		activity.confirmPassword = confirmPassword;

		return confirmPassword;
	}

	public static String setNickname(RegistLayout activity, String nickname) {
		activity.nickname = nickname;

		return nickname;
	}

	public static String setEmail(RegistLayout activity, String email) {
		activity.email = email;

		return email;
	}

	public static String getUid(RegistLayout activity) {
		return activity.uid;
	}

	/**
	 * Stores the uid on the activity only; nothing here writes it to preferences.
	 */
	public static String setUid(RegistLayout activity, String uid) {
		activity.uid = uid;

		return uid;
	}
}

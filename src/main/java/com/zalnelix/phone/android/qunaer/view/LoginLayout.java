/*
 * Login screen. It restores the saved account, password and three option flags from the default
 * SharedPreferences, shows them, and attaches click listeners. onCreate sets the layout, gets the
 * preferences and one shared editor, and then runs initLoginDialog, initViews and initLoginButton
 * in that order; initViews needs prefs to be set already. Toggling options, logging in and opening
 * registration are handled by separate listener classes constructed with this activity. Those
 * classes read and change this activity's state through the static get and set methods at the end.
 * The progress dialog is only built here and is handed out through getLoginDialog.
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
import android.widget.TextView;

import com.zalnelix.phone.android.huochepiao.R;
import com.mobclick.android.MobclickAgent;

import unnamed.AesHexUtil;
import unnamed.LoginButtonListener;
import unnamed.RememberAccountToggleListener;
import unnamed.RememberPasswordToggleListener;
import unnamed.AutoLoginToggleListener;
import unnamed.OpenRegistListener;

/**
 * 用户登录界面
 */
public class LoginLayout extends Activity
{
  public static final String TAG = "LoginLayout";
  private ProgressDialog loginDialog;

  private EditText accountInput;
  private EditText passwordInput;
  private TextView rememberAccountView;
  private TextView rememberPasswordView;
  private TextView autoLoginView;
  private TextView registerLink;

  /**
   * The three option flags are loaded in initViews, and other classes change them through the
   * static setters.
   */
  private boolean rememberAccount;
  private boolean rememberPassword;
  private boolean autoLogin;

  /**
   * account and password are filled from saved preferences when remembering is on; otherwise they
   * stay null until a setter assigns them.
   */
  private String account;
  private String password;

  /**
   * cachedUser is never assigned in this class; it is read and written only through getCachedUser
   * and setCachedUser.
   */
  private String cachedUser;

  private Button loginButton;
  private TextView hintView;

  private SharedPreferences prefs;
  /**
   * One editor is created in onCreate and shared through getPrefsEditor. Edits made through it by
   * different listeners collect in the same pending set until one of them commits or applies it.
   */
  private SharedPreferences.Editor prefsEditor;

  private void initLoginDialog()
  {
    this.loginDialog = new ProgressDialog(this);
    this.loginDialog.setTitle("提示");
    this.loginDialog.setMessage("登录中，请稍候...");
    // Because the dialog is not cancelable, Back cannot dismiss it while a login is in progress.
    this.loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    this.loginDialog.setIndeterminate(false);
    this.loginDialog.setCancelable(false);
  }

  /**
   * Reads the option flags, restores the input fields from them, draws each option's checked state
   * and attaches the toggle and register listeners.
   */
  private void initViews()
  {
    // 读取用户偏好设置（记住用户名、登录密码、自动登录）
    this.rememberAccount = this.prefs.getBoolean(getString(R.string.IS_PASSWORD_REMEMBERED), true);
    // The remember-password flag is read from the IS_PASSWORD_AUTO key and auto-login from
    // IS_QUICK_LOGIN. Both default to false, while remember-account defaults to true, so with no
    // saved preferences only the remember-account option shows as checked.
    this.rememberPassword = this.prefs.getBoolean(getString(R.string.IS_PASSWORD_AUTO), false);
    this.autoLogin = this.prefs.getBoolean(getString(R.string.IS_QUICK_LOGIN), false);

    this.accountInput = ((EditText)findViewById(R.id.et_login_account));
    this.passwordInput = ((EditText)findViewById(R.id.et_login_password));

    // The account is restored only when remember-account is on. If no name was saved, the field
    // and account both become "".
    if (this.rememberAccount) {
      this.account = this.prefs.getString(getString(R.string.PREF_KEY_USERNAME), "");
      this.accountInput.setText(this.account);

      // The password is restored only when both remember flags are true. The value stored under
      // PREF_KEY_PASSWORD is passed to AesHexUtil.decrypt, together with the account just restored
      // as the first argument, and the result fills the password field.
      if (this.rememberPassword) {
        String encrypted = this.prefs.getString(getString(R.string.PREF_KEY_PASSWORD), "");
        this.password = AesHexUtil.decrypt(this.account, encrypted);
        this.passwordInput.setText(this.password);
      }
    }

    // Each option is drawn as a TextView whose background, button_checked or button_unchecked,
    // shows its state.
    this.rememberAccountView = ((TextView)findViewById(R.id.tv_checked_remember_account));
    this.rememberPasswordView = ((TextView)findViewById(R.id.tv_checked_remember_password));
    this.autoLoginView = ((TextView)findViewById(R.id.tv_checked_auto_login));

    // 按选项状态显示选中/未选中背景
    this.rememberAccountView.setBackgroundResource(this.rememberAccount ? R.drawable.button_checked : R.drawable.button_unchecked);
    this.rememberPasswordView.setBackgroundResource(this.rememberPassword ? R.drawable.button_checked : R.drawable.button_unchecked);
    this.autoLoginView.setBackgroundResource(this.autoLogin ? R.drawable.button_checked : R.drawable.button_unchecked);

    // Each option gets its own toggle listener, constructed with this activity, so these listeners
    // can reach the flags and views through the static accessors.
    this.rememberAccountView.setOnClickListener(new RememberAccountToggleListener(this));
    this.rememberPasswordView.setOnClickListener(new RememberPasswordToggleListener(this));
    this.autoLoginView.setOnClickListener(new AutoLoginToggleListener(this));

    this.registerLink = ((TextView)findViewById(R.id.tv_link_register));
    this.registerLink.setOnClickListener(new OpenRegistListener(this));
  }

  private void initLoginButton()
  {
    this.loginButton = ((Button)findViewById(R.id.bt_login_login));
    // Clicking the button is handed to LoginButtonListener; this class does no login work itself.
    this.loginButton.setOnClickListener(new LoginButtonListener(this));
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_layout);

    // prefs has to be set here because initViews reads from it next.
    this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
    this.prefsEditor = this.prefs.edit();

    initLoginDialog();
    initViews();
    initLoginButton();
  }

  protected void onDestroy()
  {
    Log.i("LoginLayout", "onDestroy()");
    super.onDestroy();
  }

  public void onPause()
  {
    Log.i("LoginLayout", "onPause()");
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public void onResume()
  {
    Log.i("LoginLayout", "onResume()");
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public void onStart()
  {
    Log.i("LoginLayout", "onStart()");
    super.onStart();
  }

  public void onStop()
  {
    Log.i("LoginLayout", "onStop()");
    super.onStop();
  }

  /**
   * Static accessors for the listener classes. Each setter returns the value it assigned.
   */
  public static EditText getAccountInput(LoginLayout object)
  {
    return object.accountInput; } 
  public static EditText getPasswordInput(LoginLayout object) {
    return object.passwordInput; } 
  public static ProgressDialog getLoginDialog(LoginLayout object) {
    return object.loginDialog; } 
  public static String getCachedUser(LoginLayout object) {
    return object.cachedUser; } 
  public static boolean isAutoLogin(LoginLayout object) {
    return object.autoLogin; } 
  public static String getAccount(LoginLayout object) {
    return object.account; } 
  public static String setAccount(LoginLayout object, String account) {
    return object.account = account; } 
  public static String getPassword(LoginLayout object) {
    return object.password; } 
  public static String setCachedUser(LoginLayout object, String cachedUser) {
    return object.cachedUser = cachedUser; } 
  public static boolean setAutoLogin(LoginLayout object, boolean autoLogin) {
    return object.autoLogin = autoLogin; } 
  public static String setPassword(LoginLayout object, String password) {
    return object.password = password; } 
  public static TextView getAutoLoginView(LoginLayout object) {
    return object.autoLoginView; } 
  public static boolean isRememberAccount(LoginLayout object) {
    return object.rememberAccount; } 
  public static SharedPreferences.Editor getPrefsEditor(LoginLayout object) {
    return object.prefsEditor; } 
  public static boolean isRememberPassword(LoginLayout object) {
    return object.rememberPassword; } 
  public static TextView getRememberAccountView(LoginLayout object) {
    return object.rememberAccountView; } 
  public static TextView getRememberPasswordView(LoginLayout object) {
    return object.rememberPasswordView; } 
  public static boolean setRememberAccount(LoginLayout object, boolean rememberAccount) {
    return object.rememberAccount = rememberAccount; } 
  public static boolean setRememberPassword(LoginLayout object, boolean rememberPassword) {
    return object.rememberPassword = rememberPassword;
  }
}

package unnamed;

import android.content.Context;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.R;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountQueryUtil {
    private static AccountQueryUtil instance;
    public static final String TAG = "QueryUtil";
    private Context context;
    private HubCommonUtils httpClient;


    private String loginUrl = null;
    private String registUrl = null;
    private String ruleUrl = null;
    private String baseUrl = null;

    private AccountQueryUtil(Context context) {
        this.context = null;
        this.httpClient = null;
        this.loginUrl = null;
        this.registUrl = null;
        this.ruleUrl = null;
        this.baseUrl = null;
        this.context = context;
        this.httpClient = HubCommonUtils.getInstance();

        this.loginUrl = this.context.getString(R.string.LOGIN_URL);
        this.registUrl = this.context.getString(R.string.REGIST_URL);
        this.ruleUrl = this.context.getString(R.string.RULE_URL);
        this.baseUrl = this.context.getString(R.string.BASE_URL);
    }

    public static AccountQueryUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AccountQueryUtil(context);
        }

        return instance;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public String login(String username, String password) {
        String url = loginUrl + "&username=" + username + "&password=" + AccountStringUtils.md5(password.getBytes());
        return httpClient.httpGet(url);
    }

    public String register(String username, String password, String email) {
        // Posted as a form, so the password is not in the URL.
        HashMap<String, Object> form = new HashMap<String, Object>();
        form.put("username", username);
        form.put("password", password);
        form.put("email", email);
        return httpClient.httpPost(registUrl, form);
    }

    public String loginAndGetRule(String username, String password, HashMap rules, String vc) {
        String url = ruleUrl + vc + "&login=1&username=" + username + "&password=" + AccountStringUtils.md5(password.getBytes());
        // the password hash is left out of the log
        Log.i("QueryUtil", "loginAndGetRule.url：" + ruleUrl + vc + "&login=1&username=" + username);
        String strResult = httpClient.httpGet(url);
        Log.i("QueryUtil", "loginAndGetRule.strResult：" + (strResult != null ? strResult : "null"));
        String uid = "-1";
        if (strResult != null) {
            try {
                JSONObject json = new JSONObject(strResult);
                uid = json.getString("uid");
                JSONObject tmp = json.getJSONObject("rule_list");
                for (Iterator<String> keys = tmp.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    rules.put(key, tmp.getString(key));
                }

            } catch (JSONException e) {
                Log.e("QueryUtil", e.getMessage(), e);
            }
        }
        return uid;
    }

    public void getRule(HashMap rules, String vc)
    {
        String url = ruleUrl + vc + "&login=0";
        Log.i("QueryUtil", "getRule.url：" + (url != null ? url : "null"));
        String strResult = httpClient.httpGet(url);
        Log.i("QueryUtil", "getRule.strResult：" + (strResult != null ? strResult : "null"));
        if(strResult != null)
        {
            try
            {
                JSONObject json = new JSONObject(strResult);
                JSONObject tmp = json.getJSONObject("rule_list");
                for(Iterator<String> keys = tmp.keys(); keys.hasNext(); )
                {
                    String key = keys.next();
                    rules.put(key, tmp.getString(key));
                }

            }
            catch(JSONException e) { Log.e("QueryUtil", e.getMessage(), e); }
        }
    }

}

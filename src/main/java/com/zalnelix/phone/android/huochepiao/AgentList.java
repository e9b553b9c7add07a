/*
 * Lists ticket agents near the device within a chosen radius. onCreate builds the fields, buttons,
 * radius spinner and list, then checkLocationProviders either asks the user to turn location on or
 * starts AgentLocateTask. The listener and task classes, each given this activity, work on its
 * state through the static accessors. That state covers the address found, the radius in km, the
 * query text and coordinates, the allAgents and agentData lists, and the adapter, count text and
 * footer that display them.
 */
package com.zalnelix.phone.android.huochepiao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.RefreshClickListener;
import unnamed.RangeMapClickListener;
import unnamed.RangeSelectedListener;
import unnamed.ExitConfirmListener;
import unnamed.LocationSettingsListener;
import unnamed.AgentItemClickListener;
import unnamed.AgentScrollListener;
import unnamed.AgentLocateTask;
import unnamed.LocationProvider;
import com.zalnelix.phone.android.huochepiao.util.NetworkUtil;
import unnamed.AgentQuery;

public class AgentList extends Activity {
    public static final String TAG = "AgentList";
    private ListView agentListView = null;
    private View footerView = null;
    private TextView countText = null;
    private TextView footerText = null;
    private Spinner rangeSpinner = null;
    private ArrayAdapter rangeAdapter = null;
    private ArrayList allAgents = null;
    /**
     * The rows the SimpleAdapter draws from. Each entry is a map whose keys are the mapKeys
     * entries.
     */
    private ArrayList agentData = null;
    private SimpleAdapter agentAdapter = null;
    private AgentQuery agentStore = null;
    private Button refreshButton = null;
    private Button mapButton = null;
    private boolean autoLoad = true;
    /**
     * mapKeys and viewIds are parallel: the row value under mapKeys[i] is shown in view
     * viewIds[i], so "distance" goes to R.id.distance_info. Both arrays must keep the same length
     * and order.
     */
    private final String[] mapKeys = new String[] { "name", "address", "time","phone", "distance" };
    private final int[] viewIds = new int[] {R.id.ticket_name,R.id.ticket_address, R.id.ticket_time, R.id.ticket_phone, R.id.distance_info};
    private LocationProvider locator = null;
    private Address currentAddress = null;
    private LocationManager locationManager = null;
    /**
     * Filled in initFields from a string resource and read by outside code through getMapApiKey.
     */
    private String mapApiKey = null;
    private boolean locating = false;
    private String queryText = null;
    private String searchCoords = null;
    private DecimalFormat kmFormat = new DecimalFormat("#.##");
    private DecimalFormat meterFormat = new DecimalFormat("#.#");
    /**
     * Index 3 selects the fourth label, "附近3000米", whose value "3.0" is also rangeKm's starting
     * value, so the spinner and the radius agree at start.
     */
    private int rangeIndex = 3;
    private String rangeKm = "3.0";
    /**
     * rangeLabels and rangeValues are parallel: label i stands for rangeValues[i] km, so "附近500米"
     * pairs with "0.5". Adding a radius means adding to both arrays at the same position.
     */
    private final String[] rangeLabels = new String[] { "附近500米", "附近1000米", "附近2000米","附近3000米" };
    private final String[] rangeValues = new String[] { "0.5", "1.0","2.0", "3.0" };

    /**
     * Static accessors that let code outside the class, such as the listeners and tasks given this
     * activity, read and set the private fields.
     */
    public static Address setCurrentAddress(AgentList list, Address address) {
        list.currentAddress = address;
        return address;
    }

    public static String setRangeKm(AgentList list, String rangeKm) {
        list.rangeKm = rangeKm;
        return rangeKm;
    }

    public static boolean isAutoLoad(AgentList list) {
        return list.autoLoad;
    }

    public static boolean setLocating(AgentList list, boolean locating) {
        list.locating = locating;
        return locating;
    }

    public static TextView getCountText(AgentList list) {
        return list.countText;
    }

    public static String setQueryText(AgentList list, String queryText) {
        list.queryText = queryText;
        return queryText;
    }

    public static boolean setAutoLoad(AgentList list, boolean autoLoad) {
        list.autoLoad = autoLoad;
        return autoLoad;
    }

    public static String setSearchCoords(AgentList list, String searchCoords) {
        list.searchCoords = searchCoords;
        return searchCoords;
    }

    public static ArrayList getAgentData(AgentList list) {
        return list.agentData;
    }

    public static ArrayList getAllAgents(AgentList list) {
        return list.allAgents;
    }

    public static SimpleAdapter getAgentAdapter(AgentList list) {
        return list.agentAdapter;
    }

    public static Address getCurrentAddress(AgentList list) {
        return list.currentAddress;
    }

    public static String getRangeKm(AgentList list) {
        return list.rangeKm;
    }

    public static String[] getRangeLabels(AgentList list) {
        return list.rangeLabels;
    }

    public static String[] getRangeValues(AgentList list) {
        return list.rangeValues;
    }

    public static LocationManager getLocationManager(AgentList list) {
        return list.locationManager;
    }

    public static LocationProvider getLocator(AgentList list) {
        return list.locator;
    }

    public static String getMapApiKey(AgentList list) {
        return list.mapApiKey;
    }

    public static String getQueryText(AgentList list) {
        return list.queryText;
    }

    public static View getFooterView(AgentList list) {
        return list.footerView;
    }

    public static TextView getFooterText(AgentList list) {
        return list.footerText;
    }

    public static String getSearchCoords(AgentList list) {
        return list.searchCoords;
    }

    public static AgentQuery getAgentStore(AgentList list) {
        return list.agentStore;
    }

    public static DecimalFormat getKmFormat(AgentList list) {
        return list.kmFormat;
    }

    public static DecimalFormat getMeterFormat(AgentList list) {
        return list.meterFormat;
    }

    private void initButtons(){
   	     refreshButton = (Button)findViewById(R.id.search_btn);
   	     refreshButton.setOnClickListener(new RefreshClickListener(AgentList.this));

   	     mapButton = (Button)findViewById(R.id.map_btn);
   	     mapButton.setOnClickListener(new RangeMapClickListener(AgentList.this));
    }
    
    private void initSpinner(){
        rangeSpinner = (Spinner) findViewById(R.id.range_combo);
        rangeAdapter = new ArrayAdapter(this, R.layout.agent_myspinner_range,rangeLabels);
        rangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rangeSpinner.setAdapter(rangeAdapter);
        // The spinner starts on rangeIndex, and only after that is the selection listener
        // attached.
        rangeSpinner.setSelection(rangeIndex);
        rangeSpinner.setOnItemSelectedListener(new RangeSelectedListener(AgentList.this));
    }
    
    private void initListView(){
    	countText = (TextView) findViewById(R.id.agent_count);
        agentAdapter = new SimpleAdapter(AgentList.this,agentData, R.layout.detail_list_item, mapKeys, viewIds);
        agentListView = (ListView) findViewById(R.id.list_view);
        // The footer is inflated without a parent and added before setAdapter, since older
        // ListView versions reject addFooterView after an adapter is set. Its progress bar starts
        // hidden, so at first only footerText shows.
        footerView = LayoutInflater.from(AgentList.this).inflate(R.layout.loading, null);
        footerText = (TextView) footerView.findViewById(R.id.footer_text);
        agentListView.addFooterView(footerView);
        footerView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        // A transparent cache hint stops the list painting a solid colour behind its rows while it
        // scrolls.
        agentListView.setCacheColorHint(0);
        agentListView.setAdapter(agentAdapter);
        agentListView.setOnItemClickListener(new AgentItemClickListener(AgentList.this));
        agentListView.setOnScrollListener(new AgentScrollListener(AgentList.this));
    }
    
    private void initFields(){
        agentData = new ArrayList();
        allAgents = new ArrayList();
        // The query object is obtained through getInstance rather than constructed here.
        agentStore = AgentQuery.getInstance(AgentList.this);
        mapApiKey = getString(R.string.store_loading_message2);
        // The location manager must exist before onCreate calls checkLocationProviders, which uses
        // it.
        locationManager = (LocationManager) AgentList.this.getSystemService(Context.LOCATION_SERVICE);
        locator = new LocationProvider(AgentList.this);
    }
            
    /**
     * Shows the dialog only when GPS is off and the network route is also unusable, meaning either
     * the network provider is off or NetworkUtil reports no connection. For example, GPS off with
     * the network provider on but no connection shows the dialog. With GPS on, the task starts
     * regardless. The task is given "network" as its only argument.
     */
    public void checkLocationProviders() {
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSEnabled && !(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && NetworkUtil.getNetStatus(AgentList.this))) {
            Log.i(TAG, "initLocation() failed");
            new AlertDialog.Builder(AgentList.this)
                    .setTitle("无法定位")
                    .setMessage("请打开GPS或网络定位后重试")
                    .setPositiveButton("转到设置", new LocationSettingsListener(AgentList.this))
                    .setNegativeButton("退出", new ExitConfirmListener(AgentList.this))
                    .show();
       } else {
    	   new AgentLocateTask(AgentList.this).execute(new String[] { "network" });
       }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_list);
        // Enables notification of new feedback replies, shown as an alert dialog.
        UMFeedbackService.enableNewReplyNotification(AgentList.this, NotificationType.AlertDialog);
        initFields();
        initButtons();
        initSpinner();
        initListView();
        // Runs last because it needs the location manager from initFields, and the task it starts
        // works on the list state set up just before.
        checkLocationProviders();
    }
    
    @Override
    protected void onDestroy(){ 	
        Log.i(TAG, "onDestroy()");
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
         if(keyCode== KeyEvent.KEYCODE_BACK){
             // The back key goes to the activity this one is embedded in, so that activity decides
             // what back does. Every other key gets the default handling.
             return getParent().onKeyDown(keyCode, event);
         } else{
            return super.onKeyDown(keyCode, event);
         }
    }
    
    /**
     * 切换到后台
     */
    @Override
    public void onPause() {
        Log.i(TAG, "onPause()");
        super.onPause();
        // Tells the analytics agent the screen paused. It is paired with the onResume call.
        MobclickAgent.onPause(this);
    }

    /**
     * 回到前台
     */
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
    
}

/*
 * Shows one ticket agent's details. onCreate reads the AgentInfo passed in the starting Intent,
 * fills the text views from its fields, formats its distance, and wires the dial, favorite, map
 * and share buttons to listener classes. Each listener is built with this activity and reaches its
 * private state through the static accessors. That state includes the favorite flag, the phone
 * numbers and the database helper, which onDestroy closes.
 */
package com.zalnelix.phone.android.huochepiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.zalnelix.phone.android.huochepiao.bean.AgentInfo;
import com.mobclick.android.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.DialClickListener;
import unnamed.FavoriteClickListener;
import unnamed.AgentMapClickListener;
import unnamed.ShareClickListener;
import unnamed.FavoriteDatabase;

public class AgentDetail extends Activity{
    public static final String TAG = "AgentDetail";
    private TextView ticketName = null;
    private TextView ticketAddress = null;
    private TextView ticketTime = null;
    private TextView ticketPhone = null;
    private TextView distanceText = null;
    private TextView ticketProvince = null;
    private TextView ticketCity = null;
    private TextView ticketVillage = null;
    private Button mapButton = null;
    private Button dialButton = null;
    private Button shareButton = null;
    private Button favoriteButton = null;
    /**
     * Holds the agent loaded from the Intent. loadAgentInfo adds it here, so the list has at most
     * one entry, and outside code gets it through getAgents.
     */
    private ArrayList agents = null;
    private String[] phoneNumbers = null;
    /**
     * "#.##" keeps up to two decimals and drops trailing zeros, so 1.5 prints as "1.5" and 3.456
     * as "3.46". meterFormat below keeps one decimal.
     */
    private DecimalFormat kmFormat = new DecimalFormat("#.##");
    private DecimalFormat meterFormat = new DecimalFormat("#.#");
    private FavoriteDatabase dbHelper = null;
    /**
     * Starts false and is set from the database in initButtons. Outside code changes it through
     * setFavorited.
     */
    private Boolean favorited = false;
    private AgentInfo agentInfo;

    /**
     * These static accessors give code outside the class, such as the listeners built in
     * initButtons, read and write access to the private fields.
     */
    public static AgentInfo getAgentInfo(AgentDetail detail) {
        return detail.agentInfo;
    }

    public static Boolean setFavorited(AgentDetail detail, Boolean favorited) {
        detail.favorited = favorited;
        return favorited;
    }

    public static String[] setPhoneNumbers(AgentDetail detail, String[] phoneNumbers) {
        detail.phoneNumbers = phoneNumbers;
        return phoneNumbers;
    }

    public static String[] getPhoneNumbers(AgentDetail detail) {
        return detail.phoneNumbers;
    }

    public static FavoriteDatabase getDbHelper(AgentDetail detail) {
        return detail.dbHelper;
    }

    public static Boolean isFavorited(AgentDetail detail) {
        return detail.favorited;
    }

    public static Button getFavoriteButton(AgentDetail detail) {
        return detail.favoriteButton;
    }

    public static ArrayList getAgents(AgentDetail detail) {
        return detail.agents;
    }

    private void initTicketViews(){
    	ticketName = (TextView)findViewById(R.id.agent_name);
    	ticketName.setText(agentInfo.ticket_name);

        ticketAddress = (TextView)findViewById(R.id.ticket_address);
        ticketAddress.setText("地址：" + agentInfo.ticket_address);
        
        ticketProvince = (TextView)findViewById(R.id.ticket_province);
        ticketProvince.setText("省份：" + agentInfo.ticket_province);

        ticketCity = (TextView)findViewById(R.id.ticket_city);
        ticketCity.setText("城市：" + agentInfo.ticket_city);
        
        ticketVillage = (TextView)findViewById(R.id.ticket_village);
        ticketVillage.setText("地区：" + agentInfo.ticket_village);
        
        ticketTime = (TextView)findViewById(R.id.ticket_time);
        ticketTime.setText("售票时间：" + agentInfo.ticket_time);
       
        ticketPhone = (TextView)findViewById(R.id.ticket_phone);
        ticketPhone.setText("订票电话：" + agentInfo.ticket_phone);
        
        // The distance is optional. When it is null, the distance view keeps whatever the layout
        // gives it.
        if(agentInfo.bbdtek_distance != null){
       	    distanceText = (TextView)findViewById(R.id.distance_info);
       	    // The value is treated as kilometres. A value of 1 or more prints as Km, so 1.5 gives
       	    // "距离：1.5Km". A smaller value is multiplied by 1000 and prints as metres, so 0.25
       	    // gives "距离：250m". Text that is not a number makes parseFloat throw, and nothing here
       	    // catches it.
       	    float d = Float.parseFloat(agentInfo.bbdtek_distance);
       	    if(d >= 1.0){
       	        String km = kmFormat.format(d);
       	        distanceText.setText("距离：" + km + "Km");
       	    } else {
    			String m = meterFormat.format(d * 1000);
    			distanceText.setText("距离：" + m + "m");
    		}
       }
    }
    
    private void initTicketName(){  
    	ticketName = (TextView)findViewById(R.id.agent_name);
    	ticketName.setText(agentInfo.ticket_name);
    }

    /**
     * The button ids do not match their labels: route_btn dials (拨打电话) and call_btn opens the
     * map (地图).
     */
    private void initButtons(){
    	dialButton = (Button)findViewById(R.id.route_btn);
    	dialButton.setOnClickListener(new DialClickListener(AgentDetail.this));    	                
    	
        // The saved state is looked up by agent id before the label is set, so an agent already
        // saved shows title_favord from the start. This needs dbHelper, which onCreate creates
        // first.
        favorited = dbHelper.isFavorite(agentInfo.id);
        favoriteButton = (Button)findViewById(R.id.favor_btn);
   	    if(favorited == true){
   		    favoriteButton.setText(R.string.title_favord);
   	    }
   	    favoriteButton.setOnClickListener(new FavoriteClickListener(AgentDetail.this));
    	
    	mapButton = (Button)findViewById(R.id.call_btn);
    	mapButton.setOnClickListener(new AgentMapClickListener(AgentDetail.this));    	
    	
    	shareButton = (Button)findViewById(R.id.share_btn);
    	shareButton.setOnClickListener(new ShareClickListener(AgentDetail.this));
    }
    
    /**
     * Reads the "AgentInfo" serializable extra. Any exception is logged, and agentInfo then stays
     * unset. The view setup that runs next reads its fields.
     */
    private void loadAgentInfo(){
        try{
            Intent intent = this.getIntent();
            agentInfo = (AgentInfo)intent.getSerializableExtra("AgentInfo");
            agents.add(agentInfo);
        }catch(Exception e){
        	Log.e(TAG,e.getMessage(),e);
         }  
    }
        
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_detail);
        // The order matters. The helper and the list must exist before loadAgentInfo adds to
        // agents and initButtons queries the database. loadAgentInfo must run before the init
        // methods, because they all read agentInfo.
        dbHelper = new FavoriteDatabase(this);
    	agents = new ArrayList();
    	loadAgentInfo();
    	initTicketName();	
        initTicketViews();
        initButtons();           
    }
    
    @Override
    protected void onDestroy(){ 	
        Log.i(TAG, "onDestroy()");
        super.onDestroy();
        // Closes the database helper opened in onCreate.
        dbHelper.close();
    }

    /**
     * 切换到后台
     */
    @Override
    public void onPause() {
        Log.i(TAG, "onPause()");
        super.onPause();
        // Tells the analytics agent the screen paused. It is paired with the onResume call below.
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

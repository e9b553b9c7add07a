/*
 * Shows agents from the starting Intent as pins on a map around the user's address. onCreate picks
 * bitmap or vector map mode and reads the agent list, address and radius extras plus the last
 * network fix. It then centres and zooms the map and adds a location overlay and a pin overlay
 * built from the agents. Button listeners, the first-fix refresher and AroundMapHandler are given
 * this activity and use its public fields and static accessors. onPause and onResume turn location
 * and compass tracking off and on, and onResume also moves to the first pin.
 */
package com.zalnelix.phone.android.huochepiao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.bean.AgentInfo;
import com.sydedex.mapapi.GeoPoint;
import com.sydedex.mapapi.MapActivity;
import com.sydedex.mapapi.MapController;
import com.sydedex.mapapi.MapView;
import com.sydedex.mapapi.PoiItem;
import com.sydedex.mapapi.RouteOverlay;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AroundLocationOverlay;
import unnamed.AroundMapRefresher;
import unnamed.BackKeyListener;
import unnamed.PrevPoiClickListener;
import unnamed.NextPoiClickListener;
import unnamed.RouteClickListener;
import unnamed.AroundMapHandler;
import unnamed.AroundPoiOverlay;
import unnamed.LocationOverlay;

public class AroundMapMode extends MapActivity {
    protected static final String TAG = "AroundMapMode";
    public static final int REQUEST_CODE_LOCATION = 1002;
    public static final int REQUEST_CODE_ROUTE = 1002;
	public MapView mapView=null;
	public MapController mapController=null;
	GeoPoint centerPoint;
    private Address currentAddress = null;  
	private Location currentLocation = null;
    /**
     * The search radius in km. It defaults to 3.0 and is replaced by the "range" extra in
     * onCreate.
     */
    double range = 3.0d;
	public AroundPoiOverlay poiOverlay = null;
	/**
	 * Counts the items buildPoiItems creates. hasMore is derived from it.
	 */
	int poiCount = 0;
	public boolean hasMore = false;
	Drawable marker = null;
	LocationOverlay myLocationOverlay = null;	
	public ProgressDialog progressDialog = null;
	public RouteOverlay routeOverlay = null;
	/**
	 * The page size that the hasMore test in buildPoiItems checks against.
	 */
	int pageSize=10;
	private ArrayList agents = null;
    boolean forceBitmap = false; 
	
	public static Location getCurrentLocation(AroundMapMode mode){
		return mode.currentLocation;
	}
	
	/**
	 * The device's last known network fix when the map opened, the route's start while no new fix
	 * has come in.
	 */
	private Location lastLocation = null;

	public static Location getLastLocation(AroundMapMode mode){
		return mode.lastLocation;
	}

	public static Location setCurrentLocation(AroundMapMode mode, Location location){
		mode.currentLocation = location;
		return location;
	}

    /**
     * Static wrapper so outside code can show a short toast through the private showToast.
     */
    public static void displayToast(AroundMapMode mode, String text){
        mode.showToast(text);
    }
	
    private void showToast(String text){
        Toast.makeText(AroundMapMode.this, text, Toast.LENGTH_SHORT).show();
    }
	
    /**
     * Built during field initialization with this activity and exposed through getHandler.
     */
    private Handler handler = new AroundMapHandler(AroundMapMode.this);
    
    public static Handler getHandler(AroundMapMode mode){
    	return mode.handler;
    }

    public static Address getCurrentAddress(AroundMapMode mode){
        return mode.currentAddress;
    }

    public static ArrayList getAgents(AroundMapMode mode){
        return mode.agents;
    }

    private void initButtons(){
    	Button backBtn = (Button)findViewById(R.id.map_back_btn);
    	Button prevBtn = (Button)findViewById(R.id.prev_btn);
    	Button nextBtn = (Button)findViewById(R.id.next_btn);
    	Button routeBtn = (Button)findViewById(R.id.map_route_btn);
    	backBtn.setOnClickListener(new BackKeyListener(AroundMapMode.this));
    	prevBtn.setOnClickListener(new PrevPoiClickListener(AroundMapMode.this));
    	nextBtn.setOnClickListener(new NextPoiClickListener(AroundMapMode.this,prevBtn));    	
    	routeBtn.setOnClickListener(new RouteClickListener(AroundMapMode.this));     	
    }
    
    /**
     * Each agent's coords text is split on commas. The first part is parsed as longitude and the
     * second as latitude, and each is multiplied by 1e6 and truncated to int, so "116.5,40.25"
     * gives 116500000 and 40250000. Text without a comma or with non-numeric parts throws, and
     * nothing here catches it. A null or empty agent list gives an empty item list.
     */
    private List buildPoiItems(){
        List items = new ArrayList();	
		if(agents != null && agents.size() > 0){
			Iterator iter = agents.iterator();
			while(iter.hasNext()){
				AgentInfo agent = (AgentInfo)iter.next();
				String[] coords = agent.coords.split(",");
				double lng = Double.parseDouble(coords[0]); 
				double lat = Double.parseDouble(coords[1]); 				
				GeoPoint point = new GeoPoint((int) (lng * 1e6),(int) (lat * 1e6));				
				PoiItem item = new PoiItem(agent.id,point, agent.ticket_name,agent.ticket_address);
				items.add(item);
				poiCount++;
			}
		}
		// hasMore is true only when the count is a positive multiple of pageSize. With pageSize
		// 10, 10 or 20 items give true, while 7 or 0 give false, so a full page is taken to mean
		// more may follow.
		if(poiCount > 0 && (poiCount % pageSize == 0)){
			hasMore = true;
		} else {
			hasMore = false;
		}	
		return items;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // A force_raster resource of "1" forces bitmap mode. So does an API level of 4 or lower,
        // which Build.VERSION.SDK holds as a string. Otherwise vector mode is used.
        String forceRaster = getString(R.string.force_raster);
        forceBitmap = forceRaster.equals("1") ? true : false;
        if(Integer.valueOf(Build.VERSION.SDK).intValue() <= 4 || forceBitmap){
            setMapMode(MAP_MODE_BITMAP);
        } else {
            setMapMode(MAP_MODE_VECTOR);
        }
        // Hands this activity to the analytics agent's error reporting.
        MobclickAgent.onError(AroundMapMode.this);
		setContentView(R.layout.agent_around_mapmode);
        Intent intent = getIntent();
        agents = (ArrayList)intent.getSerializableExtra("agent_list");		
		currentAddress = (Address)intent.getParcelableExtra("currentAddress");
		range = intent.getDoubleExtra("range", 3.0d);
		// The last network fix may be null when the device has none.
		lastLocation = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		mapView = (MapView)findViewById(R.id.map_view);
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		// The map is centred only when an address extra came in, using its latitude and longitude
		// scaled by 1E6. The zoom of 13 is applied either way.
		if(currentAddress != null){
	         centerPoint = new GeoPoint((int)(currentAddress.getLatitude() * 1E6),(int)(currentAddress.getLongitude() * 1E6));
		 	 mapController.setCenter(centerPoint);
		}
		mapController.setZoom(13);
		myLocationOverlay = new AroundLocationOverlay(AroundMapMode.this, AroundMapMode.this, mapView);
		mapView.getOverlays().add(myLocationOverlay);
		marker = getResources().getDrawable(R.drawable.pin);
		// A drawable has no bounds until they are set, so the pin is given its natural size before
		// the overlay draws it.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),marker.getIntrinsicHeight());
		poiOverlay = new AroundPoiOverlay(marker,buildPoiItems(),AroundMapMode.this);
		poiOverlay.addToMap(mapView);
		// The refresher runs once the location overlay gets its first fix. It is registered after
		// both overlays are on the map.
		myLocationOverlay.runOnFirstFix(new AroundMapRefresher(AroundMapMode.this));
		initButtons();
	}	

    /**
     * 切换到后台
     */
	@Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPause(this);
		// Location and compass tracking stop while the screen is hidden, and onResume turns them
		// back on.
		myLocationOverlay.disableMyLocation();
		myLocationOverlay.disableCompass();	
	}

    /**
     * 回到前台
     */
	@Override
	protected void onResume() {
		super.onResume();
        MobclickAgent.onResume(this);
		myLocationOverlay.enableMyLocation();		
		myLocationOverlay.enableCompass();
		// Only when there is at least one pin does the map animate to the first one and open its
		// popup.
		if(poiOverlay.size()>0){
			mapController.animateTo(poiOverlay.getItem(0).getPoint());
			poiOverlay.showPopupWindow(0);
		}
	}
}

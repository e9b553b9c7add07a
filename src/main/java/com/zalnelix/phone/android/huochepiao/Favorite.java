/*
 * Shows the user's saved agents in a list backed by FavoriteDatabase. onCreate opens the database
 * helper and two lists, wires the buttons and the list view, then starts FavoriteLoadTask. The
 * task, the click listeners and the scroll listener are each built with this activity and work on
 * its state through the static accessors. The helper is closed in onDestroy.
 */
package com.zalnelix.phone.android.huochepiao;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;

import unnamed.FavoriteRefreshClickListener;
import unnamed.ClearFavoriteConfirmListener;
import unnamed.FavoriteItemClickListener;
import unnamed.FavoriteScrollListener;
import unnamed.FavoriteLoadTask;
import unnamed.FavoriteDatabase;

public class Favorite extends Activity{
	
    public static final String TAG = "Favorite";
    private FavoriteDatabase dbHelper = null;
    private SimpleAdapter favoriteAdapter = null;
    private ListView favoriteListView = null;
    private View footerView = null;
    /**
     * The rows the adapter draws from. Each entry is a map whose keys are the columnKeys entries.
     * favoriteDetails is a separate list that outside code gets through getFavoriteDetails.
     */
    private ArrayList favorites = null;
    private ArrayList favoriteDetails = null;
    private boolean autoLoad = true;
    /**
     * Parallel to viewIds: the value under columnKeys[i] is shown in view viewIds[i]. There are
     * four columns and no distance.
     */
    private final String[] columnKeys = new String[] { "name", "address", "time","phone" };
    private final int[] viewIds = new int[] {R.id.ticket_name,R.id.ticket_address, R.id.ticket_time, R.id.ticket_phone};
    private Button refreshButton = null;
    private Button clearButton = null;

    public static boolean isAutoLoad(Favorite favorite) {
        return favorite.autoLoad;
    }

    public static boolean setAutoLoad(Favorite favorite, boolean autoLoad) {
        favorite.autoLoad = autoLoad;
        return autoLoad;
    }

    public static ArrayList getFavorites(Favorite favorite) {
        return favorite.favorites;
    }

    public static ArrayList getFavoriteDetails(Favorite favorite) {
        return favorite.favoriteDetails;
    }

    public static SimpleAdapter getFavoriteAdapter(Favorite favorite) {
        return favorite.favoriteAdapter;
    }

    public static FavoriteDatabase getDbHelper(Favorite favorite) {
        return favorite.dbHelper;
    }

    public static View getFooterView(Favorite favorite) {
        return favorite.footerView;
    }
    
    /**
     * Creates the helper and both lists. It must run before initListView, because the adapter is
     * given the favorites list itself.
     */
    private void initDbHelper(){
    	dbHelper = new FavoriteDatabase(this);
        favorites = new ArrayList();
        favoriteDetails = new ArrayList();    	
    }
    
    private void initButtons(){
    	refreshButton = (Button)findViewById(R.id.clear_btn);
    	refreshButton.setOnClickListener(new FavoriteRefreshClickListener(Favorite.this));
    	clearButton = (Button)findViewById(R.id.back_btn);
    	clearButton.setOnClickListener(new ClearFavoriteConfirmListener(Favorite.this));
    }
        
    private void initListView(){
        // The adapter wraps the favorites list directly, so rows added to it appear once the
        // adapter is told its data changed.
        favoriteAdapter = new SimpleAdapter(Favorite.this,favorites, R.layout.detail_list_item, columnKeys, viewIds);
        favoriteListView = (ListView) findViewById(R.id.favorite_list);
        footerView = LayoutInflater.from(Favorite.this).inflate(R.layout.loading, null);
        favoriteListView.addFooterView(footerView);
        // The footer is added before setAdapter, as older ListView versions require. Its progress
        // bar starts hidden.
        footerView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        favoriteListView.setCacheColorHint(0);
        favoriteListView.setAdapter(favoriteAdapter);
        favoriteListView.setOnItemClickListener(new FavoriteItemClickListener(Favorite.this));
        favoriteListView.setOnScrollListener(new FavoriteScrollListener(Favorite.this));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_favorite);
        UMFeedbackService.enableNewReplyNotification(Favorite.this, NotificationType.AlertDialog);
        initDbHelper();
        initButtons();
        initListView();
        // Started last, with an empty argument array, so the adapter and footer it may update
        // already exist.
        new FavoriteLoadTask(Favorite.this).execute(new String[] {}); 
    }
    
    @Override
    protected void onDestroy(){ 	
        Log.i(TAG, "onDestroy()");
        super.onDestroy();
        // Closes the database helper opened in initDbHelper.
        dbHelper.close();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
         if(keyCode== KeyEvent.KEYCODE_BACK){
             // The back key goes to the activity this one is embedded in. Every other key gets the
             // default handling.
             return getParent().onKeyDown(keyCode, event);		
         }else{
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

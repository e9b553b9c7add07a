/*
 * Shows one hotel's details. onCreate reads the chosen hotel and the search request from the
 * intent, builds the detail and comments requests from them, fills the header views, wires four
 * tab buttons and starts HotelDetailTask. The rooms, features, comments and web views are built by
 * private methods that read detailResponse or commentsResponse. Those methods can therefore run
 * only after the responses are stored through setDetailResponse and setCommentsResponse. The
 * static accessors at the end take the activity as an argument and expose its private fields and
 * builders to the task and listener classes. Those classes share the pending flags, the scroll
 * offset and the responses only through these accessors.
 */
package com.zalnelix.phone.android.hotel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.hotel.bean.GetHotelCommentsReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelCommentsResp;
import com.zalnelix.phone.android.hotel.bean.GetHotelDetailReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelDetailResp;
import com.zalnelix.phone.android.hotel.bean.GetHotelListReq;
import com.zalnelix.phone.android.hotel.bean.HotelCommentItem;
import com.zalnelix.phone.android.hotel.bean.HotelItem;
import com.zalnelix.phone.android.hotel.bean.MHeader;
import com.zalnelix.phone.android.hotel.bean.RoomType;
import com.zalnelix.phone.android.huochepiao.R;
import com.mobclick.android.MobclickAgent;

import unnamed.AsyncImageLoader;
import unnamed.CommentsEntryListener;
import unnamed.HotelMapTabListener;
import unnamed.CommonUtils;
import unnamed.HotelCommentsTabListener;
import unnamed.HotelApiClient;
import unnamed.HotelDetailChromeClient;
import unnamed.HotelDetailTask;
import unnamed.HotelDetailWebClient;
import unnamed.HotelImageCallback;
import unnamed.ImageAdapter;
import unnamed.HotelRoomsTabListener;
import unnamed.RoomBookListener;
import unnamed.HotelFeaturesTabListener;

public class HotelDetail extends Activity {
    
	public static final String TAG = "HotelDetail";
	
	private TextView hotelNameView;
	private ImageView starView;
	private ImageView pictureView;
	private TextView addressView;
	private TextView districtView;
	private TextView ratingView;
	private TextView commentSummaryView;
	private LinearLayout contentLayout;
	
    /**
     * Each tab button gets its own listener in bindTabListeners. updateTabStyles resets all four
     * buttons to the unselected look.
     */
    private Button roomsTab, featuresTab, commentsTab, mapTab;
    private View galleryView;
    private View webContainer; 
    private View roomsView;
    private View featuresView;
    private View commentsView;

    private WebView webView; 
    private LinearLayout commentsLayout;
      private RelativeLayout commentsEntry;
	
	private HotelItem hotelItem;
	private GetHotelListReq listRequest;	
	private GetHotelDetailReq detailRequest;
	private GetHotelDetailResp detailResponse;
	private GetHotelCommentsReq commentsRequest;
	private GetHotelCommentsResp commentsResponse;

	private LayoutInflater inflater;
	private HotelApiClient hotelManager;
	
	private CommonUtils dateUtils;
	private ProgressDialog loadingDialog;

	/**
	 * Stays null until initData loads it from a string resource. It is then exposed unchanged
	 * through getMapUrl.
	 */
	private String mapUrl = null;
	/**
	 * Starts at 0 and changes only through addScrollOffset, which adds to it rather than replacing
	 * it.
	 */
	private int scrollOffset = 0;
	  
	/**
	 * Both load flags start true. The task and tab listeners set them through setCommentsPending and
	 * setMapPending and read them back with isCommentsPending and isMapPending.
	 */
	private boolean commentsPending = true;
	private boolean mapPending = true;	
	/**
	 * Running counter used as the booking button tag in buildRoomsView. It is a field and is not
	 * reset inside that method.
	 */
	private int roomIndex = 0;

	/**
	 * Created with the activity so bindHotelInfo can request the header picture as soon as it
	 * runs.
	 */
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
	private SharedPreferences preferences;
	private boolean loadImages;        // LoadImages setting
	private boolean nightMode;         // NightMode setting
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_detail);
        
        // The order matters. initData reads hotelItem and listRequest, so the extras must be read
        // first. bindHotelInfo needs loadImages and the views set up in initData, so initData must
        // come before it.
        readIntentExtras();
        initProgressDialog();
        initData();
        bindHotelInfo();
        bindTabListeners();
    
        // Started only after the requests, views and tab listeners exist. An empty argument array
        // is passed because the task is constructed with this activity.
        new HotelDetailTask(this).execute(new String[0]);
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
		// MobclickAgent.onPause here is paired with MobclickAgent.onResume in onResume, so each
		// visible period of this screen is reported as one session.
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
	
	private void bindHotelInfo() {
		hotelNameView = (TextView) findViewById(R.id.hotel_name);
		starView = (ImageView) findViewById(R.id.hotel_star);
		pictureView = (ImageView) findViewById(R.id.hotel_picture);
		addressView = (TextView) findViewById(R.id.hotel_address);
		districtView = (TextView) findViewById(R.id.hotel_district);
		ratingView = (TextView) findViewById(R.id.hotel_grade);
		commentSummaryView = (TextView) findViewById(R.id.hotel_commentSummary);
		
		hotelNameView.setText(hotelItem.HotelName);
		// Builds a drawable name from the star code and looks it up in the app package. For
		// example, StarCode 3 gives "star3". If no drawable has that name, getIdentifier returns
		// 0, and setBackgroundResource(0) leaves no background.
		starView.setBackgroundResource(getResources().getIdentifier("star"+hotelItem.StarCode,"drawable","com.zalnelix.phone.android.huochepiao"));		
		if (loadImages) {
			// The image arrives asynchronously through a callback built with this activity. Its
			// target view is reachable through getPictureView. When images are off, a local blank
			// drawable is shown instead.
			imageLoader.loadDrawable(hotelItem.PicUrl, new HotelImageCallback(this));
		} else {
			pictureView.setImageResource(R.drawable.small_blank);
		}
		addressView.setText(hotelItem.Address);
		districtView.setText(hotelItem.DistrictName);
		// Appending "" turns the number into a String. setText(int) would instead treat the value
		// as a resource id.
		ratingView.setText(hotelItem.Rating + "");
		// For example, 120 good and 5 bad comments display as "120好评/5差评".
		commentSummaryView.setText(hotelItem.GoodCommentCount + "好评/" + hotelItem.BadCommentCount + "差评");
	}
	
	
	private void initData() {
		detailRequest = new GetHotelDetailReq();
		commentsRequest = new GetHotelCommentsReq();
		hotelManager = HotelApiClient.getInstance(this);

		dateUtils = CommonUtils.getInstance();
		// initialize all layouts from xml
		contentLayout = (LinearLayout) findViewById(R.id.hotel_detail_main);
		inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);		
        // The comments view is inflated here, before any comments are loaded, so getCommentsView
        // never returns null after onCreate. The other tab views are inflated only when their
        // build methods run.
        commentsView = inflater.inflate(R.layout.hotel_comment_layout, null);
        
		mapUrl = getString(R.string.huoche_piao_jiu_dian_xiang_qing_ym);
		
		MHeader header = MHeader.getInstance(this);
		detailRequest.Header = header;
		detailRequest.HotelId = hotelItem.HotelId;
		// The check-in and check-out dates are copied from the list search request, so the detail
		// query uses the same stay as the hotel list.
		detailRequest.CheckInDate = listRequest.CheckInDate;
		detailRequest.CheckOutDate = listRequest.CheckOutDate;
		detailRequest.CurrencySupport = false;
		
		commentsRequest.Header = header;
		commentsRequest.HotelId = hotelItem.HotelId;
		// The first comments request asks for page 0 with 20 items per page.
		commentsRequest.PageSize = 20;
		commentsRequest.PageIndex = 0;
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// When a setting has never been stored, images default to on and night mode defaults to
		// off.
		loadImages = preferences.getBoolean(getString(R.string.option_load_images), true);
		nightMode = preferences.getBoolean(getString(R.string.option_night_mode), false);
		
	}
	
	private void initProgressDialog() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setTitle("提示");
		loadingDialog.setMessage("载入中，请稍候...");
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setIndeterminate(false);
		// The dialog can't be dismissed by the user. Callers show and hide it through
		// getLoadingDialog.
		loadingDialog.setCancelable(false);
	}
	
	// Read the hotel item and the list request from Intent Extras
	private void readIntentExtras() {
		
		// Any failure, including a wrong type in an extra, is only logged and leaves the field
		// null. initData then dereferences hotelItem and listRequest.
		try {
			Intent intent = getIntent();
			hotelItem = (HotelItem) intent.getSerializableExtra("HotelItem");
			listRequest = (GetHotelListReq) intent.getSerializableExtra("GetHotelListReq");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	/**
	 * Reads detailResponse.PicUrls, so this method must run only after setDetailResponse has
	 * stored a response. It uses the same scroll layout as buildWebView.
	 */
	private void buildPicturesView() {
		galleryView = inflater.inflate(R.layout.scroll, null);
		ImageAdapter imageAdapter = new ImageAdapter(this, detailResponse.PicUrls, R.drawable.h1);
        Gallery gallery = (Gallery) galleryView.findViewById(R.id.g);
        gallery.setAdapter(imageAdapter);        
	}
	
	private void bindTabListeners() {
		roomsTab = (Button) findViewById(R.id.tab_photos);
		// The button fields are bound to ids whose names don't match them. The listeners follow
		// the fields, not the ids.
		featuresTab = (Button) findViewById(R.id.tab_rooms);
		commentsTab = (Button) findViewById(R.id.tab_features);
		mapTab = (Button) findViewById(R.id.tab_comments);
		
		roomsTab.setOnClickListener(new HotelRoomsTabListener(this));
		featuresTab.setOnClickListener(new HotelFeaturesTabListener(this));
		commentsTab.setOnClickListener(new HotelCommentsTabListener(this));
		mapTab.setOnClickListener(new HotelMapTabListener(this));
	}
	
	/**
	 * Resets every tab to its unselected look. The rooms tab keeps the middle-position background
	 * and the map tab the last-position one. The caller then highlights the active tab.
	 */
	private void updateTabStyles() {
		roomsTab.setBackgroundResource(R.drawable.tab_bg_middle_p);
		roomsTab.setTextColor(getResources().getColor(R.color.content_content));
		featuresTab.setBackgroundResource(R.drawable.tab_bg_c);
		featuresTab.setTextColor(getResources().getColor(R.color.content_content));
		commentsTab.setBackgroundResource(R.drawable.tab_bg_c);
		commentsTab.setTextColor(getResources().getColor(R.color.content_content));
		mapTab.setBackgroundResource(R.drawable.tab_bg_last_c);
		mapTab.setTextColor(getResources().getColor(R.color.content_content));
	}

	// inflate the web container and configure its web view
	private void buildWebView() {	
		// Inflates a fresh container on each call, replacing the webContainer and webView fields
		// that getWebContainer and getWebView return.
		webContainer = inflater.inflate(R.layout.scroll, null);
		webView = (WebView) webContainer.findViewById(R.id.webview);
        webView.setWebViewClient(new HotelDetailWebClient(this));
        webView.setWebChromeClient(new HotelDetailChromeClient(this));
        
        WebSettings settings = webView.getSettings();		
        // JavaScript and file access are enabled, while zoom controls and zoom are turned off. The
        // page is shown at a fixed 100% scale with no scrollbars.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setInitialScale(100);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
	}	
	
	/**
	 * Inflates one room_info row per entry in detailResponse.Rooms and adds each row to the
	 * rooms_main layout in list order. An empty Rooms list leaves the layout empty, and a null
	 * list throws.
	 */
	private void buildRoomsView() {
		roomsView = inflater.inflate(R.layout.rooms_main, null);
		LinearLayout roomsLayout = (LinearLayout) roomsView.findViewById(R.id.rooms_main);
		for (RoomType roomType: detailResponse.Rooms){
		View aRoomView = inflater.inflate(R.layout.room_info, null);
		TextView rmbView = (TextView) aRoomView.findViewById(R.id.rmb);
		TextView roomTypeNameView = (TextView) aRoomView.findViewById(R.id.room_type_name);
		TextView roomDescriptionView = (TextView) aRoomView.findViewById(R.id.room_description);
		TextView roomPriceView = (TextView) aRoomView.findViewById(R.id.room_price);
		Button roomBookButton = (Button) aRoomView.findViewById(R.id.room_book);	
		// The tag is the counter's value for this row. For example, starting from 0, the third
		// room's button gets tag 2.
		roomBookButton.setTag(roomIndex);
		
		roomTypeNameView.setText(roomType.RoomTypeName);
		roomDescriptionView.setText(roomType.Description);
		rmbView.setText(roomType.Currency.equalsIgnoreCase("RMB") ? "\uffe5" : roomType.Currency);
		roomPriceView.setText(roomType.TotalPrice + "");
		// A room that is not available gets the sold-out background and no click listener. Only
		// available rooms can reach RoomBookListener.
		if (!roomType.IsAvailable) {
			roomBookButton.setBackgroundResource(R.drawable.sold_out);
			roomBookButton.setTextColor(getResources().getColor(R.color.content_content));
			roomBookButton.setClickable(false);
		} else {
			roomBookButton.setOnClickListener(new RoomBookListener(this));
		}
		roomsLayout.addView(aRoomView);
		roomIndex++;
		}
	}
	
	private void buildFeaturesView() {
		featuresView = inflater.inflate(R.layout.features_main, null);
		TextView featureInfoTV = (TextView) featuresView.findViewById(R.id.hotel_feature);
		TextView generalAmenitiesTV = (TextView) featuresView.findViewById(R.id.general_amenities);
		TextView trafficAndAroundInformationsTV = (TextView) featuresView.findViewById(R.id.traffic_and_aound_informations);
		
		featureInfoTV.setText(detailResponse.FeatureInfo);
		generalAmenitiesTV.setText(detailResponse.GeneralAmenities);
		trafficAndAroundInformationsTV.setText(detailResponse.TrafficAndAroundInformations);
		
	}

	/**
	 * Assigns commentsLayout, so it must run before buildCommentViews, which adds rows to that
	 * layout.
	 */
	private void buildCommentsSummary() {
		commentsLayout = (LinearLayout) commentsView.findViewById(R.id.comments_main);
		TextView commentSummaryTV = (TextView) commentsView.findViewById(R.id.comment_summary);
		TextView commentCountSummaryTV = (TextView) commentsView.findViewById(R.id.comment_count_summary);
		
		commentSummaryTV.setText(commentsResponse.GoodCount + "好评/" + commentsResponse.BadCount + "差评");
		// For example, a TotalCount of 37 displays as "共37条点评".
		commentCountSummaryTV.setText("共" +  commentsResponse.TotalCount + "条点评");				
		
		commentsEntry = (RelativeLayout) commentsView.findViewById(R.id.hotel_commets_entry);
		commentsEntry.setOnClickListener(new CommentsEntryListener(this));
	}
	
	private void buildCommentViews() {		
		// Each call appends one row per comment in commentsResponse.Comments to commentsLayout.
		// Earlier rows are not removed, so calling it for each fetched page adds that page's rows
		// after the earlier ones.
		for (HotelCommentItem hotelCommentItem : commentsResponse.Comments){
			View aCommentView = inflater.inflate(R.layout.hotel_comment_item, null);
			TextView userNameView = (TextView) aCommentView.findViewById(R.id.title);
			TextView commentDateView = (TextView) aCommentView.findViewById(R.id.comment_date);
			ImageView recommendView = (ImageView) aCommentView.findViewById(R.id.recommend);
			TextView commentView = (TextView) aCommentView.findViewById(R.id.comment);
			userNameView.setText("用户：" + hotelCommentItem.UserName);
			// The comment time is converted by CommonUtils.formatJsonDate into a yyyy-MM-dd
			// string.
			commentDateView.setText(dateUtils.formatJsonDate(hotelCommentItem.CommentDateTime, "yyyy-MM-dd"));
			// RecommendType 0 shows the good icon and 2 shows the bad icon. Any other value leaves
			// the icon the layout defines.
			if (hotelCommentItem.RecommendType == 0) {
				recommendView.setImageResource(R.drawable.ico_good);
			} else if(hotelCommentItem.RecommendType == 2) {
				recommendView.setImageResource(R.drawable.ico_bad);
			}		
			commentView.setText(hotelCommentItem.Content);
			commentsLayout.addView(aCommentView);
		}
	}
	/**
	 * These static methods take the activity as a parameter and give code outside the class its
	 * only access to the private builders and fields.
	 */
	public static void bindCommentsSummary(HotelDetail activity) {
		activity.buildCommentsSummary();
	}
    
	public static void    addCommentViews(HotelDetail activity) {
		activity.buildCommentViews();
	}

	public static int getScrollOffset(HotelDetail activity) {
		return activity.scrollOffset;
	}

	public static RelativeLayout getCommentsEntry(HotelDetail activity) {
		return activity.commentsEntry;
	}

	/**
	 * Returns the new total. For example, an offset of 0 followed by adding 120 returns 120, and
	 * adding 80 next returns 200.
	 */
	public static int addScrollOffset(HotelDetail activity, int offset) {
		return activity.scrollOffset += offset;
	}

	public static ProgressDialog getLoadingDialog(HotelDetail activity) {
		return activity.loadingDialog;
	}

	/**
	 * Like the other setters here, it returns the value it just stored.
	 */
	public static GetHotelCommentsResp setCommentsResponse(HotelDetail activity, GetHotelCommentsResp commentsResponse) {
		activity.commentsResponse = commentsResponse;
		return commentsResponse;
	}

	public static GetHotelDetailResp setDetailResponse(HotelDetail activity, GetHotelDetailResp detailResponse) {
		activity.detailResponse = detailResponse;
		return detailResponse;
	}

	public static boolean setMapPending(HotelDetail activity, boolean b) {
		activity.mapPending = b;
		return b;
	}

	public static void updateTabs(HotelDetail activity) {
		activity.updateTabStyles();
		
	}

	public static boolean setCommentsPending(HotelDetail activity, boolean b) {
		activity.commentsPending = b;
		return b;
	}
	
	public static Button getRoomsTab(HotelDetail activity) {
		return activity.roomsTab;
	}


	public static LinearLayout getContentLayout(HotelDetail activity) {
		return activity.contentLayout;
	}
	public static View getRoomsView(HotelDetail activity) {
		return activity.roomsView;
	}
	public static Button getFeaturesTab(HotelDetail activity) {
		return activity.featuresTab;
	}
	public static Button getCommentsTab(HotelDetail activity) {
		return activity.commentsTab;
	}
	
	public static View getFeaturesView(HotelDetail activity) {
		return activity.featuresView;
	}
	public static Button getMapTab(HotelDetail activity) {
		return activity.mapTab;
	}
	
	public static View getCommentsView(HotelDetail activity) {
		return activity.commentsView;
	}
 
	
	public static View getWebContainer(HotelDetail activity) {
		return activity.webContainer;
	}
	
	public static boolean isMapPending(HotelDetail activity) {
		return activity.mapPending;
	}
	
	
	public static HotelApiClient getHotelManager(HotelDetail activity) {
		return activity.hotelManager;
	}

	public static ImageView getPictureView(HotelDetail activity) {
		return activity.pictureView;
	}

	public static GetHotelListReq getListRequest(HotelDetail activity) {
		return activity.listRequest;
	}

	public static GetHotelDetailReq getDetailRequest(HotelDetail activity) {
		return activity.detailRequest;
	}

	public static boolean isNightMode(HotelDetail activity) {
		return activity.nightMode;
	}

	public static WebView getWebView(HotelDetail activity) {
		return activity.webView;
	}
	
	public static GetHotelDetailResp getDetailResponse(HotelDetail activity) {
		return activity.detailResponse;
	}

	public static void buildRoomsView(HotelDetail activity) {
		activity.buildRoomsView();
	}

	public static void buildFeaturesView(HotelDetail activity) {
		activity.buildFeaturesView();
	}

	public static void buildWebView(HotelDetail activity) {
		activity.buildWebView();
		
	}
	
	public static boolean isCommentsPending(HotelDetail activity) {
		return activity.commentsPending;
	}

	public static String getMapUrl(HotelDetail activity) {
		return activity.mapUrl;
	}

	public static GetHotelCommentsReq getCommentsRequest(HotelDetail activity) {
		return activity.commentsRequest;
	}

	public static GetHotelCommentsResp getCommentsResponse(HotelDetail activity) {
		return activity.commentsResponse;
	}

}

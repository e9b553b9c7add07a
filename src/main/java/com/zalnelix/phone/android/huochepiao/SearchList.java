/*
 * An agent list screen that the user filters with three cascading spinners for province, city and
 * district, or that opens in search mode when launched with a search intent. onCreate builds the
 * backing lists, then the spinners, then the list view with its footer and finally the search
 * button, and only then starts LoadAgentsTask. Each piece of screen state lives in a private
 * field. The listener and task classes it creates read and change that state through the static
 * accessors below, so those objects and this activity share one set of lists, adapters, selections
 * and flags.
 */
package com.zalnelix.phone.android.huochepiao;

import android.app.Activity;
import android.content.Intent;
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

import java.util.ArrayList;

import unnamed.CitySelectedListener;
import unnamed.AgentQuery;
import unnamed.VillageSelectedListener;
import unnamed.LoadAgentsTask;
import unnamed.ProvinceSelectedListener;
import unnamed.AgentSearchItemClickListener;
import unnamed.LoadMoreScrollListener;
import unnamed.SearchClickListener;

public class SearchList extends Activity
{
  public static final String TAG = "SearchList";
  /**
   * Starts false along with cityChosen; outside code changes both only through setProvinceChosen
   * and setCityChosen.
   */
  private boolean provinceChosen;
  private boolean cityChosen;
  private ArrayList cityList;
  private Spinner citySpinner;
  private ArrayAdapter cityAdapter;
  /**
   * The SimpleAdapter keeps a reference to this list, so its rows must be changed in place and the
   * adapter notified. Assigning a new list to this field after initListView would leave the
   * adapter showing the old one.
   */
  private ArrayList dataList;
  private ArrayList districtList;
  private Spinner districtSpinner;
  private ArrayAdapter districtAdapter;
  private View footerView;
  /**
   * Starts true in the constructor; isBusy and setBusy are how the tasks and scroll listener read
   * and flip it.
   */
  private boolean busy;
  private boolean isSearch;
  private AgentQuery manager;
  /**
   * Paired by index with toViewIds, so both arrays must keep the same length and order: key
   * "phone" at index 3 fills R.id.agent_phone at index 3.
   */
  private String[] mapKeys;
  private ArrayList provinceList;
  private Spinner provinceSpinner;
  private ArrayAdapter provinceAdapter;
  private ArrayList resultList;
  private SimpleAdapter listAdapter;
  private Button searchButton;
  private String searchQuery;
  private String selectedCity;
  private String selectedDistrict;
  private String selectedProvince;
  private String regionType;
  private int[] toViewIds;
  private TextView titleView;
  private ListView listView;
  
  
  public SearchList() {
	this.footerView = null;
	this.manager = null;
	this.busy = true;
	this.mapKeys = new String[] { "name", "address", "time", "phone" };
	this.toViewIds = new int[] { R.id.agent_name, R.id.agent_address, R.id.agent_hours, R.id.agent_phone };
	this.provinceList = new ArrayList();
	this.cityList = new ArrayList();
	this.districtList = new ArrayList();
	this.provinceChosen = false;
	this.cityChosen = false;
	// These three defaults equal the single seed entry that initSpinners puts in each list, so
	// position 0 of every spinner matches the stored selection at startup.
	this.selectedProvince = "全国";
	this.selectedCity = "全部";
	this.selectedDistrict = "全部";
	this.regionType = "province";
	this.searchQuery = null;
	this.isSearch = false;
	this.titleView = null;
	this.listView = null;
  }

  // Accessors used by the listeners and tasks outside this class.

  public static String setSelectedProvince(SearchList list, String value)
  {
    list.selectedProvince = value;
    return value;
  }

  public static ArrayList getResultList(SearchList list)
  {
    return list.resultList;
  }

  /**
   * Throws NullPointerException if called before initSpinners has looked up the three spinners.
   */
  public static void applySpinnersClickable(SearchList list, Boolean clickable)
  {
    list.setSpinnersClickable(clickable);
  }

  public static boolean setProvinceChosen(SearchList list, boolean value)
  {
    list.provinceChosen = value;
    return value;
  }

  public static String setRegionType(SearchList list, String value)
  {
    list.regionType = value;
    return value;
  }

  public static boolean isBusy(SearchList list)
  {
    return list.busy;
  }

  public static boolean setCityChosen(SearchList list, boolean value)
  {
    list.cityChosen = value;
    return value;
  }

  public static String setSelectedCity(SearchList list, String value)
  {
    list.selectedCity = value;
    return value;
  }

  /**
   * Returns the live list that provinceAdapter wraps, so a caller that edits it must call
   * notifyDataSetChanged on the matching adapter for the spinner to update; getCityList and
   * getDistrictList work the same way.
   */
  public static ArrayList getProvinceList(SearchList list)
  {
    return list.provinceList;
  }

  public static boolean setBusy(SearchList list, boolean value)
  {
    list.busy = value;
    return value;
  }

  public static String getSelectedProvince(SearchList list)
  {
    return list.selectedProvince;
  }

  public static String setSelectedDistrict(SearchList list, String value)
  {
    list.selectedDistrict = value;
    return value;
  }

  public static ArrayList getCityList(SearchList list)
  {
    return list.cityList;
  }

  public static Spinner getCitySpinner(SearchList list)
  {
    return list.citySpinner;
  }

  public static ArrayAdapter getCityAdapter(SearchList list)
  {
    return list.cityAdapter;
  }

  public static ArrayList getDistrictList(SearchList list)
  {
    return list.districtList;
  }

  public static Spinner getDistrictSpinner(SearchList list)
  {
    return list.districtSpinner;
  }

  public static ArrayAdapter getDistrictAdapter(SearchList list)
  {
    return list.districtAdapter;
  }

  public static ArrayList getDataList(SearchList list)
  {
    return list.dataList;
  }

  public static SimpleAdapter getListAdapter(SearchList list)
  {
    return list.listAdapter;
  }

  public static String getSelectedCity(SearchList list)
  {
    return list.selectedCity;
  }

  public static boolean isProvinceChosen(SearchList list)
  {
    return list.provinceChosen;
  }

  public static String getSelectedDistrict(SearchList list)
  {
    return list.selectedDistrict;
  }

  public static boolean isCityChosen(SearchList list)
  {
    return list.cityChosen;
  }

  public static String getSearchQuery(SearchList list)
  {
    return list.searchQuery;
  }

  public static String getRegionType(SearchList list)
  {
    return list.regionType;
  }

  public static AgentQuery getManager(SearchList list)
  {
    return list.manager;
  }

  public static View getFooterView(SearchList list)
  {
    return list.footerView;
  }

  private void initSearchButton()
  {
    this.searchButton = ((Button) findViewById(R.id.agent_search_button));
    // Search mode depends only on the launching intent's action; the query comes from its "query"
    // extra.
    if (Intent.ACTION_SEARCH.equals(getIntent().getAction()))
    {
      this.isSearch = true;
      this.searchQuery = getIntent().getStringExtra("query");
      // The button takes no space and gets no click listener in search mode.
      this.searchButton.setVisibility(View.GONE);
      this.titleView = ((TextView)findViewById(R.id.agent_search_title));
      this.titleView.setText("\"" + this.searchQuery + "\"" + "的搜索结果");
    }
    else {
    	searchButton.setOnClickListener(new SearchClickListener(this));
    }
  }
  
  /**
   * The Boolean is unboxed for each setClickable call, so a null argument throws
   * NullPointerException at the first spinner.
   */
  private void setSpinnersClickable(Boolean clickable)
  {
    this.provinceSpinner.setClickable(clickable);
    this.citySpinner.setClickable(clickable);
    this.districtSpinner.setClickable(clickable);
  }

  private void initData()
  {
    // Must run before initListView, which builds the SimpleAdapter on dataList; resultList is
    // exposed to outside code through getResultList.
    this.dataList = new ArrayList();
    this.resultList = new ArrayList();
    this.manager = AgentQuery.getInstance(this);
  }

  private void initListView()
  {
    this.listAdapter = new SimpleAdapter(this, this.dataList, R.layout.agent_list_item, this.mapKeys, this.toViewIds);
    this.listView = ((ListView)findViewById(R.id.agent_search_listview));
    // The footer is inflated without a parent because addFooterView attaches it to the list.
    this.footerView = LayoutInflater.from(this).inflate(R.layout.loading, null);
    // Added before setAdapter, since older ListView versions reject a footer added after an
    // adapter is set.
    this.listView.addFooterView(this.footerView);
    // The progress bar stays hidden until outside code, which can reach the footer through
    // getFooterView, shows it.
    this.footerView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    // A zero (transparent) cache colour hint stops the list from drawing a solid background while
    // it scrolls.
    this.listView.setCacheColorHint(0);
    this.listView.setAdapter(this.listAdapter);
    this.listView.setOnItemClickListener(new AgentSearchItemClickListener(this));
    this.listView.setOnScrollListener(new LoadMoreScrollListener(this));
  }

  private void initSpinners()
  {
    // Each list starts with exactly one entry, so before any data loads every spinner has a single
    // selectable item at position 0.
    this.provinceList.add("全国");
    this.cityList.add("全部");
    this.districtList.add("全部");
    this.provinceSpinner = ((Spinner)findViewById(R.id.province_spinner));
    this.provinceAdapter = new ArrayAdapter(this, R.layout.agent_myspinner, this.provinceList);
    this.provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.provinceSpinner.setAdapter(this.provinceAdapter);
    this.provinceSpinner.setSelection(0);
    this.provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
    this.citySpinner = ((Spinner)findViewById(R.id.city_spinner));
    this.cityAdapter = new ArrayAdapter(this, R.layout.agent_myspinner, this.cityList);
    this.cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.citySpinner.setAdapter(this.cityAdapter);
    this.citySpinner.setSelection(0);
    this.citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
    this.districtSpinner = ((Spinner)findViewById(R.id.district_spinner));
    this.districtAdapter = new ArrayAdapter(this, R.layout.agent_myspinner, this.districtList);
    this.districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.districtSpinner.setAdapter(this.districtAdapter);
    this.districtSpinner.setSelection(0);
    this.districtSpinner.setOnItemSelectedListener(new VillageSelectedListener(this));
  }

  /**
   * The init order matters: the list adapter needs dataList from initData, and everything that
   * touches the spinners needs initSpinners to have run.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.agent_search_list);
    UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);
    initData();
    initSpinners();
    initListView();
    initSearchButton();
    // Started last and with no arguments, so the task finds the lists, adapters, spinners and
    // footer already set up.
    new LoadAgentsTask(this).execute(new String[0]);
  }

  protected void onDestroy()
  {
    Log.i("SearchList", "onDestroy()");
    super.onDestroy();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean ret = false;
    // SEARCH is ignored when already showing search results. On BACK:
    // when not in search mode, Back is forwarded to the hosting activity group. getParent() is
    // non-null only when this activity is embedded.
    if ((keyCode == KeyEvent.KEYCODE_SEARCH) && (!this.isSearch))
    {
      onSearchRequested();
      ret = true;
    }
    else if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.searchQuery == null))
    {
      ret = getParent().onKeyDown(keyCode, event);
    }
    else
    {
      ret = super.onKeyDown(keyCode, event);
    }
    return ret;
  }

  public void onPause()
  {
    Log.i("SearchList", "onPause()");
    super.onPause();
    // MobclickAgent.onPause here pairs with MobclickAgent.onResume in onResume; the two calls
    // bracket each visible session for the analytics library.
    MobclickAgent.onPause(this);
  }

  public void onResume()
  {
    Log.i("SearchList", "onResume()");
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public void onStart()
  {
    Log.i("SearchList", "onStart()");
    super.onStart();
  }

  public void onStop()
  {
    Log.i("SearchList", "onStop()");
    super.onStop();
  }
}

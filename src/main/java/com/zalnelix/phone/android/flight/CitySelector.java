/*
 * Lets the user pick a city from a sectioned, searchable list. onCreate loads cities from
 * FlightDataSource into cityList and derives displayList from it with section header rows. It then
 * hands the activity to the adapter, the item listener and the search watcher, and the static
 * accessors let that outside code read and change private state such as the lists, selectedCity
 * and the overlay. While the list scrolls, onScroll shows the letter of a row near the middle of
 * the screen in a floating overlay, and hideOverlayTask hides it one second after the last scroll
 * event. The resumed flag limits overlay updates to the time between onResume and onPause.
 */
package com.zalnelix.phone.android.flight;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

import java.util.ArrayList;

import unnamed.CitySearchWatcher;
import unnamed.CitySelectorAdapter;
import unnamed.CitySelectorItemListener;
import unnamed.CitySelectorHideRunnable;
import unnamed.CitySelectorShowRunnable;
import unnamed.City;
import unnamed.FlightDataSource;
import unnamed.GlobalUtils;

public class CitySelector extends Activity implements OnScrollListener {

    private ListView listView;

    private LayoutInflater inflater;
    private WindowManager windowManager;

    private FlightDataSource cityDatabase;
    private GlobalUtils sectionHelper;

    private TextView overlayView;
    /**
     * Records whether overlayView is shown, so hideOverlay and onScroll change its visibility only
     * when it actually switches.
     */
    private boolean overlayVisible;
    /**
     * True only between onResume and onPause; onScroll does nothing while it is false.
     */
    private boolean resumed;

    private AutoCompleteTextView searchInput;

    /**
     * cityList holds the plain cities, and displayList is cityList with section header rows added;
     * onScroll indexes displayList. Both lists become null in onDestroy, so the accessors return
     * null after that.
     */
    private ArrayList cityList = new ArrayList();
    private ArrayList displayList = new ArrayList();

    private CitySelectorHideRunnable hideOverlayTask = new CitySelectorHideRunnable(this, null);

    private String lastLetter = "";
    /**
     * onCreate replaces this with the intent's city_selected extra, and setSelectedCity lets
     * outside code change it.
     */
    private String selectedCity = "北京";

    Handler handler = new Handler();

    public static String setSelectedCity(CitySelector citySelector, String value) {
        citySelector.selectedCity = value;
        return value;
    }

    public static ArrayList getDisplayList(CitySelector citySelector) {
        return citySelector.displayList;
    }

    public static boolean setResumed(CitySelector citySelector, boolean value) {
        citySelector.resumed = value;
        return value;
    }

    public static String getSelectedCity(CitySelector citySelector) {
        return citySelector.selectedCity;
    }

    public static ArrayList getCityList(CitySelector citySelector) {
        return citySelector.cityList;
    }

    private void hideOverlay() {
        if (overlayVisible) {
            overlayVisible = false;
            overlayView.setVisibility(View.GONE);
        }
    }

    public static void hideOverlayFor(CitySelector citySelector) {
        citySelector.hideOverlay();
    }

    public static LayoutInflater getInflater(CitySelector citySelector) {
        return citySelector.inflater;
    }

    public static TextView getOverlayView(CitySelector citySelector) {
        return citySelector.overlayView;
    }

    public static WindowManager getWindowManager(CitySelector citySelector) {
        return citySelector.windowManager;
    }

    /**
     * Empties the old list object before swapping in the new one from addSectionHeaders, so anyone
     * still holding the old reference from getDisplayList sees an empty list. Call this again
     * whenever cityList changes.
     */
    public void refreshDisplayList() {
        displayList.clear();
        displayList = sectionHelper.addSectionHeaders(cityList);
    }

    public void initViews() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        listView.setOnScrollListener(this);

        // Inflated with no parent and kept INVISIBLE. The posted CitySelectorShowRunnable runs on
        // the main thread only after the current message, here onCreate, has returned.
        overlayView = (TextView) inflater.inflate(R.layout.list_position, null);
        overlayView.setVisibility(View.INVISIBLE);
        handler.post(new CitySelectorShowRunnable(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityDatabase = new FlightDataSource(this);
        sectionHelper = GlobalUtils.getInstance();

        selectedCity = getIntent().getStringExtra("city_selected");
        cityList = cityDatabase.getCities();
        refreshDisplayList();

        setContentView(R.layout.city_select_layout);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //初始化数据
        listView = (ListView) findViewById(R.id.city_list_view);
        CitySelectorAdapter adapter = new CitySelectorAdapter(this);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new CitySelectorItemListener(this));
        //文本监听
        searchInput = (AutoCompleteTextView) findViewById(R.id.searchField);
        searchInput.addTextChangedListener(new CitySearchWatcher(this, adapter));
        // initViews uses listView and inflater, so it must run after both are assigned.
        initViews();
    }

    protected void onDestroy() {
        super.onDestroy();
        // windowManager is assigned only in initViews, so this check covers an activity destroyed
        // before that ran.
        if (windowManager != null) {
            windowManager.removeView(overlayView);
        }
        resumed = false;
        cityList.clear();
        displayList.clear();
        cityList = null;
        displayList = null;
        cityDatabase.close();
        System.gc();
    }

    public void onPause() {
        super.onPause();
        // Hides the overlay and clears resumed, so later scroll events cannot show it again while
        // the activity is paused.
        hideOverlay();
        resumed = false;
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        resumed = true;
        MobclickAgent.onResume(this);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        String letter;
        //需要显示在TOP的第一个索引
        int index;
        // Scroll events that arrive while paused or destroyed are ignored, so the overlay is never
        // touched then.
        // A search that matches nothing leaves no visible rows, so there is no letter to show.
        if (resumed && visibleItemCount > 0) {
            // Picks the row near the middle of the visible range. For example, firstVisibleItem 10
            // with 8 visible rows gives 10 + 3 = 13. If visibleItemCount is 1 the result is
            // firstVisibleItem - 1, held at 0 at the top of the list.
            index = Math.max(0, firstVisibleItem + ((visibleItemCount / 2) - 1));
            City city = (City) displayList.get(index);
            letter = city.getJianPin();
            // Header rows show the fixed SECTION_TITLE_WRAPPED text. City rows show the first
            // character of their jianpin, so that string must not be empty.
            if (city.getType() == City.TYPE_HEADER) {
                letter = City.SECTION_TITLE_WRAPPED;
            } else {
                letter = letter.substring(0, 1);
            }
            // While the overlay is hidden, it becomes visible only when this event's letter
            // matches the letter from the previous event, so one scroll event alone never reveals
            // it.
            if ((!overlayVisible) && (letter.equals(lastLetter))) {
                overlayVisible = true;
                overlayView.setVisibility(View.VISIBLE);
            }
            overlayView.setTextSize(40);
            overlayView.setText(letter);
            // Cancelling the pending hide before posting it again makes the overlay disappear 1000
            // ms after the last scroll event rather than the first.
            handler.removeCallbacks(hideOverlayTask);
            handler.postDelayed(hideOverlayTask, 1000);
            lastLetter = letter;
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
}

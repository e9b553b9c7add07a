/*
 * Activity that shows one trip post: its title, its content and a favorite button. onCreate reads
 * the post and an "atype" string from the intent. When the type is "Favorite" it shows the content
 * carried in the post; otherwise it starts PostDetailContentTask to fetch it. PostDetailFavTask
 * starts in either case. The tasks and the click listener share the views, the DAO, the loader and
 * the favorited, favoriteUpdating and contentLoading flags through static accessors.
 */
package com.zalnelix.phone.android.trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.bean.PostInfo;
import com.mobclick.android.MobclickAgent;

import unnamed.PostDetailFavClickListener;
import unnamed.PostDetailFavTask;
import unnamed.PostDetailContentTask;
import unnamed.TripQueryUtil;
import unnamed.FavoriteDao;

public class PostDetail extends Activity {
	public static final String TAG = "PostDetail";

	private Button favoriteButton = null;

	private TripQueryUtil loader = null;

	private FavoriteDao favoriteDao = null;

	private PostInfo postInfo = null;

	private TextView contentView = null;

	private TextView titleView = null;

	private LinearLayout loadingLayout = null;

	/**
	 * favorited and favoriteUpdating start false; other classes set them through setFavorited and
	 * setFavoriteUpdating.
	 */
	private boolean favorited = false;

	private boolean favoriteUpdating = false;

	/**
	 * contentLoading starts true and is cleared when the content comes from the intent.
	 */
	private boolean contentLoading = true;

	private String type = null;

	public static TextView getContentView(PostDetail detail) {
		return detail.contentView;
	}

	public static Button getFavoriteButton(PostDetail detail) {
		return detail.favoriteButton;
	}

	public static FavoriteDao getFavoriteDao(PostDetail detail) {
		return detail.favoriteDao;
	}

	private void initButton() {
		favoriteButton = (Button) this.findViewById(R.id.collect_button);
		// The button starts hidden; PostDetailFavTask, given this activity, runs before the click
		// listener is attached.
		favoriteButton.setVisibility(View.GONE);

		new PostDetailFavTask(this).execute(new Boolean[0]);

		favoriteButton.setOnClickListener(new PostDetailFavClickListener(this));
	}

	public static boolean isFavoriteUpdating(PostDetail detail) {
		return detail.favoriteUpdating;
	}

	private void initTitle() {
		titleView = (TextView) findViewById(R.id.post_title);
		// postInfo must be non-null here, so the "postlinfo" extra is required.
		titleView.setText(postInfo.title);
	}

	public static boolean setFavorited(PostDetail detail, boolean favorited) {
		detail.favorited = favorited;
		return detail.favorited;
	}

	public static boolean setFavoriteUpdating(PostDetail detail, boolean favoriteUpdating) {
		detail.favoriteUpdating = favoriteUpdating;
		return detail.favoriteUpdating;
	}

	public static boolean isFavorited(PostDetail detail) {
		return detail.favorited;
	}

	/**
	 * Both values come from the launching intent. An exception is logged and leaves postInfo and
	 * type null, and a missing extra also gives null. onCreate then dereferences both, so callers
	 * must supply "postlinfo" and "atype".
	 */
	private void readIntent() {
		try {
			Intent localIntent = getIntent();
			postInfo = (PostInfo) localIntent.getSerializableExtra("postlinfo");
			type = localIntent.getStringExtra("atype");
		} catch (Exception e) {
			Log.e("PostDetail", e.getMessage(), e);
		}
	}

	private void initHelpers() {
		// A new FavoriteDao per screen, closed in onDestroy; the loader is the shared
		// TripQueryUtil instance.
		favoriteDao = new FavoriteDao(this);

		loader = TripQueryUtil.getInstance(this);

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		contentView = (TextView) findViewById(R.id.content);
	}

	public static PostInfo getPostInfo(PostDetail detail) {
		return detail.postInfo;
	}

	public static LinearLayout getLoadingLayout(PostDetail detail) {
		return detail.loadingLayout;
	}

	public static boolean isContentLoading(PostDetail detail) {
		return detail.contentLoading;
	}

	public static boolean setContentLoading(PostDetail detail, boolean contentLoading) {
		detail.contentLoading = contentLoading;
		return detail.contentLoading;
	}
	public static TripQueryUtil getLoader(PostDetail detail) {
		return detail.loader;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trip_post_detail);

		readIntent();

		// initHelpers runs before initButton so that getFavoriteDao and the views are set by the
		// time the favorite task starts.
		initHelpers();
		initTitle();
		initButton();

		// Only the exact string "Favorite" uses the content already in postInfo; every other type
		// fetches it, leaving contentLoading true for the task.
		if (type.equals("Favorite")) {
			contentView.setText(postInfo.content);

			contentLoading = false;

			// The loading row is hidden because nothing needs fetching.
			loadingLayout.setVisibility(View.GONE);
		} else {
			new PostDetailContentTask(this).execute(new String[0]);
		}
	}

	@Override
	protected void onDestroy() {
		Log.i("PostDetail", "onDestroy()");

		super.onDestroy();

		// favoriteDao is always created in onCreate, so it is non-null here.
		favoriteDao.close();
	}

	@Override
	public void onPause() {
		Log.i("PostDetail", "onPause()");

		super.onPause();

		// The MobclickAgent pause and resume calls are paired across onPause and onResume for
		// session tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		Log.i("PostDetail", "onResume()");

		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		Log.i("PostDetail", "onStart()");

		super.onStart();
	}

	@Override
	public void onStop() {
		Log.i("PostDetail", "onStop()");

		super.onStop();
	}
}

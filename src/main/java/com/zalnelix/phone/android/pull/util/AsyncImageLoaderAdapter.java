package com.zalnelix.phone.android.pull.util;

import android.content.Context;

import java.util.List;

import unnamed.PullAsyncImageAdapter;

/** The pull classes' name for the list adapter that loads image URLs asynchronously. */
public class AsyncImageLoaderAdapter extends PullAsyncImageAdapter {
	public AsyncImageLoaderAdapter(Context context, List data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}

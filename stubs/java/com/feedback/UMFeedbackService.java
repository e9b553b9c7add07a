package com.feedback;

import android.content.Context;

/**
 * Stand-in for the feedback SDK: there is no feedback service here, so no reply ever arrives and
 * opening the feedback screen only records which screen asked for it.
 */
public class UMFeedbackService {
	public static Context openedFrom;

	public static void enableNewReplyNotification(Context context, NotificationType type) {
	}

	public static void openUmengFeedbackSDK(Context context) {
		openedFrom = context;
	}
}

package com.huluxia.sdk.login.ui.floatview;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the channel SDK's float ball: it draws nothing and logs each call.
 */
public class HlxFloatManager {
	private final Activity activity;
	
	public HlxFloatManager(Activity activity) {
		this.activity = activity;
	}
	
	public void create() {
		Log.i("HlxFloatManager", "create on " + activity.getLocalClassName());
	}
	
	public void destory() {
		Log.i("HlxFloatManager", "destroy");
	}
}

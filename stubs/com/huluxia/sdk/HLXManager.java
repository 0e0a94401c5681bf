package com.huluxia.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the channel SDK's entry point: it starts nothing and logs each call.
 */
public class HLXManager {
	private static final HLXManager instance = new HLXManager();
	
	public static HLXManager getInstance() {
		return instance;
	}
	
	public void init(Context context) {
		Log.i("HLXManager", "init " + context.getPackageName());
	}
	
	public void onTerminate() {
		Log.i("HLXManager", "onTerminate");
	}
}

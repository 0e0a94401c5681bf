package com.huluxia.sdk.login;

import android.app.Activity;
import android.util.Log;

import com.huluxia.sdk.SdkEvent;
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's account manager. In place of the sign-in screen it signs in a new
 * guest at each call and reports the login; no server is asked.
 */
public class AccountMgr {
	public static class HlxToken {
		public long uid;
		public String key;
		public String device_code;
	}
	
	private static final AccountMgr instance = new AccountMgr();
	private final String deviceCode = UUID.randomUUID().toString();
	private long lastUid;
	private HlxToken token;
	
	public static AccountMgr getInstance() {
		return instance;
	}
	
	public HlxToken getToken() {
		return token;
	}
	
	public void goToLoginActivity(Activity activity, boolean autoLogin) {
		HlxToken guest = new HlxToken();
		guest.uid = ++lastUid;
		guest.key = UUID.randomUUID().toString();
		guest.device_code = deviceCode;
		token = guest;
		Log.i("AccountMgr", "guest login uid=" + guest.uid);
		EventNotifyCenter.notifyEvent(SdkEvent.class, SdkEvent.ON_LOGIN, new LoginCode(true), guest.uid == 1);
	}
	
	public void logout() {
		token = null;
		Log.i("AccountMgr", "logout");
		EventNotifyCenter.notifyEvent(SdkEvent.class, SdkEvent.ON_LOGOUT);
	}
}

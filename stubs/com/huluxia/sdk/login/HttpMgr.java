package com.huluxia.sdk.login;

import android.util.Log;

/**
 * Stand-in for the channel SDK's requests to its server: it sends nothing and logs each request.
 */
public class HttpMgr {
	private static final HttpMgr instance = new HttpMgr();
	
	public static HttpMgr getInstance() {
		return instance;
	}
	
	public void getNoticeList(int page, int count) {
		Log.i("HttpMgr", "getNoticeList page=" + page + " count=" + count);
	}
	
	public void getMsgCount() {
		Log.i("HttpMgr", "getMsgCount");
	}
	
	public void submitRoleData(String roleId, String roleName, String level, String serverId, String serverName) {
		Log.i("HttpMgr", "submitRoleData roleId=" + roleId + " roleName=" + roleName + " level=" + level
				+ " serverId=" + serverId + " serverName=" + serverName);
	}
}

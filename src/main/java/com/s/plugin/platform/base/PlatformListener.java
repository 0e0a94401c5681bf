/*
 * Called by PlatformBase's notify methods, one method per result; failures arrive as a message
 * string.
 */
package com.s.plugin.platform.base;

import java.util.Map;

/**
 * 游戏实现的回调，接收插件的每个结果
 */
public interface PlatformListener {
	void onInitSuccess();
	
	void onLoginSuccess(Map<String, String> extension);
	
	void onLoginFailed(String result);
	
	void onPaySuccess();
	
	void onPayFailed(String result);
	
	void onLogout();
}

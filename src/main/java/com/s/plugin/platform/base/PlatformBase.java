/*
 * Holds the state shared by channel plug-ins: the game's Activity and listener from init, the last
 * role and order, and three flags that order init and login. A subclass reports channel results
 * through the notify methods. notifyInitSuccess starts a login the game asked for before init had
 * finished, and notifyLoginSuccess clears that request. pay(PayOrder) keeps the order and passes
 * only its number to the subclass's pay(OrderResult).
 */
package com.s.plugin.platform.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.s.plugin.platform.entity.OrderResult;
import com.s.plugin.platform.entity.PayOrder;
import com.s.plugin.platform.entity.RoleInfo;

import java.util.Map;

/**
 * 渠道插件的基类：保存游戏交来的 Activity、回调、角色和订单，并把结果交给游戏
 */
public abstract class PlatformBase {
	protected boolean initStarted;		// 已开始初始化
	protected boolean initialized;		// 初始化成功
	protected boolean loginRequested;	// 游戏要求登录，登录成功前一直为 true
	protected final RoleInfo roleInfo = new RoleInfo();
	protected PayOrder payOrder;
	
	private Activity activity;
	private PlatformListener listener;
	
	/**
	 * 游戏交来它的 Activity 和接收结果的回调
	 */
	public void init(Activity activity, PlatformListener listener) {
		// Every notify method calls this listener directly, so init must come before any channel
		// result, or they throw NullPointerException.
		this.activity = activity;
		this.listener = listener;
	}
	
	public Activity getActivity() {
		return activity;
	}
	
	public void onResume() {
	}
	
	/**
	 * 游戏结束插件
	 */
	public void destroy() {
		// The public call delegates to the hook that subclasses override.
		onDestroy();
	}
	
	protected void onDestroy() {
	}
	
	/**
	 * The player came back without logging in: the login is requested again.
	 */
	protected void resumePlatform() {
		// Before init succeeds this does nothing; a pending login then waits for
		// notifyInitSuccess.
		if (initialized && loginRequested) {
			requestLogin();
		}
	}
	
	public void login() {
	}
	
	public void logout2() {
	}
	
	public void submitRoleLevel(int level) {
		// Changes only the level and keeps the other role fields from the last submitRoleInfo.
		roleInfo.roleLevel = level;
	}
	
	public void submitRoleInfo(Map<String, String> extension) {
		roleInfo.roleId = extension.get("roleId");
		roleInfo.roleName = extension.get("roleName");
		// A missing or non-decimal roleLevel throws NumberFormatException here, after roleId and
		// roleName have already been replaced and while the server fields are still old.
		roleInfo.roleLevel = Integer.parseInt(extension.get("roleLevel"));
		roleInfo.serverId = extension.get("serverId");
		roleInfo.serverName = extension.get("serverName");
	}
	
	public void pay(PayOrder order) {
		// The whole order stays in payOrder for the subclass, and only its number goes on, so the
		// channel order number equals the game's.
		payOrder = order;
		OrderResult orderResult = new OrderResult();
		orderResult.orderNo = order.orderNo;
		pay(orderResult);
	}
	
	protected abstract void requestLogin();
	
	protected abstract void startLogin();
	
	protected abstract void pay(OrderResult orderResult);
	
	/**
	 * Posts login() to the main thread after the given number of seconds.
	 */
	protected void dispatchLoginRequest(int seconds) {
		// The Handler on the main looper runs login on the main thread whatever thread calls this;
		// 1000L widens seconds to long first, so 3 gives 3000 ms and large values do not overflow
		// int.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			
			@Override
			public void run() {
				login();
			}
		}, seconds * 1000L);
	}
	
	protected void notifyInitSuccess() {
		// Set before the listener runs, so resumePlatform called from the callback already sees
		// init done.
		initialized = true;
		listener.onInitSuccess();
		// A login the game asked for during init is started now.
		if (loginRequested) {
			requestLogin();
		}
	}
	
	protected void notifyLoginSuccess(Map<String, String> extension) {
		// Cleared first, so resumePlatform stops asking for a login once one has succeeded.
		loginRequested = false;
		listener.onLoginSuccess(extension);
	}
	
	protected void notifyLoginFailed(String result) {
		// loginRequested stays true after a failure, so resumePlatform asks again.
		listener.onLoginFailed(result);
	}
	
	protected void notifyPaySuccess() {
		listener.onPaySuccess();
	}
	
	protected void notifyPayFailed(String result) {
		listener.onPayFailed(result);
	}
	
	protected void notifyLogout() {
		listener.onLogout();
	}
	
	public abstract String getPlatformName();
	
	public abstract String getSdkVersion();
}

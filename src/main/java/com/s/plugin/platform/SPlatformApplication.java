/*
 * Configures the Huluxia SDK from the platform parameters when the app process starts, then
 * initializes the SDK manager; on termination it passes the shutdown on to that manager.
 */
package com.s.plugin.platform;

import android.app.Application;

import com.huluxia.sdk.HLXManager;
import com.huluxia.sdk.SdkConfig;
import com.s.core.common.SDataCenter;

import org.json.JSONObject;

/**
 * SDK初始化入口
 * 
 */
public class SPlatformApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		JSONObject params = SDataCenter.getInstance().getPlatformSDKParams(getApplicationContext());
		// A missing key or a non-numeric app_id throws here and is caught, so the SdkConfig chain
		// stops at that point while SDK init below still runs.
		try {
			SdkConfig.getInstance()
			.setApkId(Integer.parseInt(params.getString("app_id")))					//设置product id（也叫apk id）
			.setActivityName(params.getString("ext_key"))								//设置游戏主Activity的类名
			.setNotifyUrl(params.getString("ext_key1"))							//设置接收支付通知的URL
			.setFloatRightShow(false)									//不使用右浮球
			.setForceMinorsExitGameWhenOvertime(true);					//未成年用户游戏超时后强制退出游戏
		} catch (Exception e) {
			
		}
		HLXManager.getInstance().init(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
        HLXManager.getInstance().onTerminate();
	}
}

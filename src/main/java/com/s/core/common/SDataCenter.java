/*
 * Loads one JSON settings file from the assets into a process-wide singleton and hands out its
 * platformSDKParams object. The same load also reads the screen orientation. Until a
 * getPlatformSDKParams call succeeds, getAppInfo reports an orientation of 0.
 */
package com.s.core.common;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 插件配置中心：渠道参数与应用信息都来自 assets 里的一份配置文件
 */
public class SDataCenter {
	private static final String SETTINGS_FILE = "s_platform.json";
	private static SDataCenter instance;
	
	private JSONObject settings;
	private final AppInfo appInfo = new AppInfo();
	
	public static class AppInfo {
		public int screenOrientation;	// ActivityInfo 的取值，0 为横屏
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized SDataCenter getInstance() {
		if (instance == null) {
			instance = new SDataCenter();
		}
		return instance;
	}
	
	/**
	 * The settings file is read on the first call; returns null when it cannot be read.
	 */
	public synchronized JSONObject getPlatformSDKParams(Context context) {
		if (settings == null) {
			try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
				// A missing or non-numeric screenOrientation throws here and fails the whole load.
				settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				appInfo.screenOrientation = settings.getInt("screenOrientation");
			} catch (Exception e) {
				Log.e("SDataCenter", "cannot read " + SETTINGS_FILE, e);
				// Needed because settings was already assigned when getInt failed; without the
				// reset, a file with a bad orientation would be cached.
				settings = null;
				return null;
			}
		}
		// Gives null also after a successful load when the key is absent or not an object.
		return settings.optJSONObject("platformSDKParams");
	}
	
	public AppInfo getAppInfo() {
		return appInfo;
	}
}

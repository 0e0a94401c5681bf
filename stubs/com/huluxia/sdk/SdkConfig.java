package com.huluxia.sdk;

/**
 * Stand-in for the channel SDK's configuration: it keeps what its chained setters set.
 */
public class SdkConfig {
	public enum Oriention {
		ORIENTATION_LANDSCAPE, ORIENTATION_PORTRAIT
	}
	
	private static final SdkConfig instance = new SdkConfig();
	private int apkId;
	private String activityName;
	private String notifyUrl;
	private boolean floatRightShow;
	private boolean forceMinorsExitGameWhenOvertime;
	private Oriention oriention;
	
	public static SdkConfig getInstance() {
		return instance;
	}
	
	public SdkConfig setApkId(int apkId) {
		this.apkId = apkId;
		return this;
	}
	
	public SdkConfig setActivityName(String activityName) {
		this.activityName = activityName;
		return this;
	}
	
	public SdkConfig setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
		return this;
	}
	
	public String getNotifyUrl() {
		return notifyUrl;
	}
	
	public SdkConfig setFloatRightShow(boolean floatRightShow) {
		this.floatRightShow = floatRightShow;
		return this;
	}
	
	public SdkConfig setForceMinorsExitGameWhenOvertime(boolean force) {
		this.forceMinorsExitGameWhenOvertime = force;
		return this;
	}
	
	public void setOriention(Oriention oriention) {
		this.oriention = oriention;
	}
}

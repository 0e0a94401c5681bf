package com.huluxia.sdk.pay;

import android.app.Activity;
import android.util.Log;

import com.huluxia.sdk.SdkEvent;
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter;

/**
 * Stand-in for the channel SDK's billing: it charges nothing, logs the order and always answers
 * unpaid.
 */
public class PayMgr {
	private static final PayMgr instance = new PayMgr();
	
	public static PayMgr getInstance() {
		return instance;
	}
	
	public void goToPayActivity(Activity activity, OrderInfo order) {
		Log.i("PayMgr", "order subject=" + order.subject + " body=" + order.body + " amount=" + order.amount
				+ " notifyUrl=" + order.notifyUrl + " orderNo=" + order.orderNo + " extraParam=" + order.extraParam);
		EventNotifyCenter.notifyEvent(SdkEvent.class, SdkEvent.ON_PAY, new PayCode(false), "unpaid");
	}
}

/*
 * Adapts the PlatformBase flow to the Huluxia SDK. The SDK reports login, pay and logout through
 * EventNotifyCenter to callbackHandler, which is registered in startLogin and removed in
 * onDestroy. Each event is turned into the matching notify call of the base class. floatManager is
 * shared by the login, logout and destroy paths: it is created on the first successful login and
 * torn down on logout or destroy. login starts initialization when not yet initialized and
 * otherwise opens the SDK login screen on the UI thread.
 */
package com.s.plugin.platform;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huluxia.sdk.SdkConfig;
import com.huluxia.sdk.SdkEvent;
import com.huluxia.sdk.framework.base.notification.CallbackHandler;
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter;
import com.huluxia.sdk.login.AccountMgr;
import com.huluxia.sdk.login.HttpMgr;
import com.huluxia.sdk.login.LoginCode;
import com.huluxia.sdk.login.ui.floatview.HlxFloatManager;
import com.huluxia.sdk.login.user.UserVerification;
import com.huluxia.sdk.pay.OrderInfo;
import com.huluxia.sdk.pay.PayCode;
import com.huluxia.sdk.pay.PayMgr;
import com.s.core.common.SDataCenter;
import com.s.plugin.platform.base.PlatformBase;
import com.s.plugin.platform.entity.OrderResult;
import com.s.plugin.platform.entity.ResultFactory;

import java.util.HashMap;
import java.util.Map;

public final class SPlatformWrapper extends PlatformBase {
	private HlxFloatManager floatManager;	// 悬浮球管理类，登录成功后创建
	
	/**
	 * Methods are bound to SDK events by the message id in their annotation; the parameter lists
	 * must match what the SDK sends for that id.
	 */
	private CallbackHandler callbackHandler = new CallbackHandler() {
		// 接收登录结果
		@EventNotifyCenter.MessageHandler(message = 1025)
		public void onLogin(LoginCode code, boolean isNewDevice) {
			Log.d("Huluxia2", "code=" + code.isSucc());
			if (code.isSucc()) {
				// The success work is posted to the main looper and runs 1000 ms later, so
				// floatManager is only touched on the main thread.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// The first successful login creates the float; later logins keep it and
						// refresh the notice list (arguments 0 and 20) and the unread message
						// count instead.
						if (floatManager == null) {
							// 创建悬浮球
							floatManager = new HlxFloatManager(getActivity());
							floatManager.create();
						} else {
							// 重新获取公告列表和未读消息数
							HttpMgr.getInstance().getNoticeList(0, 20);
							HttpMgr.getInstance().getMsgCount();
						}
						
						AccountMgr.HlxToken token = AccountMgr.getInstance().getToken();
						
						// The token's uid, key and device_code reach the caller under the keys
						// uid, token and code.
						Map<String, String> extension = new HashMap<String, String>();
						extension.put("uid", token.uid + "");
						extension.put("token", token.key);
						extension.put("code", token.device_code);
						Log.d("Huluxia2", "uid=" + token.uid);
						notifyLoginSuccess(extension);
						
						// 设置界面朝向
						SdkConfig.getInstance().setOriention(SDataCenter.getInstance().getAppInfo().screenOrientation == 0 ?
								SdkConfig.Oriention.ORIENTATION_LANDSCAPE : SdkConfig.Oriention.ORIENTATION_PORTRAIT);
					}
				}, 1000);
			} else {
				notifyLoginFailed(ResultFactory.loginFailed());
			}
		}
		
		// 接收支付结果
		@EventNotifyCenter.MessageHandler(message = 1033)
		public void onPay(PayCode code, String result) {
			if (code.isSucc()) {
				notifyPaySuccess();
			} else {
				notifyPayFailed(ResultFactory.payFailed());
			}
		}
		
		// 接收登录注册成功后的用户实名认证信息
		@EventNotifyCenter.MessageHandler(message = 1306)
		public void recvUserVirifyInfo(UserVerification msg) {
		}
		
		// 注销成功回调
		@EventNotifyCenter.MessageHandler(message = 1027)
		public void onLogOut() {
			// The float is cleared so the next successful login creates a fresh one. Calling login
			// afterwards sends the user straight back to the login flow.
			if (floatManager != null) {
				floatManager.destory();
				floatManager = null;
			}
			notifyLogout();
			login();
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops SDK events from reaching this wrapper after it is destroyed.
		EventNotifyCenter.remove(callbackHandler);
		if (floatManager != null) {
			floatManager.destory();
			floatManager = null;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		resumePlatform();
	}
	
    @Override
	protected void requestLogin() {
    	dispatchLoginRequest(2);
	}

    @Override
	protected void startLogin() {
		// The early return happens only when both flags are set. In every other case the handler
		// is added and init success is reported again.
		if (initStarted && initialized) {
			return;
		}
		
		initStarted = true;
		EventNotifyCenter.add(SdkEvent.class, callbackHandler);
		notifyInitSuccess();
	}

	@Override
	public void login() {
		super.login();
		loginRequested = true;
		if (!initialized) {
			startLogin();
		} else {
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// 打开登录界面
					AccountMgr.getInstance().goToLoginActivity(getActivity(), false);
				}
			});
		}
	}

	@Override
	public String getPlatformName() {
		return "huluxia2";
	}
	
	@Override
	public String getSdkVersion() {
		return "5.30";
	}

	@Override
	public void submitRoleLevel(final int level) {
		super.submitRoleLevel(level);
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The level argument is sent as a decimal string. The other role fields come from
				// roleInfo as it stands when this runnable runs.
				HttpMgr.getInstance().submitRoleData(roleInfo.roleId, roleInfo.roleName, "" + level,
						roleInfo.serverId, roleInfo.serverName);
			}
		});
	}

	@Override
	public void submitRoleInfo(Map<String, String> extension) {
		super.submitRoleInfo(extension);
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Unlike submitRoleLevel, the level here is taken from roleInfo after the super
				// call.
				HttpMgr.getInstance().submitRoleData(roleInfo.roleId, roleInfo.roleName, "" + roleInfo.roleLevel,
						roleInfo.serverId, roleInfo.serverName);
			}
		});
	}

	@Override
	public void logout2() {
		super.logout2();
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
                AccountMgr.getInstance().logout();
			}
		});
	}

	@Override
	protected void pay(final OrderResult orderResult) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.subject = payOrder.productName;		// 商品名字
        orderInfo.body = payOrder.productDesc;			// 商品描述
        orderInfo.amount = "" + payOrder.amount;			// 支付金额
        orderInfo.notifyUrl = SdkConfig.getInstance().getNotifyUrl();
        // The same order number is sent both as orderNo and as extraParam, the field passed
        // through to the payment notification.
        orderInfo.extraParam = orderInfo.orderNo = orderResult.orderNo;	// 透传订单号
        PayMgr.getInstance().goToPayActivity(getActivity(), orderInfo);
	}
}

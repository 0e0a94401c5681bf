/*
 * Drives a fresh SPlatformWrapper and listener in each test through the wrapper's public calls. It
 * checks the listener calls in heard, the login maps in logins, and what reached the SDK by log
 * tag. Later results are brought on by idling the main looper. Others are injected with
 * EventNotifyCenter.notifyEvent, which calls the registered handlers on the test thread.
 */
package com.s.plugin.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.huluxia.sdk.SdkEvent;
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter;
import com.huluxia.sdk.login.AccountMgr;
import com.huluxia.sdk.login.LoginCode;
import com.huluxia.sdk.pay.PayCode;
import com.s.plugin.platform.base.PlatformListener;
import com.s.plugin.platform.entity.PayOrder;
import com.s.plugin.platform.entity.ResultFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SPlatformWrapperTest {
	/**
	 * Every listener call in order; failures are stored as their message text.
	 */
	private final List<String> heard = new ArrayList<String>();
	private final List<Map<String, String>> logins = new ArrayList<Map<String, String>>();
	private final SPlatformWrapper wrapper = new SPlatformWrapper();
	
	@Before
	public void setUp() {
		wrapper.init(Robolectric.buildActivity(Activity.class).setup().get(), new PlatformListener() {
			public void onInitSuccess() {
				heard.add("init");
			}
			
			public void onLoginSuccess(Map<String, String> extension) {
				logins.add(extension);
				heard.add("login");
			}
			
			public void onLoginFailed(String result) {
				heard.add(result);
			}
			
			public void onPaySuccess() {
				heard.add("paid");
			}
			
			public void onPayFailed(String result) {
				heard.add(result);
			}
			
			public void onLogout() {
				heard.add("logout");
			}
		});
	}
	
	@After
	public void tearDown() {
		// Runs even when a test fails.
		wrapper.destroy();
	}
	
	private void loginAndWait() {
		wrapper.login();
		// Three seconds of looper time covers login's delayed steps, without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
	}
	
	@Test
	public void loginInitializesThenLogsInTheGuest() {
		loginAndWait();
		assertEquals(Arrays.asList("init", "login"), heard);
		// The login map must carry uid as decimal text under uid, key under token and device_code
		// under code.
		AccountMgr.HlxToken token = AccountMgr.getInstance().getToken();
		assertEquals(String.valueOf(token.uid), logins.get(0).get("uid"));
		assertEquals(token.key, logins.get(0).get("token"));
		assertEquals(token.device_code, logins.get(0).get("code"));
		// The one line is the create call; the destroy line comes later, in tearDown.
		assertEquals(1, ShadowLog.getLogsForTag("HlxFloatManager").size());
	}
	
	@Test
	public void failedLoginCodeReachesTheGame() {
		wrapper.login();
		// There is no idling here, so init must already be reported inside login, and an
		// unsuccessful LoginCode must reach the game as ResultFactory.loginFailed().
		EventNotifyCenter.notifyEvent(SdkEvent.class, SdkEvent.ON_LOGIN, new LoginCode(false), false);
		assertEquals(Arrays.asList("init", ResultFactory.loginFailed()), heard);
	}
	
	@Test
	public void logoutReopensTheLoginForANewGuest() {
		loginAndWait();
		// After logout the wrapper is expected to open the login again; one second of looper time
		// is enough for that.
		wrapper.logout2();
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertEquals(Arrays.asList("init", "login", "logout", "login"), heard);
		// AccountMgr gives each guest a uid one higher than the last, so the second login has a
		// different uid.
		assertNotEquals(logins.get(0).get("uid"), logins.get(1).get("uid"));
	}
	
	@Test
	public void roleDataCarriesTheRoleAndItsLevel() {
		Map<String, String> role = new HashMap<String, String>();
		role.put("roleId", "r7");
		role.put("roleName", "Archer");
		role.put("roleLevel", "3");
		role.put("serverId", "s2");
		role.put("serverName", "East");
		// With no login first, each call sends the whole role: the second line keeps every field
		// except the level from submitRoleInfo.
		wrapper.submitRoleInfo(role);
		wrapper.submitRoleLevel(4);
		List<ShadowLog.LogItem> requests = ShadowLog.getLogsForTag("HttpMgr");
		assertEquals("submitRoleData roleId=r7 roleName=Archer level=3 serverId=s2 serverName=East", requests.get(0).msg);
		assertEquals("submitRoleData roleId=r7 roleName=Archer level=4 serverId=s2 serverName=East", requests.get(1).msg);
	}
	
	@Test
	public void payHandsTheOrderOnAndReportsTheAnswer() {
		loginAndWait();
		PayOrder order = new PayOrder();
		order.productName = "Gems";
		order.productDesc = "60 gems";
		order.amount = 600;
		order.orderNo = "G-42";
		wrapper.pay(order);
		// Expects productName as subject, productDesc as body, the amount as text, the configured
		// notify URL, and the game's order number as both orderNo and extraParam.
		assertEquals("order subject=Gems body=60 gems amount=600 notifyUrl=http://localhost:8080/pay/notify"
				+ " orderNo=G-42 extraParam=G-42", ShadowLog.getLogsForTag("PayMgr").get(0).msg);
		// PayMgr.goToPayActivity always answers with an unsuccessful PayCode, which gives the
		// payFailed entry; this injected success adds paid.
		EventNotifyCenter.notifyEvent(SdkEvent.class, SdkEvent.ON_PAY, new PayCode(true), "paid");
		assertEquals(Arrays.asList("init", "login", ResultFactory.payFailed(), "paid"), heard);
	}
}

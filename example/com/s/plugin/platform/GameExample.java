/*
 * Plays a game's side of the plug-in once under Robolectric. It initialises SPlatformWrapper with
 * a listener that prints each callback, then logs in, sends role info and a level change, pays,
 * logs out, resumes and destroys. Each step whose answer can come later is followed by idle(), so
 * that work posted to the main looper runs before the next step. The printed lines then show the
 * order of the game's calls, the listener's answers and the logged SDK calls.
 */
package com.s.plugin.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.s.plugin.platform.base.PlatformListener;
import com.s.plugin.platform.entity.PayOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The game's part, run with: mvn -B test -Dtest=GameExample
 * Robolectric starts the plug-in's Application from the manifest first.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void run() {
		// Without this, Robolectric keeps log lines only in memory, and they would not be printed
		// between the game's lines.
		ShadowLog.stream = System.out;	// what the channel SDK stand-in is asked
		SPlatformWrapper platform = new SPlatformWrapper();
		// Robolectric builds an Activity and takes it through its start-up, so the plug-in gets a
		// live one.
		platform.init(Robolectric.buildActivity(Activity.class).setup().get(), new PlatformListener() {
			public void onInitSuccess() {
				System.out.println("game: init success");
			}
			
			public void onLoginSuccess(Map<String, String> extension) {
				System.out.println("game: login success " + extension);
			}
			
			public void onLoginFailed(String result) {
				System.out.println("game: " + result);
			}
			
			public void onPaySuccess() {
				System.out.println("game: pay success");
			}
			
			public void onPayFailed(String result) {
				System.out.println("game: " + result);
			}
			
			public void onLogout() {
				System.out.println("game: logout");
			}
		});
		
		System.out.println("> login");
		// Login steps posted to the main looper, including delayed ones, must run before the role
		// is sent.
		platform.login();
		idle();
		// PlatformBase.submitRoleInfo parses roleLevel with Integer.parseInt, so it must be
		// numeric text; a missing key throws NumberFormatException.
		Map<String, String> role = new HashMap<String, String>();
		role.put("roleId", "1001");
		role.put("roleName", "Archer");
		role.put("roleLevel", "10");
		role.put("serverId", "1");
		role.put("serverName", "East");
		System.out.println("> role info " + role);
		platform.submitRoleInfo(role);
		System.out.println("> role level 11");
		platform.submitRoleLevel(11);
		PayOrder order = new PayOrder();
		order.productName = "Gems";
		order.productDesc = "60 gems";
		// An int here, while the channel's OrderInfo carries the amount as text.
		order.amount = 600;
		order.orderNo = "G-1";
		System.out.println("> pay " + order.orderNo);
		platform.pay(order);
		System.out.println("> logout");
		// The wrapper is expected to reopen the login after logout, so the looper is idled again.
		platform.logout2();
		idle();
		System.out.println("> resume");
		platform.onResume();
		idle();
		System.out.println("> end");
		platform.destroy();
	}
	
	private static void idle() {
		// Runs everything due on the main looper within the next three seconds of Robolectric's
		// clock, without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
	}
}

/*
 * Checks the Application that Robolectric creates from the manifest. It must set the SDK's notify
 * URL and call HLXManager.init with the package name, and its onTerminate must reach HLXManager
 * too. The calls are read back in order from the log lines under the HLXManager tag.
 */
package com.s.plugin.platform;

import static org.junit.Assert.assertEquals;

import com.huluxia.sdk.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SPlatformApplicationTest {
	@Test
	public void startConfiguresAndInitializesTheChannelSdk() {
		SPlatformApplication application = (SPlatformApplication) RuntimeEnvironment.getApplication();
		assertEquals("http://localhost:8080/pay/notify", SdkConfig.getInstance().getNotifyUrl());
		assertEquals("init com.s.plugin.platform", ShadowLog.getLogsForTag("HLXManager").get(0).msg);
		
		// Called directly; the second HLXManager log line must come from it.
		application.onTerminate();
		assertEquals("onTerminate", ShadowLog.getLogsForTag("HLXManager").get(1).msg);
	}
}

/*
 * Checks BackgroundTask through StepsTask: progress comes in order before the result, cancel gives
 * onCancelled without a result, and a task can run only once. Every test calls finish before
 * asserting, because events is filled only when the main looper runs the callbacks.
 */
package com.s.netease.LDNetDiagnoService;

import static com.s.netease.LDNetDiagnoService.BackgroundTaskExample.finish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.netease.LDNetDiagnoService.BackgroundTaskExample.StepsTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
	/**
	 * A new pool for each test, since JUnit makes a new instance per test and finish shuts the
	 * pool down.
	 */
	private final ThreadPoolExecutor executor = BackgroundTaskExample.newExecutor();
	
	@Test
	public void executeDeliversEachProgressInOrderThenTheResult() throws InterruptedException {
		StepsTask task = new StepsTask(executor);
		task.execute(3, 1, 2);
		finish(executor);
		// Steps of 3, 1 and 2 ms give progress in call order and a result of 3 + 1 + 2 = 6.
		assertEquals(Arrays.asList("progress 3", "progress 1", "progress 2", "result 6"), task.events);
	}
	
	@Test
	public void cancelRunsOnCancelledAndNotOnPostExecute() throws InterruptedException {
		StepsTask task = new StepsTask(executor);
		task.execute(5000);
		// Cancelled while the 5000 ms step is still sleeping.
		task.cancel(true);
		finish(executor);
		assertTrue(task.events.contains("cancelled"));
		assertFalse(task.events.toString().contains("result"));
	}
	
	@Test
	public void aTaskRunsOnceAndNeedsAnExecutor() throws InterruptedException {
		StepsTask task = new StepsTask(executor);
		task.execute(1);
		// A second execute on the same task must throw IllegalStateException.
		assertThrows(IllegalStateException.class, () -> task.execute(1));
		// Without an executor, execute is expected to return null.
		assertNull(new StepsTask(null).execute(1));
		finish(executor);
	}
}

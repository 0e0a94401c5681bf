/*
 * Runs StepsTask, a BackgroundTask that sums sleep steps, on a shared two-thread pool under
 * Robolectric: one task runs to its result, and a second is cancelled as soon as it starts.
 * StepsTask takes its pool through getExecutor, does its work in doInBackground, and records each
 * callback in events. finish must be the last step. It stops the pool and then idles the main
 * looper where the callbacks run, so events is complete only after it returns.
 */
package com.s.netease.LDNetDiagnoService;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A caller of BackgroundTask, run with: mvn -B test -Dtest=BackgroundTaskExample
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskExample {
	/**
	 * Works through its parameters, each a step of that many milliseconds, publishing each step as
	 * progress; the result is the total time.
	 */
	static class StepsTask extends BackgroundTask<Integer, Integer, Integer> {
		/**
		 * Filled by the callbacks in the order they ran; BackgroundTaskTest compares it only after
		 * finish.
		 */
		final List<String> events = new ArrayList<String>();
		private final ThreadPoolExecutor executor;
		
		StepsTask(ThreadPoolExecutor executor) {
			this.executor = executor;
		}
		
		/**
		 * Hands BackgroundTask the pool given to the constructor; BackgroundTaskTest expects
		 * execute to return null when this is null.
		 */
		@Override
		protected ThreadPoolExecutor getExecutor() {
			return executor;
		}
		
		@Override
		protected Integer doInBackground(Integer... params) {
			int total = 0;
			// Each step sleeps, adds and then publishes, so progress arrives one step at a time;
			// for 10, 20, 30 the progress is 10, 20, 30 and the total is 60.
			for (Integer step : params) {
				try {
					Thread.sleep(step);
				} catch (InterruptedException e) {
					// An interrupt during a sleep ends the work with null, and the remaining steps
					// are not taken.
					return null;	// cancelled
				}
				total += step;
				publishProgress(step);
			}
			return total;
		}
		
		@Override
		protected void onProgressUpdate(Integer... progress) {
			// Only the first value is read, which holds because doInBackground publishes one step
			// per call.
			report("progress " + progress[0]);
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			report("result " + result);
		}
		
		@Override
		protected void onCancelled() {
			report("cancelled");
		}
		
		/**
		 * Keeps the event for the tests and prints it for the example run.
		 */
		private void report(String event) {
			events.add(event);
			System.out.println(event);
		}
	}
	
	/**
	 * Two core threads with an unbounded queue, so two tasks can run at once and any further task
	 * waits in the queue.
	 */
	static ThreadPoolExecutor newExecutor() {
		return new ThreadPoolExecutor(2, 2, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	}
	
	/**
	 * Lets the executor's tasks end, then runs their callbacks on the main looper.
	 */
	static void finish(ThreadPoolExecutor executor) throws InterruptedException {
		// shutdown lets queued and running tasks finish but takes no new ones; awaitTermination
		// returns after 10 seconds even if a task is still running.
		executor.shutdown();
		executor.awaitTermination(10, TimeUnit.SECONDS);
		// Runs everything queued on the main looper so far, which happens only after the tasks
		// have ended.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void run() throws InterruptedException {
		ThreadPoolExecutor executor = newExecutor();
		System.out.println("> execute 10, 20, 30");
		// Expect progress 10, 20 and 30, then result 60.
		new StepsTask(executor).execute(10, 20, 30);
		System.out.println("> execute 5000, then cancel");
		// The pool's second thread lets this 5000 ms task start beside the first one; it is
		// expected to report cancelled instead of a result.
		new StepsTask(executor).execute(5000).cancel(true);
		finish(executor);
	}
}

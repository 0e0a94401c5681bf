package com.s.netease.LDNetDiagnoService;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * <p>
 * An asynchronous task is defined by a computation that runs on a background
 * thread and whose result is published through a handler.
 * </p>
 *
 * @param <Params>   the type of the parameters sent to the task upon executioning
 * @param <Progress> the type of the progress units published during the background
 *                   computation
 * @param <Result>   the type of the result of the background computation
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    /**
     * Handler() binds to the looper of whichever thread first loads this class, so every callback
     * of every task runs on that thread. If that thread has no looper, class initialization fails.
     */
    private final static TaskHandler handler = new TaskHandler();
    // This represents the current status of the backgound task
    private volatile Status status = Status.PENDING;

    /**
     * One static handler serves all tasks, so each message carries its task along with the varargs
     * payload.
     */
    private static class TaskMessage<Data> {
        final BackgroundTask task;
        final Data[] data;

        TaskMessage(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    private static class TaskHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only this class posts to the private handler, so obj is always a TaskMessage.
            TaskMessage message = (TaskMessage) msg.obj;
            switch (msg.what) {
                case MESSAGE_PROGRESS_UPDATE:
                    message.task.onProgressUpdate(message.data);
                    break;
                case MESSAGE_CANCELED:
                    message.task.onCancelled();
                    break;
                case MESSAGE_FINISHED:
                    // FINISHED messages are built with exactly one element, the result, which may
                    // be null.
                    message.task.finish(message.data[0]);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * params is set by execute() before the callable is handed to the executor. The executor
     * hand-off makes that write visible to the worker thread.
     */
    private abstract static class WorkerCallable<Params, Result> implements
            Callable<Result> {
        Params[] params;
    }

    /**
     * <p>
     * This enum defines the current status of a task.
     * </p>
     * <ul>
     * <li>{@link #PENDING} : the task is not running yet</li>
     * <li>{@link #RUNNING} : the task is running but not finished yet, you can
     * check {@link BackgroundTask#onProgressUpdate(Object...)} to see the
     * progress</li>
     * <li>{@link #FINISHED} : {@link BackgroundTask#onPostExecute(Object)} is
     * called on a task, and return the result</li>
     * </ul>
     */
    public enum Status {
        /**
         * The task is not running
         */
        PENDING,
        /**
         * The task is running but not finished yet, you can check
         * {@link BackgroundTask#onProgressUpdate(Object...)} to see the
         * progress
         */
        RUNNING,
        /**
         * The task has been finished
         */
        FINISHED,
    }

    /**
     * Returns <tt>true</tt> if this task was cancelled before it completed
     * normally. If you are calling
     * {@link #cancel(boolean)} on the task, the run result will be set to null.
     *
     * @return <tt>true</tt> if task was cancelled before it completed
     */
    public final boolean isCancelled()
    {
        return future.isCancelled();
    }


    /**
     * <p>
     * Attempts to cancel execution of this task. This attempt will fail if the
     * task has already completed, already been cancelled, or could not be
     * cancelled for some other reason. If successful, and this task has not
     * started when cancel is called, this task should never run. If the task
     * has already started, then the mayInterruptIfRunning parameter determines
     * whether the thread executing this task should be interrupted in an
     * attempt to stop the task.
     * </p>
     * <p>
     * After this method returns, subsequent calls to isCancelled() will always
     * return true. Subsequent calls to isDone() will always return true if this
     * method returned true.
     * <p/>
     * </p>
     *
     * @param mayInterruptIfRunning <tt>true</tt> if the thread executing this
     *                              task should be interrupted; otherwise, in-progress tasks are
     *                              allowed to complete
     */
    public final boolean cancel(boolean mayInterruptIfRunning)
    {
        return future.cancel(mayInterruptIfRunning);
    }

    private final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
        public Result call() throws Exception {
            return doInBackground(this.params);
        }
    };

    /**
     * done() runs on the thread that completes the future. That is the worker thread after call()
     * returns or throws, or the cancelling thread when cancelled before start.
     */
    private final FutureTask<Result> future = new FutureTask<Result>(worker)
    {
        @SuppressWarnings("unchecked")
        @Override protected void done()
        {
            Result result = null;
            try
            {
                // The future is already complete here, so get() returns at once.
                result = get();
            }
            catch (InterruptedException e)
            {
                // The result stays null and the code falls through to a normal FINISHED message.
                Log.w(getClass().getSimpleName(), e);
            }
            catch (ExecutionException e)
            {
                // Rethrown on the completing thread. Neither FINISHED nor CANCELED is posted, so
                // onPostExecute never runs and status stays RUNNING.
                throw new RuntimeException("An error occured while executing " +
                        "doInBackground()",
                        e.getCause());
            }
            catch (CancellationException e)
            {
                // Cancellation only calls onCancelled(). finish() is skipped, so onPostExecute is
                // not called and status stays RUNNING.
                handler.obtainMessage(MESSAGE_CANCELED, new TaskMessage<Progress>(BackgroundTask.this, (Progress) null)).sendToTarget();
                return;
            }
            catch (Throwable t)
            {
                throw new RuntimeException("An error occured while executing doInBackground()", t);
            }
            handler.obtainMessage(MESSAGE_FINISHED,
                    new TaskMessage<Result>(BackgroundTask.this, result))
                    .sendToTarget();
        }
    };

    /**
     * <p>
     * Executes the task with the specified parameters. The task returns itself
     * (this) so that you can keep a reference to it.
     * </p>
     *
     * @param params The parameters of the task.
     * @return This instance of BackgroundTask, or null if there is no executor.
     * @throws IllegalStateException If the task is
     *                               {@link Status#RUNNING} or
     *                               {@link Status#FINISHED}.
     */

    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        // A task runs at most once; any status other than PENDING is rejected.
        if (status != Status.PENDING) {

            if (status == Status.RUNNING) {
                throw new IllegalStateException("Cannot execute task:"
                        + " the task is already running.");
            } else if (status == Status.FINISHED) {
                throw new IllegalStateException("Cannot execute task: "
                        + "the task has already been executed "
                        + "(a task can be executed only once)");
            }

        }

        // Status is set before onPreExecute(), so a re-entrant execute() from that hook throws.
        status = Status.RUNNING;
        onPreExecute();
        // Must be set before the future is submitted, or call() would see null params.
        worker.params = params;
        ThreadPoolExecutor poolExecutor = getExecutor();
        // With no executor, onPreExecute has already run and status is RUNNING. The task can never
        // be executed again and no callback follows.
        if (poolExecutor != null) {
            poolExecutor.execute(future);
            return this;
        } else
            return null;
    }

    /**
     * <p>
     * This method can be invoked from within {@link #doInBackground(Object...)}
     * to publish updates while the background computation is
     * still running. Each call to this method will trigger the execution of
     * {@link #onProgressUpdate(Object...)} through the handler.
     * </p>
     *
     * @param values The progress values to update the UI with.
     */
    protected final void publishProgress(final Progress... values) {
        // Safe to call from the worker thread. Updates arrive in posting order on the handler's
        // thread, and are delivered even if the task was cancelled meanwhile.
        handler.obtainMessage(MESSAGE_PROGRESS_UPDATE,
                new TaskMessage<Progress>(BackgroundTask.this, values))
                .sendToTarget();
    }

    protected void finish(Result result) {
        if (isCancelled())
            result = null;
        onPostExecute(result);
        // Status becomes FINISHED only after onPostExecute returns.
        status = Status.FINISHED;
    }

    /**
     * Only the three codes need to differ; the handler ignores any other value.
     */
    private static final int MESSAGE_PROGRESS_UPDATE = 2;
    private static final int MESSAGE_CANCELED = 3;
    private static final int MESSAGE_FINISHED = 1;

    /**
     * Invoked through the handler with the values passed to
     * {@link #publishProgress(Object...)}.
     *
     * @param progress progress to update.
     */
    protected void onProgressUpdate(Progress... progress) {
    }

    /**
     * <p>
     * Runs in {@link #execute(Object...)} before the task is handed to the
     * executor.
     * </p>
     */
    protected void onPreExecute() {
    }

    /**
     * <p>
     * Invoked through the handler after {@link #doInBackground(Object...)}
     * has finished; the result is null if the task was cancelled.
     * </p>
     *
     * @param result result of the task.
     */
    protected void onPostExecute(final Result result) {
    }

    /**
     * get the Executor to run the task
     *
     * @return executor
     */
    protected abstract ThreadPoolExecutor getExecutor();

    /**
     * Runs the computation on the executor's thread.
     *
     * @param params the parameters of the task.
     * @return the result
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * Invoked through the handler when the task was cancelled.
     */
    protected abstract void onCancelled();

}

/*
 * Wraps a RunInAsyncTask callback in an Android AsyncTask. Its doInBackground runs on a worker
 * thread, and the result is passed to doInForeground in onPostExecute on the main thread. The two
 * public entry points differ only in the executor they use.
 */
package de.beltelio.app.beltelio.util.helper;

import android.os.AsyncTask;

import de.beltelio.app.beltelio.util.callback.RunInAsyncTask;

public class AsyncHelper {
    private AsyncHelper() {
    }

    @SafeVarargs
    private static <P, R> void run(boolean now, final RunInAsyncTask<P, R> task, P... param) {
        AsyncTask<P, Void, R> asyncTask = new AsyncTask<P, Void, R>() {
            @SafeVarargs
            @Override
            protected final R doInBackground(P... params) {
                return task.doInBackground(params);
            }

            @Override
            protected void onPostExecute(R result) {
                task.doInForeground(result);
                super.onPostExecute(result);
            }
        };
        // execute uses AsyncTask's default executor, which is serial on current Android versions,
        // so the task waits behind others. runNow uses the shared thread pool and starts without
        // queuing.
        if (now) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
        } else {
            asyncTask.execute(param);
        }
    }

    @SafeVarargs
    public static <P, R> void run(final RunInAsyncTask<P, R> task, P... param) {
        run(false, task, param);
    }

    @SafeVarargs
    public static <P, R> void runNow(final RunInAsyncTask<P, R> task, P... param) {
        run(true, task, param);
    }
}

/*
 * Two-step task: doInBackground, annotated for a worker thread, produces a result that
 * doInForeground, a main-thread no-op by default, receives.
 */
package de.beltelio.app.beltelio.util.callback;

import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;

public abstract class RunInAsyncTask<P, R> {

    @WorkerThread
    abstract public R doInBackground(P... params);

    @MainThread
    public void doInForeground(R result) {
        // default nothing
    }
}

/*
 * Base view model that gives subclasses the app database, a connectivity check and a flag that
 * lets only one load run at a time.
 */
package de.beltelio.app.beltelio.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.Nullable;

import de.beltelio.app.beltelio.util.network.NetworkUtil;

import beltelio.persistence.db.LegacyAppDatabase;
import beltelio.persistence.db.LegacyDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public class BaseViewModel extends AndroidViewModel {

    private final AtomicBoolean initializing = new AtomicBoolean(false);

    public BaseViewModel(Application app) {
        super(app);
    }

    @Nullable
    protected LegacyAppDatabase getDb() {
        return LegacyDatabase.INSTANCE.getInstance(getApplication());
    }

    protected boolean isInitializing() {
        // Checks and claims the flag in one atomic step: the first caller gets false and now holds
        // it, and every later caller gets true until invalidateInit clears it.
        return !initializing.compareAndSet(false, true);
    }

    protected void invalidateInit() {
        initializing.set(false);
    }

    protected boolean isConnected() {
        return NetworkUtil.hasAnyConnection();
    }


}

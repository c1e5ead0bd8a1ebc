/*
 * Holds the single AppDatabase and builds it once, off the main thread, announcing readiness
 * through LiveData. createDb is the only path that starts a CreateDatabaseTask. The task's
 * doInBackground stores the built database in the singleton's mDb, and its onPostExecute then sets
 * the LiveData flag to true on the main thread. Until then getDatabase returns null, so callers
 * should observe isDatabaseCreated before using it. cleanDatabase works on that same shared
 * instance, emptying the listed tables inside a single transaction.
 */
package beltelio.persistence.db;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

public class DatabaseCreator {

    /**
     * Monitor for the double-checked creation of sInstance in getInstance.
     */
    private static final Object LOCK = new Object();
    private static DatabaseCreator sInstance;
    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();
    private AppDatabase mDb;
    /**
     * Starts true; the first createDb flips it to false with compareAndSet, so only one caller
     * ever starts a build, even if several race.
     */
    private final AtomicBoolean mInitializing = new AtomicBoolean(true);

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public synchronized static DatabaseCreator getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new DatabaseCreator();
                }
            }
        }
        return sInstance;
    }

    public LiveData<Boolean> isDatabaseCreated() {
        return mIsDatabaseCreated;
    }

    /**
     * Returns null until the background task has assigned mDb, and also if createDb was never
     * called.
     */
    @Nullable
    public AppDatabase getDatabase() {
        return mDb;
    }

    public void createDb(Context context) {
        if (!mInitializing.compareAndSet(true, false)) {
            return;
        }
        // LiveData.setValue must run on the main thread, so createDb has to be called from it.
        // Observers first see false, then true once the task finishes.
        mIsDatabaseCreated.setValue(false);
        // Only the application context goes to the task, so it keeps no reference to a
        // shorter-lived context.
        new CreateDatabaseTask().execute(context.getApplicationContext());
    }

    @NonNull
    private static Migration[] getMigrations() {
        // With no migrations and destructive fallback enabled, any schema version change rebuilds
        // the database empty.
        return new Migration[] { };
    }

    /**
     * Cleans the database by deleting the data from all tables.
     */
    public static void cleanDatabase() {
        // Any failure is printed and rethrown, so the caller can tell that the tables were not
        // emptied.
        try {
            AppDatabase db = DatabaseCreator.getInstance().getDatabase();
            // Before the database is built there is nothing to clear, so the call returns without
            // error.
            if (db == null) {
                return;
            }
            final SupportSQLiteDatabase supportDb = db.getOpenHelper().getWritableDatabase();
            try {
                // All DELETEs share one transaction, so either every table is emptied or, on
                // failure, none is.
                supportDb.beginTransaction();
                for (String table : new String[] {
                    "recipe_meal_type",
                    "recipe_food_type",
                    "recipe_ingredient",
                    "recipe_phase",
                    "recipe_tag",
                    "basket_ingredient",
                    "basket_item",
                    "food_type",
                    "ingredient",
                    "meal_type",
                    "phase",
                    "picture",
                    "recipe",
                    "supermarket_aisle",
                    "tag",
                }) {
                    supportDb.execSQL("DELETE FROM " + table);
                }
                // Without this mark, endTransaction in the finally block rolls back every DELETE.
                supportDb.setTransactionSuccessful();
            } finally {
                supportDb.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static class CreateDatabaseTask extends AsyncTask<Context, Void, Void> {

        @Override
        protected Void doInBackground(Context... params) {
            final Context context = params[0];
            // The nested class is static, so it reaches the database field through sInstance,
            // which createDb's caller has already obtained from getInstance.
            sInstance.mDb = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, AppDatabase.DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .addMigrations(getMigrations())
                    .build();
            return null;
        }

        @Override
        protected void onPostExecute(Void ignored) {
            // Runs on the main thread after doInBackground returns, so observers see true only
            // once mDb is set.
            sInstance.mIsDatabaseCreated.setValue(true);
        }
    }
}

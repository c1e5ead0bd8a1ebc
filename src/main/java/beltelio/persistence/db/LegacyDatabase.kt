package beltelio.persistence.db

import android.content.Context
import androidx.room.q_2
import androidx.sqlite.db.SupportSQLiteDatabase
import k8.a_2

/**
 * Old ROOM database definition and builder of LegacyAppDatabase.
 */
object LegacyDatabase {
    /**
     * Volatile so a caller reading instance outside the lock sees the reference another thread
     * published.
     */
    @Volatile
    private var instance: LegacyAppDatabase? = null

    private val MIGRATION_4_5: a_2 = object : a_2(4, 5) {
        // No schema changes between version 4 and 5
        override fun migrate(database: SupportSQLiteDatabase) {}
    }

    private val MIGRATION_5_6: a_2 = object : a_2(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite rejects adding a NOT NULL column without a default; existing wo_goal rows
            // take 'FF7F66'.
            database.q("ALTER TABLE wo_goal ADD COLUMN color TEXT NOT NULL DEFAULT('FF7F66')")
        }
    }

    private fun buildDatabase(context: Context): LegacyAppDatabase {
        return q_2.a(context, LegacyAppDatabase::class.java, "beltelio-db")
                .e()
                .b(MIGRATION_4_5, MIGRATION_5_6)
                .d()
    }

    fun getInstance(context: Context): LegacyAppDatabase {
        // The second null check inside the lock stops two racing callers from both building; the
        // first caller's context wins.
        return instance ?: synchronized(this) {
            instance ?: buildDatabase(context).also { instance = it }
        }
    }
}

/*
 * Builds one shared Room database, "beltelio-db", on first request; files at versions 4 or 5
 * upgrade through the registered migrations, and others without a path are dropped and recreated.
 */
package beltelio.persistence.db

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Old ROOM database definition and builder of LegacyAppDatabase.
 */
object LegacyDatabase {
    @Volatile
    private var instance: LegacyAppDatabase? = null

    private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        // No schema changes between version 4 and 5
        override fun migrate(database: SupportSQLiteDatabase) {}
    }

    private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing rows get 'FF7F66'; SQLite cannot add a NOT NULL column without a default.
            database.execSQL("ALTER TABLE wo_goal ADD COLUMN color TEXT NOT NULL DEFAULT('FF7F66')")
        }
    }

    private fun buildDatabase(context: Context): LegacyAppDatabase {
        return Room.databaseBuilder(context, LegacyAppDatabase::class.java, "beltelio-db")
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_4_5, MIGRATION_5_6)
                .build()
    }

    fun getInstance(context: Context): LegacyAppDatabase {
        // The second null check inside the lock, together with @Volatile, stops two threads from
        // each building a database.
        return instance ?: synchronized(this) {
            instance ?: buildDatabase(context).also { instance = it }
        }
    }
}

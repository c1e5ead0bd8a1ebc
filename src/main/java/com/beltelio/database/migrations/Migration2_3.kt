/*
 * Upgrades from version 2 to 3 by adding two integer columns, popularity and publishedOn, to
 * workout, one ALTER TABLE statement each.
 */
package com.beltelio.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration2_3 : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        addPopularityColumnInWorkouts(database)
        addPublishedOnColumnInWorkouts(database)
    }

    private fun addPopularityColumnInWorkouts(database: SupportSQLiteDatabase) {
        val table = "workout"
        val column = "popularity"

        // SQLite adds one column per ALTER TABLE, and NOT NULL requires the default, so every
        // existing workout starts with popularity 0.
        val query = "ALTER TABLE `$table` ADD COLUMN `$column` INTEGER NOT NULL DEFAULT 0"
        database.execSQL(query)
    }

    private fun addPublishedOnColumnInWorkouts(database: SupportSQLiteDatabase) {
        val table = "workout"
        val column = "publishedOn"

        val query = "ALTER TABLE `$table` ADD COLUMN `$column` INTEGER NOT NULL DEFAULT 0"
        database.execSQL(query)
    }
}

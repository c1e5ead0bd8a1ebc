/*
 * Rebuilds recommended_workout for version 4. The old table is dropped, then recreated with a type
 * column that joins position in the primary key, then given three indexes. Rows from the old table
 * are discarded, not copied. The order matters: the create uses IF NOT EXISTS, so without the drop
 * the old layout would silently stay.
 */
package com.beltelio.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration3_4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val tableName = "recommended_workout"

        dropTableIfExists(database, tableName)
        createNewTable(database, tableName)
        createNewIndices(database, tableName)
    }

    private fun dropTableIfExists(database: SupportSQLiteDatabase, tableName: String) {
        val deleteTableQuery = "DROP TABLE IF EXISTS `$tableName`"

        database.execSQL(deleteTableQuery)
    }

    private fun createNewTable(database: SupportSQLiteDatabase, tableName: String) {
        // The composite key lets a position repeat once per type. For example, position 0 can
        // appear twice if the two rows carry different type strings.
        val createTableQuery = "CREATE TABLE IF NOT EXISTS `$tableName` (" +
                "`position` INTEGER NOT NULL, " +
                "`workoutId` INTEGER NOT NULL, " +
                "`type` TEXT NOT NULL, " +
                "PRIMARY KEY(`position`, `type`), " +
                "FOREIGN KEY(`workoutId`) REFERENCES `workout`(`workoutId`) " +
                "ON UPDATE NO ACTION ON DELETE NO ACTION " +
                ")"

        database.execSQL(createTableQuery)
    }

    private fun createNewIndices(database: SupportSQLiteDatabase, tableName: String) {
        val createIndexQuery =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_recommended_workout_type_position_workoutId" +
                    "` ON `$tableName` (`type`, `position`, `workoutId`)"

        val createIndexQuery2 =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_recommended_workout_type_position` " +
                    "ON `$tableName` (`type`, `position`)"

        // Unlike the other two, this index on position is not unique, because positions now repeat
        // across types.
        val createIndexQuery3 =
            "CREATE INDEX IF NOT EXISTS `index_recommended_workout_position` " +
                    "ON `$tableName` (`position`)"

        database.execSQL(createIndexQuery)
        database.execSQL(createIndexQuery2)
        database.execSQL(createIndexQuery3)
    }
}

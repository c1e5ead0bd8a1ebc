/*
 * Moves the schema from version 1 to 2 in two steps. It creates the recommended_workout table with
 * its two unique indexes, then adds a replaceWorkoutAllowed flag to program. Each statement runs
 * through execSQL on the database Room passes to migrate.
 */
package com.beltelio.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration1_2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        addRecommendedWorkoutTable(database)
        addReplaceAllowedColumnInPrograms(database)
    }

    private fun addRecommendedWorkoutTable(database: SupportSQLiteDatabase) {
        val recommendedWorkoutTableName = "recommended_workout"

        // position alone is the primary key, so each slot holds exactly one workout. The foreign
        // key ties workoutId to workout rows and takes no action on update or delete.
        val createTableQuery = "CREATE TABLE IF NOT EXISTS `$recommendedWorkoutTableName`" +
                "(`position` INTEGER NOT NULL, " +
                "`workoutId` INTEGER NOT NULL, " +
                "PRIMARY KEY(`position`), " +
                "FOREIGN KEY(`workoutId`) REFERENCES `workout`(`workoutId`) ON UPDATE NO ACTION ON DELETE NO ACTION" +
                ")"

        // Index names follow Room's index_<table>_<columns> pattern, here
        // index_recommended_workout_position_workoutId, so they line up with the names Room
        // derives for the table.
        val createIndexQuery =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_$recommendedWorkoutTableName" +
                    "_position_workoutId` ON `$recommendedWorkoutTableName` (`position`, `workoutId`)"

        val createIndexQuery2 =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_$recommendedWorkoutTableName" +
                    "_position` ON `$recommendedWorkoutTableName` (`position`)"

        database.execSQL(createTableQuery)
        database.execSQL(createIndexQuery)
        database.execSQL(createIndexQuery2)
    }

    private fun addReplaceAllowedColumnInPrograms(database: SupportSQLiteDatabase) {
        val programTableName = "program"
        val replaceAllowedColumnName = "replaceWorkoutAllowed"

        // SQLite only accepts ADD COLUMN with NOT NULL when a default is given. Existing program
        // rows therefore get 1.
        val query = "ALTER TABLE `$programTableName` " +
                "ADD COLUMN `$replaceAllowedColumnName` INTEGER NOT NULL DEFAULT 1"

        database.execSQL(query)
    }
}

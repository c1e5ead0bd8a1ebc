/*
 * Replaces plan and program with new layouts for version 8. Both tables are dropped and created
 * again, so all their rows are lost. plan is dropped first and created last because its programId
 * foreign key points at program. program in turn references goal, which this migration leaves
 * untouched. Each create is followed by its indexes.
 */
package com.beltelio.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration7_8 : Migration(7, 8) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // When foreign key enforcement is on, dropping program while plan rows still reference it
        // can fail. That is why plan goes first.
        dropPlanTable(database)
        dropProgramsTable(database)
        createProgramsTable(database)
        createPlanTable(database)
    }

    private fun createPlanTable(database: SupportSQLiteDatabase) {
        val tableName = "plan"

        val createPlanTableSQL = """
            CREATE TABLE IF NOT EXISTS `$tableName` (
            `planId` TEXT NOT NULL,
            `trainingDays` TEXT NOT NULL,
            `status` TEXT NOT NULL,
            `totalWorkouts` INTEGER NOT NULL,
            `completedWorkouts` INTEGER NOT NULL,
            `completedWorkoutsDurationInSeconds` INTEGER NOT NULL,
            `programId` INTEGER NOT NULL,
            `openTrainingFilters` TEXT,
            PRIMARY KEY(`planId`),
            FOREIGN KEY(`programId`) REFERENCES `program`(`programId`) ON UPDATE NO ACTION ON DELETE NO ACTION
            )
            """

        // SQLite does not index foreign key columns by itself, hence the separate programId index.
        // The unique planId index repeats the primary key.
        val createPlanIndexSQL = "CREATE INDEX IF NOT EXISTS `index_${tableName}_programId` " +
            "ON `$tableName` (`programId`)"

        val createPlanIndexSQL2 = "CREATE UNIQUE INDEX IF NOT EXISTS `index_${tableName}_planId` " +
            "ON `$tableName` (`planId`)"

        database.execSQL(createPlanTableSQL)
        database.execSQL(createPlanIndexSQL)
        database.execSQL(createPlanIndexSQL2)
    }

    private fun createProgramsTable(database: SupportSQLiteDatabase) {
        val tableName = "program"

        // replaceWorkoutAllowed, added by Migration1_2 with DEFAULT 1, is recreated here without a
        // default. updateTime stays text, matching the 'Z'-suffixed values Migration5_6 produced.
        val createProgramsTableSQL = """
            CREATE TABLE IF NOT EXISTS `$tableName` (
            `programId` INTEGER NOT NULL,
            `title` TEXT NOT NULL,
            `description` TEXT NOT NULL,
            `shortDescription` TEXT NOT NULL,
            `headline` TEXT NOT NULL,
            `minTrainingDays` INTEGER NOT NULL,
            `maxTrainingDays` INTEGER NOT NULL,
            `durationInWeeks` INTEGER NOT NULL,
            `optimalTrainingDays` TEXT NOT NULL,
            `workoutCount` INTEGER NOT NULL,
            `difficultyLevel` INTEGER NOT NULL,
            `isNew` INTEGER NOT NULL,
            `isInfinite` INTEGER NOT NULL,
            `replaceWorkoutAllowed` INTEGER NOT NULL,
            `videoUrl` TEXT,
            `goalId` INTEGER NOT NULL,
            `updateTime` TEXT NOT NULL,
            `statistics_strength` INTEGER NOT NULL,
            `statistics_cardio` INTEGER NOT NULL,
            `statistics_coordination` INTEGER NOT NULL,
            `statistics_mobility` INTEGER NOT NULL,
            `image_logo` TEXT NOT NULL,
            `image_logoNoPadding` TEXT NOT NULL,
            `image_background_small` TEXT NOT NULL,
            `image_background_medium` TEXT NOT NULL,
            `image_background_large` TEXT NOT NULL,
            `image_backgroundTv_small` TEXT NOT NULL,
            `image_backgroundTv_medium` TEXT NOT NULL,
            `image_backgroundTv_large` TEXT NOT NULL,
            PRIMARY KEY(`programId`),
            FOREIGN KEY(`goalId`) REFERENCES `goal`(`goalId`) ON UPDATE NO ACTION ON DELETE NO ACTION )
            """

        val createProgramsIndexSQL = "CREATE INDEX IF NOT EXISTS `index_${tableName}_goalId` " +
            "ON `$tableName` (`goalId`)"

        val createProgramsIndexSQL2 =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_${tableName}_programId` " +
                "ON `$tableName` (`programId`)"

        database.execSQL(createProgramsTableSQL)
        database.execSQL(createProgramsIndexSQL)
        database.execSQL(createProgramsIndexSQL2)
    }

    private fun dropPlanTable(database: SupportSQLiteDatabase) {
        // IF EXISTS lets this step succeed even where plan was never created.
        val query = "DROP TABLE IF EXISTS `plan`"

        database.execSQL(query)
    }

    private fun dropProgramsTable(database: SupportSQLiteDatabase) {
        val query = "DROP TABLE IF EXISTS `program`"

        database.execSQL(query)
    }
}

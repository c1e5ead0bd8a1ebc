/*
 * Adds three filter tables for version 5. filter is keyed by field, option by a text id with an
 * index on filterId, and option_state by an autoincrement id with an index on optionId. No foreign
 * keys are declared, so the links between the tables exist only through matching values. Each
 * table is created before its indexes.
 */
package com.beltelio.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration4_5 : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        createFilterTableAndIndex(database)
        createOptionTableAndIndex(database)
        createOptionStateTableAndIndex(database)
    }

    private fun createFilterTableAndIndex(database: SupportSQLiteDatabase) {
        val tableName = "filter"

        // `order` is back-quoted because ORDER is an SQL keyword; unquoted, this CREATE would
        // fail.
        val createFilterTableSQL = "CREATE TABLE IF NOT EXISTS `$tableName` (" +
                "`field` TEXT NOT NULL, " +
                "`order` INTEGER NOT NULL, " +
                "`label` TEXT NOT NULL, " +
                "`type` TEXT NOT NULL, " +
                "PRIMARY KEY(`field`))"

        val createFilterIndexSQL =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_${tableName}_field` ON `$tableName` (`field`)"

        database.execSQL(createFilterTableSQL)
        database.execSQL(createFilterIndexSQL)
    }

    private fun createOptionStateTableAndIndex(database: SupportSQLiteDatabase) {
        val tableName = "option_state"

        // AUTOINCREMENT makes SQLite keep this table's counter in sqlite_sequence, which
        // cleanDatabase resets.
        val createOptionStateTableSQL = "CREATE TABLE IF NOT EXISTS `$tableName` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`optionId` TEXT NOT NULL, " +
                "`isActive` INTEGER NOT NULL)"

        // The unique index on id repeats what the primary key already enforces, so it adds no new
        // constraint.
        val createOptionStateIndexSQL =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_${tableName}_id` ON `$tableName` (`id`)"

        val createOptionStateIndexSQL2 =
            "CREATE INDEX IF NOT EXISTS `index_${tableName}_optionId` ON `$tableName` (`optionId`)"

        database.execSQL(createOptionStateTableSQL)
        database.execSQL(createOptionStateIndexSQL)
        database.execSQL(createOptionStateIndexSQL2)
    }

    private fun createOptionTableAndIndex(database: SupportSQLiteDatabase) {
        val tableName = "option"

        // Only the three size columns are nullable, so an option may lack any of them; every other
        // column is required.
        val createOptionTableSQL = "CREATE TABLE IF NOT EXISTS `$tableName` (" +
                "`id` TEXT NOT NULL, " +
                "`filterId` TEXT NOT NULL, " +
                "`label` TEXT NOT NULL, " +
                "`value` TEXT NOT NULL, " +
                "`small` TEXT, " +
                "`medium` TEXT, " +
                "`large` TEXT, " +
                "PRIMARY KEY(`id`))"

        val createOptionIndexSQL =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_${tableName}_id` ON `$tableName` (`id`)"

        val createOptionIndexSQL2 =
            "CREATE INDEX IF NOT EXISTS `index_${tableName}_filterId` ON `$tableName` (`filterId`)"

        database.execSQL(createOptionTableSQL)
        database.execSQL(createOptionIndexSQL)
        database.execSQL(createOptionIndexSQL2)
    }
}

/*
 * Adds program-side copies of the filter tables for version 7: program_filter,
 * program_filter_option and program_filter_option_state. They get the same columns and index
 * layout that Migration4_5 gave filter, option and option_state. Each index name is built from its
 * table name, and SQLite index names share one namespace, so these do not clash with the earlier
 * ones.
 */
package com.beltelio.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration6_7 : Migration(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // The creation order does not matter here, since none of the three tables references
        // another.
        createFilterTableAndIndex(database)
        createOptionTableAndIndex(database)
        createOptionStateTableAndIndex(database)
    }

    private fun createFilterTableAndIndex(database: SupportSQLiteDatabase) {
        val tableName = "program_filter"

        // The raw string keeps its newlines and indentation, which SQLite treats as plain
        // whitespace, so no trimming is needed.
        val createFilterTableSQL = """
            CREATE TABLE IF NOT EXISTS `$tableName` (
            `field` TEXT NOT NULL,
            `order` INTEGER NOT NULL,
            `label` TEXT NOT NULL,
            `type` TEXT NOT NULL,
            PRIMARY KEY(`field`))
            """

        val createFilterIndexSQL = "CREATE UNIQUE INDEX IF NOT EXISTS `index_${tableName}_field` " +
            "ON `$tableName` (`field`)"

        database.execSQL(createFilterTableSQL)
        database.execSQL(createFilterIndexSQL)
    }

    private fun createOptionStateTableAndIndex(database: SupportSQLiteDatabase) {
        val tableName = "program_filter_option_state"

        // AUTOINCREMENT adds this table's counter to sqlite_sequence as well, so cleanDatabase
        // resets it along with the others.
        val createOptionStateTableSQL = """
            CREATE TABLE IF NOT EXISTS `$tableName` (
            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            `optionId` TEXT NOT NULL,
            `isActive` INTEGER NOT NULL)
            """

        val createOptionStateIndexSQL = "CREATE UNIQUE INDEX IF NOT EXISTS `index_${tableName}_id` " +
            "ON `$tableName` (`id`)"

        val createOptionStateIndexSQL2 = "CREATE INDEX IF NOT EXISTS `index_${tableName}_optionId` " +
            "ON `$tableName` (`optionId`)"

        database.execSQL(createOptionStateTableSQL)
        database.execSQL(createOptionStateIndexSQL)
        database.execSQL(createOptionStateIndexSQL2)
    }

    private fun createOptionTableAndIndex(database: SupportSQLiteDatabase) {
        val tableName = "program_filter_option"

        // filterId has no foreign key, so SQLite does not check that it matches a program_filter
        // row.
        val createOptionTableSQL = """
            CREATE TABLE IF NOT EXISTS `$tableName` (
            `id` TEXT NOT NULL,
            `filterId` TEXT NOT NULL,
            `label` TEXT NOT NULL,
            `value` TEXT NOT NULL,
            `small` TEXT,
            `medium` TEXT,
            `large` TEXT,
            PRIMARY KEY(`id`))
            """

        val createOptionIndexSQL = "CREATE UNIQUE INDEX IF NOT EXISTS `index_${tableName}_id` " +
            "ON `$tableName` (`id`)"

        val createOptionIndexSQL2 = "CREATE INDEX IF NOT EXISTS `index_${tableName}_filterId` " +
            "ON `$tableName` (`filterId`)"

        database.execSQL(createOptionTableSQL)
        database.execSQL(createOptionIndexSQL)
        database.execSQL(createOptionIndexSQL2)
    }
}

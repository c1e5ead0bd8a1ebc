/*
 * Recreates filter for version 9 with an extra nullable description column. The old table is
 * dropped first, so its rows are lost.
 */
package com.beltelio.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration8_9 : Migration(8, 9) {

    override fun migrate(database: SupportSQLiteDatabase) {
        dropFilterTable(database)
        createFilterTable(database)
    }

    private fun createFilterTable(database: SupportSQLiteDatabase) {
        val tableName = "filter"

        val createFilterTableSQL = """
            CREATE TABLE IF NOT EXISTS $tableName (
            `field` TEXT NOT NULL,
            `order` INTEGER NOT NULL,
            `label` TEXT NOT NULL,
            `description` TEXT,
            `type` TEXT NOT NULL,
            PRIMARY KEY(`field`))
            """

        val createFilterIndexSQL =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_${tableName}_field` ON $tableName (`field`)"

        database.execSQL(createFilterTableSQL)
        database.execSQL(createFilterIndexSQL)
    }

    private fun dropFilterTable(database: SupportSQLiteDatabase) {
        val tableName = "filter"
        // Without IF EXISTS this DROP throws if filter is missing, which aborts the migration. The
        // step therefore relies on the table from Migration4_5 being present.
        val deleteFilterTableSQL = "DROP TABLE $tableName"
        database.execSQL(deleteFilterTableSQL)
    }
}

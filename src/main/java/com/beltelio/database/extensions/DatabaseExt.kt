/*
 * Extension helpers for the Room database: cleanDatabase wipes every table inside one transaction,
 * emptying sqlite_sequence first so autoincrement ids start over. The two factory functions wrap
 * this Database in the hand-written constraint DAO implementations.
 */
package com.beltelio.database.extensions

import android.database.sqlite.SQLiteException
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import com.beltelio.database.Database
import com.beltelio.database.daos.PlanWithConstraintsDao
import com.beltelio.database.daos.PlanWithConstraintsDaoImpl
import com.beltelio.database.daos.UserWorkoutWithConstraintsDao
import com.beltelio.database.daos.UserWorkoutWithConstraintsDaoImpl
import com.beltelio.logger.Logger

suspend fun RoomDatabase.cleanDatabase() {
    withTransaction {
        // clean 'sqlite_sequence' table to reset the autoincrement counters of tables
        try {
            // sqlite_sequence exists only once some table uses AUTOINCREMENT, so on a database
            // without one this throws. The exception is logged and the table wipe still goes
            // ahead.
            openHelper.writableDatabase.execSQL("DELETE FROM sqlite_sequence")
        } catch (exception: SQLiteException) {
            Logger.e(exception, "Database: Tried to delete all records from 'sqlite_sequence'")
        }
        clearAllTables()
    }
}

fun Database.planWithConstraintsDao(): PlanWithConstraintsDao =
    PlanWithConstraintsDaoImpl(this)

fun Database.userWorkoutWithConstraintsDao(): UserWorkoutWithConstraintsDao =
    UserWorkoutWithConstraintsDaoImpl(this)

/*
 * Upgrades to version 6 by appending 'Z' to stored date-time text in program, user_workout and
 * challenge_result. Under ISO-8601 the values then read as UTC instants instead of local
 * date-times.
 */
package com.beltelio.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration5_6 : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        convertProgramUpdateTimeToInstantString(database)
        convertUserWorkoutLocalDateTimeToInstantString(database)
        convertChallengeResultLocalDateTimeToInstantString(database)
    }

    private fun convertProgramUpdateTimeToInstantString(database: SupportSQLiteDatabase) {
        // Each statement must run exactly once, because a value already ending in Z would gain a
        // second one.
        database.execSQL("UPDATE program SET updateTime = updateTime || 'Z'")
    }

    private fun convertUserWorkoutLocalDateTimeToInstantString(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE user_workout SET `startDate` = `startDate` || 'Z'")
        database.execSQL("UPDATE user_workout SET `updateTime` = `updateTime` || 'Z'")
        // NULL || 'Z' stays NULL, so the WHERE only skips rows that would not change anyway.
        database.execSQL("UPDATE user_workout SET `finishDate` = `finishDate` || 'Z' WHERE `finishDate` NOT NULL")
    }

    private fun convertChallengeResultLocalDateTimeToInstantString(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE challenge_result SET date = date || 'Z'")
    }
}

/*
 * Decides which weekdays are rest days and which are training days for a weekly plan that starts
 * from the current day. getRestDaysFromToday picks a seven-row table for the requested count and
 * reads the row for today; the other public methods build on its result. Training days are the
 * complement of the rest days, and the index variants map each day to DayOfWeek.value, which runs
 * from 1 for Monday to 7 for Sunday. Each table function builds new sets on every call, so a
 * caller can mutate a result without changing later lookups.
 */
package com.beltelio.data.entities

import android.annotation.SuppressLint
import com.beltelio.core.extensions.now
import java.time.DayOfWeek
import java.util.EnumSet
import kotlinx.datetime.LocalDateTime

@SuppressLint("NewApi")
object WorkoutDaysHelper {

    const val DEFAULT_WORKOUT_DAYS = 2

    // Each list holds the rest days per starting day, indexed by the ordinal of today (Monday first).
    private fun restDaysForTwoWorkoutDays() = mutableListOf(
        EnumSet.of(
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY,
            DayOfWeek.SUNDAY
        ),
        EnumSet.of(
            DayOfWeek.MONDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY,
            DayOfWeek.SUNDAY
        ),
        EnumSet.of(
            DayOfWeek.MONDAY,
            DayOfWeek.TUESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.SATURDAY,
            DayOfWeek.SUNDAY
        ),
        EnumSet.of(
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY,
            DayOfWeek.SUNDAY
        ),
        EnumSet.of(
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.SATURDAY,
            DayOfWeek.SUNDAY
        ),
        EnumSet.of(
            DayOfWeek.MONDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SUNDAY
        ),
        EnumSet.of(
            DayOfWeek.MONDAY,
            DayOfWeek.TUESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY
        ),
    )

    /**
     * Each row holds four rest days, which leaves three training days; for example row 0 (Monday)
     * rests on Wed, Fri, Sat and Sun, so training falls on Mon, Tue and Thu.
     */
    private fun restDaysForThreeWorkoutDays() = mutableListOf(
        EnumSet.of(
            DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY, DayOfWeek.SUNDAY
        ),
        EnumSet.of(
            DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY, DayOfWeek.SUNDAY
        ),
        EnumSet.of(
            DayOfWeek.TUESDAY, DayOfWeek.THURSDAY,
            DayOfWeek.SATURDAY, DayOfWeek.SUNDAY
        ),
        EnumSet.of(
            DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY, DayOfWeek.SUNDAY
        ),
        EnumSet.of(
            DayOfWeek.TUESDAY, DayOfWeek.THURSDAY,
            DayOfWeek.SATURDAY, DayOfWeek.SUNDAY
        ),
        EnumSet.of(
            DayOfWeek.TUESDAY, DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY, DayOfWeek.SUNDAY
        ),
        EnumSet.of(
            DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY,
            DayOfWeek.FRIDAY, DayOfWeek.SATURDAY,
        ),

    )

    /**
     * Each row holds three rest days; for example row 6 (Sunday) rests on Tue, Fri and Sat, so
     * training falls on Mon, Wed, Thu and Sun.
     */
    private fun restDaysForFourWorkoutDays() = mutableListOf(
        EnumSet.of(DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY),
        EnumSet.of(DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY),
        EnumSet.of(DayOfWeek.TUESDAY, DayOfWeek.FRIDAY, DayOfWeek.SUNDAY),
        EnumSet.of(DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY),
        EnumSet.of(DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY),
        EnumSet.of(DayOfWeek.TUESDAY, DayOfWeek.FRIDAY, DayOfWeek.SUNDAY),
        EnumSet.of(DayOfWeek.TUESDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY),

        )

    /**
     * Each row holds two rest days; for example row 2 (Wednesday) rests on Tue and Fri, so
     * training falls on Mon, Wed, Thu, Sat and Sun.
     */
    private fun restDaysForFiveWorkoutDays() = mutableListOf(
        EnumSet.of(DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY),
        EnumSet.of(DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY),
        EnumSet.of(DayOfWeek.TUESDAY, DayOfWeek.FRIDAY),
        EnumSet.of(DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY),
        EnumSet.of(DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY),
        EnumSet.of(DayOfWeek.TUESDAY, DayOfWeek.FRIDAY),
        EnumSet.of(DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY)
    )

    /**
     * Both branches return four days that include today: Mon, Wed, Fri and Sun match themselves,
     * and Tue, Thu and Sat fall into the second set.
     */
    fun getDefaultWorkoutDays(): EnumSet<DayOfWeek> =
        when (LocalDateTime.now().dayOfWeek) {
            DayOfWeek.MONDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SUNDAY -> EnumSet.of(
                DayOfWeek.MONDAY,
                DayOfWeek.WEDNESDAY,
                DayOfWeek.FRIDAY,
                DayOfWeek.SUNDAY
            )

            else -> EnumSet.of(
                DayOfWeek.MONDAY,
                DayOfWeek.TUESDAY,
                DayOfWeek.THURSDAY,
                DayOfWeek.SATURDAY
            )
        }

    /**
     * In every table row, today is absent from the rest set, and the one-day case rests on every
     * day but today, so today is always a training day.
     */
    fun getRestDaysFromToday(numberOfWorkDays: Int): EnumSet<DayOfWeek> {
        // The ordinal runs from 0 for Monday to 6 for Sunday, which matches the row order of every
        // table.
        val todayOfTheWeek = LocalDateTime.now().dayOfWeek.ordinal
        val restDaysForWeek: EnumSet<DayOfWeek> =
            when (numberOfWorkDays) {
                5 -> restDaysForFiveWorkoutDays()
                4 -> restDaysForFourWorkoutDays()
                3 -> restDaysForThreeWorkoutDays()
                // With a single workout day, today is the only training day. The branch returns
                // early, so it never indexes a table.
                1 -> {
                    val restDays = EnumSet.noneOf(DayOfWeek::class.java)
                    restDays.add(LocalDateTime.now().dayOfWeek)
                    return EnumSet.complementOf(restDays)
                }
                else -> restDaysForTwoWorkoutDays()
            }[todayOfTheWeek]

        return restDaysForWeek
    }

    /**
     * Maps each rest day to its 1-based number; for example, on a Monday with two workout days
     * this gives [2, 3, 5, 6, 7].
     */
    fun getRestDaysIndexesFromToday(numberOfWorkDays: Int) =
        getRestDaysFromToday(numberOfWorkDays).map { it.value }

    /**
     * The list follows the enum order, Monday first, not the order starting from today.
     */
    fun getTrainingDaysFromToday(numberOfWorkDays: Int): List<DayOfWeek> =
        EnumSet.complementOf(getRestDaysFromToday(numberOfWorkDays)).toList()

    fun getTrainingDaysIndexesFromToday(numberOfWorkDays: Int) =
        EnumSet.complementOf(getRestDaysFromToday(numberOfWorkDays)).map { it.value }
}

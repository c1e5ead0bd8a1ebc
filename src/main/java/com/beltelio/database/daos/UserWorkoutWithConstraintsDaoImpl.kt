/*
 * Reads user workouts from the Room database's user workout DAO and joins each with its workout
 * constraints and, when it has a program id, its program with goal and tools. Read methods return
 * flows, and the private flow extensions expand each emission by looking up the workout by id and
 * calling createUserWorkoutWithConstraints. Write methods run inside database.withTransaction.
 * deleteObsolete and upsertWithSchedule first read the currently scheduled workouts and then pass
 * that snapshot to their three-argument overloads.
 */
package com.beltelio.database.daos

import androidx.room.withTransaction

import com.beltelio.core.extensions.atStartOfDay
import com.beltelio.database.Database
import com.beltelio.database.entities.BenchmarkResult
import com.beltelio.database.entities.ProgramWithGoalAndTools
import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.UserWorkoutWithConstraints
import com.beltelio.database.entities.WorkoutWithConstraints

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone

/**
 * The clock is a constructor parameter with Clock.System as default, so getCompletedForToday's day
 * cutoff can be driven by a different clock.
 */
@Suppress("TooManyFunctions")
internal class UserWorkoutWithConstraintsDaoImpl(
    internal val database: Database,
    internal val clock: Clock = Clock.System,
) : UserWorkoutWithConstraintsDao {

    /**
     * Emits null rather than failing when the user workout row or its workout is absent.
     */
    override fun getById(userWorkoutId: Long): Flow<UserWorkoutWithConstraints?> {
        return database.userWorkoutDao().getById(userWorkoutId)
            .transformToUserWorkoutWithConstraints()
    }

    /**
     * The vararg ids are spread unchanged into the underlying query.
     */
    override fun getByWorkoutId(vararg workoutId: Long): Flow<List<UserWorkoutWithConstraints>> {
        return database.userWorkoutDao().getByWorkoutId(*workoutId)
            .transformToUserWorkoutWithConstraintsList()
    }

    override fun getByPlanId(planId: UUID): Flow<List<UserWorkoutWithConstraints>> {
        return database.userWorkoutDao().getByPlanId(planId)
            .transformToUserWorkoutWithConstraintsList()
    }

    override fun getWithSchedules(): Flow<List<UserWorkoutWithConstraints>> {
        return database.userWorkoutDao().getWithSchedules()
            .transformToUserWorkoutWithConstraintsList()
    }

    /**
     * The schedule-or-created filter runs in Kotlin on every list emitted by getAll, not in the
     * query.
     */
    override fun getWithSchedulesUpdates(): Flow<List<UserWorkoutWithConstraints>> {
        return database.userWorkoutDao().getAll()
            .map { userWorkouts -> userWorkouts.filter { it.schedule != null || it.isCreated } }
            .mapToUserWorkoutWithConstraintsList()
    }

    /**
     * The cutoff is computed once, when this method is called, so a flow still collected after
     * midnight keeps the earlier day's start.
     */
    override fun getCompletedForToday(): Flow<List<UserWorkoutWithConstraints>> {
        return database.userWorkoutDao().getCompletedForToday(
            clock
                .now()
                .atStartOfDay(timeZone = TimeZone.currentSystemDefault()),
        ).transformToUserWorkoutWithConstraintsList()
    }

    override suspend fun upsert(vararg userWorkoutWithConstraints: UserWorkoutWithConstraints) {
        database.withTransaction {
            // Benchmark results are read before the upsert and written back afterwards
            val preservedTests: List<BenchmarkResult>? =
                database.benchmarkResultDao().getAllFlow().firstOrNull()
            // For each item the workout is written before its user workout, and the program only
            // when one is attached.
            userWorkoutWithConstraints.forEach { userWorkoutWithConstraint ->
                database.workoutDao().upsertWithConstraints(
                    arrayOf(userWorkoutWithConstraint.workoutWithConstraints),
                )
                database.userWorkoutDao().upsert(arrayOf(userWorkoutWithConstraint.userWorkout))
                userWorkoutWithConstraint.programWithGoalAndTools?.let {
                    database.programDao().upsertProgramsWithGoalsAndTools(listOf(it))
                }
            }
            // preservedTests is null when the benchmark flow completes without emitting, and then
            // nothing is written back.
            preservedTests?.forEach {
                database.benchmarkResultDao().upsert(it)
            }
        }
    }

    override suspend fun deleteObsolete(
        excludeWorkoutIds: List<Long>,
        vararg userWorkouts: UserWorkoutWithConstraints,
    ) {
        // The scheduled snapshot is taken before the transaction opens, so it reflects the state
        // prior to any deletion.
        val scheduledWorkouts = getWithSchedules().first()
        database.withTransaction {
            deleteObsolete(userWorkouts, scheduledWorkouts, excludeWorkoutIds)
        }
    }

    override suspend fun upsertWithSchedule(vararg userWorkouts: UserWorkoutWithConstraints): List<UserWorkoutWithConstraints> =
        getWithSchedules()
            .first()
            .let { currentScheduledWorkout ->
                val userWorkoutsList = userWorkouts.toMutableList()
                // Stored workouts take the ids of their local copies in userWorkoutsList, which is
                // returned once every upsert in the transaction has run.
                database.withTransaction {
                    upsertWithSchedule(userWorkouts, currentScheduledWorkout, userWorkoutsList)
                }
            }

    internal suspend fun createUserWorkoutWithConstraints(
        userWorkout: UserWorkout,
        workout: WorkoutWithConstraints,
    ): UserWorkoutWithConstraints {
        // The program is only loaded when the user workout belongs to one
        val programWithGoalAndTools: ProgramWithGoalAndTools? = userWorkout.programId?.let {
            // first() suspends until the program flow emits once and then stops collecting it.
            database.programDao().getProgramWithGoalAndTools(it).first()
        }
        return UserWorkoutWithConstraints(userWorkout, workout, programWithGoalAndTools)
    }

    /**
     * Workouts are looked up one row at a time, and a missing one throws NoUserWorkoutFound to the
     * collector, failing the whole list.
     */
    private fun Flow<List<UserWorkout>>.mapToUserWorkoutWithConstraintsList(): Flow<List<UserWorkoutWithConstraints>> =
        map { userWorkouts ->
            userWorkouts.map { userWorkout ->
                createUserWorkoutWithConstraints(
                    userWorkout,
                    database.workoutDao().getWithConstraintsById(userWorkout.workoutId).first()
                        ?: throw NoUserWorkoutFound(),
                )
            }
        }

    private fun Flow<UserWorkout?>.transformToUserWorkoutWithConstraints(): Flow<UserWorkoutWithConstraints?> =
        transform<UserWorkout?, UserWorkoutWithConstraints?> { userWorkout ->
            emit(
                try {
                    // A null row throws inside the try, so that emission becomes null and later
                    // emissions from the source flow are still processed.
                    createUserWorkoutWithConstraints(
                        userWorkout ?: throw NoUserWorkoutFound(),
                        database.workoutDao().getWithConstraintsById(userWorkout.workoutId).first()
                            ?: throw NoUserWorkoutFound(),
                    )
                } catch (e: NoUserWorkoutFound) {
                    // Swallowing the exception here keeps the flow alive; the catch operator below
                    // only sees it if it escapes this block, and a flow it catches ends after
                    // emitting null.
                    null
                },
            )
        }.catch {
            // A missing user workout or workout is reported downstream as null.
            if (it is NoUserWorkoutFound) emit(null) else throw it
        }

    /**
     * Unlike the single-item variant, nothing here catches NoUserWorkoutFound, so one missing
     * workout terminates the flow with that exception.
     */
    private fun Flow<List<UserWorkout>>.transformToUserWorkoutWithConstraintsList(): Flow<List<UserWorkoutWithConstraints>> =
        transform { userWorkouts ->
            emit(
                userWorkouts.map { userWorkout ->
                    createUserWorkoutWithConstraints(
                        userWorkout,
                        database.workoutDao().getWithConstraintsById(userWorkout.workoutId).first()
                            ?: throw NoUserWorkoutFound(),
                    )
                },
            )
        }

    /**
     * Used only as a signal between the lookups and the null handling; it carries no message.
     */
    class NoUserWorkoutFound : Exception()
}

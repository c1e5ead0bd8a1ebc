/*
 * Holds one lazily opened database and hands out its data-access objects, most built on first read
 * and then reused. Reading any database-backed DAO opens the shared Database instance first, so no
 * setup call is needed and order of access does not matter. The goal DAO needs no database at all,
 * and the downloads DAO wraps the player's download manager instead.
 */
package com.beltelio.di

import android.content.Context
import com.beltelio.data.daos.DownloadsDao
import com.beltelio.data.daos.DownloadsDaoImpl
import com.beltelio.data.daos.GoalDao
import com.beltelio.data.daos.GoalDaoImpl
import com.beltelio.database.Database
import com.beltelio.database.daos.BenchmarkResultDao
import com.beltelio.database.daos.PlanDao
import com.beltelio.database.daos.PlanWithConstraintsDao
import com.beltelio.database.daos.ProgramDao
import com.beltelio.database.daos.ProgramFilterDao
import com.beltelio.database.daos.ProgressPhotoDao
import com.beltelio.database.daos.RecipeDao
import com.beltelio.database.daos.RecipeFilterDao
import com.beltelio.database.daos.UserWorkoutDao
import com.beltelio.database.daos.UserWorkoutWithConstraintsDao
import com.beltelio.database.daos.WorkoutDao
import com.beltelio.database.daos.WorkoutFilterDao
import com.beltelio.database.extensions.planWithConstraintsDao
import com.beltelio.database.extensions.userWorkoutWithConstraintsDao
import com.beltelio.player.PlayerDefaults

/**
 * Warn: don't pass context to objects - it will lead to leaks of Activities
 *
 * use application context instead, or access context at the moment it needed
 */
class DatabaseScope(context: Context) {

    /**
     * Database.getInstance gets the constructor's context only on first read; Kotlin's default
     * lazy is synchronized, so concurrent first reads still call it once.
     */
    val database: Database by lazy { Database.getInstance(context) }

    val benchmarkResultDao: BenchmarkResultDao by lazy { database.benchmarkResultDao() }

    val workoutDao: WorkoutDao by lazy { database.workoutDao() }

    val userWorkoutDao: UserWorkoutDao by lazy { database.userWorkoutDao() }

    val workoutFilterDao: WorkoutFilterDao by lazy { database.workoutFilterDao() }

    val programFilterDao: ProgramFilterDao by lazy { database.programFilterDao() }

    val recipeFilterDao: RecipeFilterDao by lazy { database.recipeFilterDao() }

    val recipeDao: RecipeDao by lazy { database.recipeDao() }

    val planDao: PlanDao by lazy { database.planDao() }

    val programDao: ProgramDao by lazy { database.programDao() }

    val userWorkoutWithConstraintsDao: UserWorkoutWithConstraintsDao by lazy {
        database.userWorkoutWithConstraintsDao()
    }

    val planWithConstraintsDao: PlanWithConstraintsDao by lazy {
        database.planWithConstraintsDao()
    }

    /**
     * Built with no arguments, so reading it never opens the database.
     */
    val goalDao: GoalDao by lazy { GoalDaoImpl() }

    /**
     * Reads the context only when first accessed, then keeps the same wrapper.
     */
    val downloadsDao: DownloadsDao by lazy {
        DownloadsDaoImpl(PlayerDefaults.getDownloadManager(context))
    }

    /**
     * Unlike the other DAOs this is a plain getter, so every read calls
     * database.progressPhotoDao() again instead of caching here.
     */
    val progressPhotoDao: ProgressPhotoDao
        get() = database.progressPhotoDao()
}

/*
 * Defines the app's Room database: ten entity tables at schema version 9, the type converters Room
 * uses to store non-primitive column values, and one DAO accessor per data area. Callers get the
 * database through getInstance, which lazily builds one shared instance per process using
 * double-checked locking. When an older database file is opened, Room runs the registered step
 * migrations in order, from 1→2 up to 8→9. If no registered migration path reaches version 9,
 * fallbackToDestructiveMigration drops and recreates the tables, and the stored data is lost.
 */
package com.beltelio.database

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.beltelio.database.converters.ChallengeListConverter
import com.beltelio.database.converters.DayOfWeekListConverter
import com.beltelio.database.converters.ImageConverter
import com.beltelio.database.converters.InstantConverter
import com.beltelio.database.converters.LocalDateTimeConverter
import com.beltelio.database.converters.LongListConverter
import com.beltelio.database.converters.PlanOpenTrainingFiltersConverter
import com.beltelio.database.converters.PlanStatusConverter
import com.beltelio.database.converters.StringsConverter
import com.beltelio.database.converters.URLConverter
import com.beltelio.database.converters.UUIDConverter
import com.beltelio.database.converters.UserWorkoutRatingConverter
import com.beltelio.database.converters.VideoListConverter
import com.beltelio.database.daos.BenchmarkResultDao
import com.beltelio.database.daos.PlanDao
import com.beltelio.database.daos.ProgramDao
import com.beltelio.database.daos.ProgramFilterDao
import com.beltelio.database.daos.ProgressPhotoDao
import com.beltelio.database.daos.RecipeDao
import com.beltelio.database.daos.RecipeFilterDao
import com.beltelio.database.daos.UserWorkoutDao
import com.beltelio.database.daos.WorkoutDao
import com.beltelio.database.daos.WorkoutFilterDao
import com.beltelio.database.entities.BenchmarkResult
import com.beltelio.database.entities.Plan
import com.beltelio.database.entities.Program
import com.beltelio.database.entities.ProgramFilterOption
import com.beltelio.database.entities.ProgressPhoto
import com.beltelio.database.entities.Recipe
import com.beltelio.database.entities.RecipeFilterOption
import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.Workout
import com.beltelio.database.entities.WorkoutFilterOption
import com.beltelio.database.migrations.Migration1_2
import com.beltelio.database.migrations.Migration2_3
import com.beltelio.database.migrations.Migration3_4
import com.beltelio.database.migrations.Migration4_5
import com.beltelio.database.migrations.Migration5_6
import com.beltelio.database.migrations.Migration6_7
import com.beltelio.database.migrations.Migration7_8
import com.beltelio.database.migrations.Migration8_9

/**
 * Any change to the entity list or to an entity's columns changes the schema and needs a higher
 * version plus a matching Migration in getInstance. autoMigrations is empty, so every upgrade
 * depends on those hand-written migrations. exportSchema is false, so no schema file is written.
 */
@androidx.room.Database(
    entities = [
        Program::class,
        Plan::class,
        BenchmarkResult::class,
        Workout::class,
        WorkoutFilterOption::class,
        Recipe::class,
        RecipeFilterOption::class,
        UserWorkout::class,
        ProgramFilterOption::class,
        ProgressPhoto::class,
    ],
    version = 9,
    autoMigrations = [],
    exportSchema = false,
)
/**
 * These converters apply to every entity and DAO in this database. Each to/from pair must
 * round-trip exactly, because Room only stores the converted string form.
 */
@TypeConverters(
    value = [
        ImageConverter::class,
        ChallengeListConverter::class,
        VideoListConverter::class,
        StringsConverter::class,
        LongListConverter::class,
        DayOfWeekListConverter::class,
        URLConverter::class,
        InstantConverter::class,
        PlanOpenTrainingFiltersConverter::class,
        UserWorkoutRatingConverter::class,
        PlanStatusConverter::class,
        UUIDConverter::class,
        LocalDateTimeConverter::class
    ]
)
abstract class Database : RoomDatabase() {

    /**
     * Room generates the implementation of each accessor, so DAOs are taken from the shared
     * instance rather than constructed directly.
     */
    abstract fun programDao(): ProgramDao

    abstract fun planDao(): PlanDao

    abstract fun benchmarkResultDao(): BenchmarkResultDao

    abstract fun workoutDao(): WorkoutDao

    abstract fun workoutFilterDao(): WorkoutFilterDao

    abstract fun recipeDao(): RecipeDao

    abstract fun recipeFilterDao(): RecipeFilterDao

    abstract fun userWorkoutDao(): UserWorkoutDao

    abstract fun programFilterDao(): ProgramFilterDao

    abstract fun progressPhotoDao(): ProgressPhotoDao

    companion object {
        /**
         * This is the file name on disk. Changing it makes Room open a new empty database instead
         * of the existing one.
         */
        private const val DATABASE_NAME = "beltelio_database.db"

        @Volatile
        private var instance: Database? = null

        /**
         * The fast path returns an already built instance without locking. Otherwise the call
         * locks on the companion object, so threads that race past the first null check cannot
         * each build a database.
         */
        fun getInstance(context: Context): Database =
            instance ?: synchronized(this) {
                // This second check is needed because another thread may have built and stored the
                // instance while this one waited for the lock. The new database is assigned to
                // instance only after build() returns.
                instance ?: Room.databaseBuilder(
                    context,
                    Database::class.java,
                    DATABASE_NAME,
                )
                    .addMigrations(
                        Migration1_2(),
                        Migration2_3(),
                        Migration3_4(),
                        Migration4_5(),
                        Migration5_6(),
                        Migration6_7(),
                        Migration7_8(),
                        Migration8_9()
                    )
                    .fallbackToDestructiveMigration()
                    .build().also { instance = it }
            }
    }
}

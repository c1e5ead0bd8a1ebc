/*
 * Room DAO for workouts and their related trainers, tools, goals, muscle groups, intensities,
 * categories, video annotations, favorites and recommendations. Reads return Flow or a
 * PagingSource, so callers see updates. Writes go through upsertWithConstraints, which reads the
 * stored workout first, upserts each related entity, then the workout row and its join rows.
 * upsertRecommended wraps it and adds position-ordered recommendation rows, all inside one Room
 * transaction.
 */
package com.beltelio.database.daos

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.beltelio.database.entities.Category
import com.beltelio.database.entities.Goal
import com.beltelio.database.entities.Intensity
import com.beltelio.database.entities.MuscleGroup
import com.beltelio.database.entities.RecommendedWorkout
import com.beltelio.database.entities.Tool
import com.beltelio.database.entities.Trainer
import com.beltelio.database.entities.VideoAnnotation
import com.beltelio.database.entities.Workout
import com.beltelio.database.entities.WorkoutCategory
import com.beltelio.database.entities.WorkoutTool
import com.beltelio.database.entities.WorkoutWithConstraints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Dao
interface WorkoutDao {

    /**
     * The inner join returns only favorite IDs whose workout row still exists.
     */
    @Query(
        "SELECT w.id FROM workouts w " +
                "INNER JOIN favorite_workouts fw ON fw.workoutId = w.id"
    )
    fun getFavoritesIds(): Flow<List<Long>>

    @Query("SELECT * FROM workouts WHERE id = :workoutId")
    fun getById(workoutId: Long): Flow<Workout>

    @Query("SELECT * FROM workouts WHERE id IN (:workoutIds)")
    fun getByIds(workoutIds: List<Long>): Flow<List<Workout>>

    @Transaction
    @Query("SELECT * FROM workouts WHERE id = :workoutId")
    fun getWithConstraintsById(workoutId: Long): Flow<WorkoutWithConstraints?>

    @Transaction
    @Query("SELECT * FROM workouts WHERE id IN (:workoutIds)")
    fun getWithConstraintsByIds(workoutIds: List<Long>): Flow<List<WorkoutWithConstraints>>

    @Query("SELECT * FROM trainers WHERE id = :trainerId")
    suspend fun getTrainerById(trainerId: Long): Trainer?

    @Query(
        "SELECT DISTINCT w.* FROM workouts w " +
                "LEFT JOIN trainers t ON w.trainerId = t.id " +
                "WHERE (" +
                "t.name LIKE '%' || :query || '%' OR " +
                "w.name LIKE '%' || :query || '%') " +
                // sort by first letter
                "ORDER BY UPPER(SUBSTR(w.name, 1,1)), w.name"
    )
    /**
     * Matches the query as a substring of the workout name or the trainer name. The LEFT JOIN
     * keeps workouts with no matching trainer, and DISTINCT stops a workout from appearing twice.
     * Results are ordered by the uppercased first letter and then by the full name.
     */
    fun getQueryPaged(query: String, sortColumn: String): PagingSource<Int, WorkoutWithConstraints>

    @Transaction
    @Query(
        "SELECT w.* FROM workouts w " +
                "INNER JOIN recommended_workouts rw ON rw.workoutId = w.id " +
                "WHERE rw.type = :type ORDER BY rw.position ASC"
    )
    /**
     * Rows come back in ascending position, which upsertRecommended sets from the list index. The
     * caller's order is therefore kept.
     */
    fun getRecommended(type: String): Flow<List<WorkoutWithConstraints>>

    @Query("DELETE FROM recommended_workouts WHERE workoutId = :workoutId")
    suspend fun deleteRecommendationId(workoutId: Long)

    @Upsert
    suspend fun upsert(workouts: Array<Workout>)

    @Upsert
    suspend fun upsert(trainers: Array<Trainer>)

    @Upsert
    suspend fun upsert(tools: Array<Tool>)

    @Upsert
    suspend fun upsert(videoAnnotations: Array<VideoAnnotation>)

    @Upsert
    suspend fun upsert(intensities: Array<Intensity>)

    @Upsert
    suspend fun upsert(goals: Array<Goal>)

    @Upsert
    suspend fun upsert(muscleGroups: Array<MuscleGroup>)

    @Upsert
    suspend fun upsert(categories: Array<Category>)

    @Upsert
    suspend fun upsert(recommendedWorkout: Array<RecommendedWorkout>)

    @Upsert
    suspend fun upsert(workoutCategories: Array<WorkoutCategory>)

    @Upsert
    suspend fun upsert(workoutTools: Array<WorkoutTool>)

    @Query("INSERT OR IGNORE INTO favorite_workouts (workoutId) VALUES (:workoutId)")
    suspend fun favor(workoutId: Long)

    @Query("DELETE FROM favorite_workouts WHERE workoutId = :workoutId")
    suspend fun unfavor(workoutId: Long)

    @Query("DELETE FROM workouts WHERE id IN (:workoutIds)")
    suspend fun delete(workoutIds: LongArray)

    @Transaction
    suspend fun upsertRecommended(
        type: String,
        workoutsWithConstraints: List<WorkoutWithConstraints>
    ) {
        // Position is the list index. For example, three workouts get positions 0, 1 and 2 for
        // this type.
        val recommendedWorkouts = workoutsWithConstraints.mapIndexed { index, workout ->
            RecommendedWorkout(position = index, workoutId = workout.workout.id, type = type)
        }
        // Workouts are stored before the recommendation rows that reference their IDs.
        upsertWithConstraints(workoutsWithConstraints.toTypedArray())
        upsert(recommendedWorkouts.toTypedArray())
    }

    @Transaction
    suspend fun upsertWithConstraints(workoutsWithConstraints: Array<WorkoutWithConstraints>) {
        for (workout in workoutsWithConstraints) {
            // Reads the stored version before anything is overwritten, because the challenges and
            // recommendationId fallbacks below need the old values. The result is null when the
            // workout is not stored yet.
            val currentWorkout = getWithConstraintsById(workout.workout.id).first()
            // Categories, tools, goal, muscle group and intensity are upserted before the workout
            // and join rows that reference them.
            upsert(workout.categories.toTypedArray())
            upsert(workout.tools.toTypedArray())
            upsert(arrayOf(workout.goal))
            upsert(arrayOf(workout.muscleGroup))
            upsert(arrayOf(workout.intensity))
            // Keeps a stored trainer image when the incoming trainer has none. For example, a
            // stored image plus an incoming null image saves the incoming trainer with the stored
            // image. In every other case the incoming trainer is saved as is.
            with(getTrainerById(workout.workout.trainerId)) {
                if (this?.image != null && workout.trainer.image == null) {
                    upsert(arrayOf(workout.trainer.copy(image = this.image)))
                } else {
                    upsert(arrayOf(workout.trainer))
                }
            }
            // In a batch of two or more, an incoming null recommendationId stays null even if a
            // value is stored.
            upsert(arrayOf(workout.workout.copy(
                // keep the already stored challenges when the incoming workout has none
                challenges = workout.workout.challenges.ifEmpty { currentWorkout?.workout?.challenges ?: emptyList() },
                recommendationId = workout.workout.recommendationId
                    // fall back to the stored recommendation id only when a single workout is upserted
                    ?: currentWorkout?.workout?.takeIf { workoutsWithConstraints.size == 1 }?.recommendationId,
            )))
            // Builds one join row per incoming category, pairing this workout's ID with each
            // category ID.
            upsert(workout.categories.map {
                WorkoutCategory(workoutId = workout.workout.id, categoryId = it.id)
            }.toTypedArray())
            // Tool links are built the same way as category links, one per incoming tool.
            upsert(workout.tools.map {
                WorkoutTool(workoutId = workout.workout.id, toolId = it.id)
            }.toTypedArray())
            // Video annotations are upserted as given.
            upsert(workout.videoAnnotations.toTypedArray())
        }
    }
}

/*
 * Serves the overall and today's fitness progress by merging stored progress with workout
 * downloads and stored progress photos, and refreshing the store from the network whenever a flow
 * starts being collected. Each progress flow reads from its own DAO. The fetch started by onStart
 * writes into that DAO, which makes the combined flow emit again. update stores photos and the
 * converted model on success and throws on failure. Targets go straight to the service, and a
 * successful write is followed by a refetch of the overall progress.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.FitnessProgress
import com.beltelio.common.models.Role
import com.beltelio.common.models.Target
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.FitnessProgressRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.transformers.toEntity
import com.beltelio.common.transformers.toModel
import com.beltelio.data.daos.DownloadsDao
import com.beltelio.data.daos.FitnessProgressDao
import com.beltelio.database.daos.ProgressPhotoDao
import com.beltelio.database.entities.ProgressPhoto
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.FitnessProgress as FitnessProgressDto
import com.beltelio.network.dtos.TargetPayload
import com.beltelio.network.dtos.TargetsDto
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.FitnessProgressService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import java.util.UUID

/**
 * Both progress DAOs have the same type, so update takes the DAO to write into. todayProgressDao
 * holds today's data and fitnessProgressDao holds the overall data.
 */
class FitnessProgressRepositoryImpl(
    private val todayProgressDao: FitnessProgressDao,
    private val fitnessProgressDao: FitnessProgressDao,
    private val progressPhotoDao: ProgressPhotoDao,
    private val progressService: FitnessProgressService,
    private val downloadsDao: DownloadsDao,
    private val userRepository: UserRepository,
) : FitnessProgressRepository {

    /**
     * The fetch in onStart runs before the DAO flows are collected, and a network failure thrown
     * there ends the flow for the collector. On success, the DAO write makes the combine below
     * emit again.
     */
    override fun getFitnessProgress(): Flow<FitnessProgress> {
        // combine emits only after all three sources have emitted once, then again on any later
        // change in downloads, photos or progress.
        return combine(
            fitnessProgressDao.get(), downloadsDao.get(), progressPhotoDao.getAll()
        ) { fitnessProgress, downloads, photos ->
            fitnessProgress.copy(rows = fitnessProgress.rows.map { it.copy(downloads, photos) })
        }
            .onStart { fetchFitnessProgress() }
    }

    /**
     * Throws on network failure. Returns the first weekly WORKOUT_AMOUNT target, or null when the
     * response has none.
     */
    override suspend fun getTarget(): Target? {
        val result = progressService.loadTargets(
            "workout",
            "WORKOUT_AMOUNT",
            "WEEK",
        ).getValueOrThrow()

        return result.data.firstOrNull { it.targetType == TargetsDto.Type.WORKOUT_AMOUNT }?.let {
            Target(
                it.id,
                it.value,
                it.count
            )
        }
    }

    override fun getTodayProgress(): Flow<FitnessProgress> {
        return combine(
            todayProgressDao.get(), downloadsDao.get(), progressPhotoDao.getAll()
        ) { fitnessProgress, downloads, photos ->
            fitnessProgress.copy(rows = fitnessProgress.rows.map { it.copy(downloads, photos) })
        }
            .onStart { fetchTodayProgress() }
    }

    override suspend fun reloadFitnessProgress() {
        fetchFitnessProgress()
    }

    override suspend fun reloadTodayProgress() {
        fetchTodayProgress()
    }

    /**
     * A non-null targetId updates that target, and null creates a new one. Both use the same
     * weekly "workout" payload.
     */
    override suspend fun setTarget(targetId: UUID?, value: Int) {
        val result = if (targetId != null) {
            progressService.updateTarget(
                targetId,
                TargetPayload(
                    value,
                    FitnessProgressDto.Row.Widget.Item.Target.Interval.WEEK,
                    "workout"
                )
            )
        } else {
            progressService.createTarget(
                TargetPayload(
                    value,
                    FitnessProgressDto.Row.Widget.Item.Target.Interval.WEEK,
                    "workout"
                )
            )
        }
        // On success the overall progress is fetched again, so the stored progress reflects the
        // new target. A failure is rethrown as the network error.
        when (result) {
            is NetworkResult.Success -> {
                val st = result.value
                fetchFitnessProgress()
            }
            is NetworkResult.Failure -> throw result.networkError
        }
    }

    private suspend fun fetchTodayProgress() {
        val result = progressService.getTodayProgress()
        // Roles come from the first user-account emission. If that flow completes without
        // emitting, the list is empty.
        val roles = getRoles().firstOrNull().orEmpty()
        update(result, todayProgressDao, roles)
    }

    private suspend fun fetchFitnessProgress() {
        val result = progressService.getFitnessProgress()
        val roles = getRoles().firstOrNull().orEmpty()
        update(result, fitnessProgressDao, roles)
    }

    /**
     * Writes happen only on success: first the photos, then the model into the given DAO. On
     * failure nothing is written, the DAO keeps its previous data, and getValueOrThrow at the end
     * throws.
     */
    private suspend fun update(
        fitnessProgress: NetworkResult<FitnessProgressDto>,
        fitnessProgressDao: FitnessProgressDao,
        userRoles: List<Role>,
    ) {
        if (fitnessProgress is NetworkResult.Success) {
            // Photos are collected from every ProgressPhotoSection row and flattened into one
            // list. With no such rows, an empty list is upserted.
            val photos = fitnessProgress.value.rows.filterIsInstance<FitnessProgressDto.Row.ProgressPhotoSection>()
                .flatMap { it.photos.map { it.photo.toEntity() } }
            progressPhotoDao.upsert(photos)
        }

        val fitnessProgressModel = when (fitnessProgress) {
            is NetworkResult.Failure -> fitnessProgress
            is NetworkResult.Success -> NetworkResult.Success(fitnessProgress.value.toModel(userRoles, emptyMap()))
        }

        if (fitnessProgressModel is NetworkResult.Success) {
            fitnessProgressDao.set(fitnessProgressModel.value)
        }

        fitnessProgressModel.getValueOrThrow()
    }

    private fun getRoles(): Flow<List<Role>> {
        return userRepository.getUserAccount().map { it.user.roles }
    }

    /**
     * Only two row kinds change and the rest are returned as they are. In CompletedChallenges,
     * each workout gets downloads[w.id], so a workout with no download entry gets null. A
     * ProgressPhotoSection gets every stored photo, not only the photos from its own response row.
     */
    private fun FitnessProgress.Row.copy(
        downloads: Map<Workout.Id, Workout.Download>,
        photos: List<ProgressPhoto>,
    ): FitnessProgress.Row = when (this) {
        is FitnessProgress.Row.FitnessBenchmarks,
        is FitnessProgress.Row.FitnessMetrics,
        is FitnessProgress.Row.FitnessStatistics,
        is FitnessProgress.Row.FitnessStreaks,
        is FitnessProgress.Row.JoinedChallenges,
        is FitnessProgress.Row.ProgressBadges,
        is FitnessProgress.Row.Widget,
        FitnessProgress.Row.Unknown -> this
        is FitnessProgress.Row.CompletedChallenges -> this.copy(challenges = challenges.map { c ->
            c.copy(workoutRows = c.workoutRows.map { wr ->
                wr.copy(workouts = wr.workouts.map { w -> w.copy(download = downloads[w.id]) })
            })
        })
        is FitnessProgress.Row.ProgressPhotoSection -> this.copy(photos = photos.map { it.toModel() })
    }
}

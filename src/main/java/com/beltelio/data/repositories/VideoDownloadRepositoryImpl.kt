/*
 * Fetches a workout, picks a DASH URL from its video URLs, saves the workout with its constraints
 * in the local database, then queues the download through the download service and caches the
 * workout image. Every download is keyed by the workout id as a string, so the add and remove
 * calls must agree on it. Pause and resume act on the service's downloads as a whole, not on one
 * workout. Clearing all downloads goes through the download manager and then evicts every key
 * still in the download cache.
 */
package com.beltelio.data.repositories

import android.content.Context
import android.net.Uri
import androidx.media3.exoplayer.offline.DownloadRequest
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.transformers.toEntityWithConstraints
import com.beltelio.data.entities.videoplayer.VideoPlayerSettings
import com.beltelio.data.entities.videoplayer.VideoType
import com.beltelio.database.daos.WorkoutDao
import com.beltelio.domain.usecases.system.AddImagesToDiskCacheUseCaseImpl
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.legacy.LegacyVideoUrl
import com.beltelio.network.services.WorkoutService
import com.beltelio.player.PlayerDefaults
import com.beltelio.presentation.common.extensions.getCacheImageUrl
import com.beltelio.presentation.features.download.DashDownloadService
import com.beltelio.presentation.features.download.ExoDownloadService
import com.beltelio.presentation.features.download.StreamHelper
import com.beltelio.presentation.features.videoplayer.VideoUrlsContainer
import beltelio.rest.dto.v1.url.VideoUrlV1Dto
import kotlinx.coroutines.CoroutineDispatcher
import com.beltelio.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoDownloadRepositoryImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val workoutDao: WorkoutDao,
    private val workoutService: WorkoutService,
    private val context: Context,
) : VideoDownloadRepository {

    /**
     * Every add, pause, resume and remove call here targets this service class.
     */
    private val downloadServiceClass = DashDownloadService::class.java
    private fun getDownloadUrl(
        videoUrls: List<LegacyVideoUrl>,
    ): String? {
        // Each legacy URL is copied into a v1 DTO with only its id and url, and the list is tagged
        // as DASH so that getUrl chooses among DASH entries only.
        val dashUrls = VideoUrlsContainer.createFromUrlList(
            videoUrls.map {
                VideoUrlV1Dto.builder().withId(it.id).withUrl(it.url).build()
            }, VideoType.DASH
        )
        // Default player settings drive which URL is chosen, and a null result means no URL fits.
        val videoPlayerSettings = VideoPlayerSettings()
        return dashUrls.getUrl(videoPlayerSettings)?.url
    }

    override suspend fun addDownload(workoutId: Workout.Id) {
        when (val result = workoutService.getWorkout(workoutId.value)) {
            is NetworkResult.Success -> {
                val workout = result.value
                val downloadUrl = getDownloadUrl(workout.urls)
                // With no URL nothing is stored, queued or logged, and the call just returns.
                if (downloadUrl != null) {
                    // The workout is stored in the database before its download is added
                    workoutDao.upsertWithConstraints(
                        workoutsWithConstraints = arrayOf(workout.toEntityWithConstraints())
                    )
                    // The request id is the workout id as a string, which is the same key that
                    // removeDownload sends.
                    val downloadRequest = DownloadRequest
                        .Builder(workoutId.value.toString(), Uri.parse(downloadUrl))
                        .setStreamKeys(StreamHelper.downloadStreamKeys)
                        .build()
                    // The database write runs first, so the workout row exists by the time the
                    // service starts the download.
                    ExoDownloadService.sendAddDownload(
                        context,
                        downloadServiceClass,
                        downloadRequest,
                        /* foreground= */
                        true
                    )
                    // The image caching runs only after the download has been queued, through a
                    // new use case instance on each call.
                    AddImagesToDiskCacheUseCaseImpl(dispatcher, context).invoke(listOf(workout.getCacheImageUrl()))
                }
            }
            is NetworkResult.Failure -> {
                // A failed fetch is logged and then followed by a remove for this id, which drops
                // any earlier download stored under it.
                Logger.e(result.networkError, "Could not download video")
                removeDownload(workoutId)
            }
        }
    }

    override suspend fun pauseDownload() {
        ExoDownloadService.sendPauseDownloads(
            context,
            downloadServiceClass,
            /* foreground= */
            true
        )
    }

    override suspend fun removeAllDownloads() {
        withContext(dispatcher) {
            // The manager's removal is followed by a pass over the cache, which removes each
            // cached resource by its key.
            PlayerDefaults.getDownloadManager(context).removeAllDownloads()
            // To remove the downloaded files we need to fetch
            // all the ids in the cache and remove them one by one
            val cache = PlayerDefaults.getDownloadCache(context)
            val keys = cache.keys
            keys.forEach { key ->
                cache.removeResource(key)
            }
            cache
        }
    }

    override suspend fun removeDownload(workoutId: Workout.Id) {
        // The remove request runs on the injected dispatcher, which is IO by default.
        withContext(dispatcher) {
            ExoDownloadService.sendRemoveDownload(
                context,
                downloadServiceClass,
                workoutId.value.toString(),
                /* foreground= */
                true
            )
        }
    }

    override suspend fun resumeDownload() {
        // This resumes downloads across the whole service, matching pauseDownload.
        ExoDownloadService.sendResumeDownloads(
            context,
            downloadServiceClass,
            /* foreground= */
            true
        )
    }

}

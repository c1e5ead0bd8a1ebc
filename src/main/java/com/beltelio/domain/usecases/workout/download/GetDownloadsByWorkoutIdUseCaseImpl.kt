/*
 * Exposes the download manager's downloads as a flow of maps from workout id to workout download.
 */
package com.beltelio.domain.usecases.workout.download

import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.offline.DownloadManager
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.workouts.download.GetDownloadsByWorkoutIdUseCase
import com.beltelio.extensions.downloadsAsFlow
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The handler and updateInterval are only forwarded to downloadsAsFlow, defaulting to a
 * main-looper Handler and 500 ms.
 */
class GetDownloadsByWorkoutIdUseCaseImpl(
    private val downloadManager: DownloadManager,
    private val handler: Handler = Handler(Looper.getMainLooper()),
    private val updateInterval: Duration = 500.milliseconds,
) : GetDownloadsByWorkoutIdUseCase {
    /**
     * Each call wraps a fresh upstream in a DownloadsMapFlow, which maps lists only while
     * collected.
     */
    override operator fun invoke(): Flow<Map<Workout.Id, Workout.Download>> =
        DownloadsMapFlow(downloadManager.downloadsAsFlow(updateInterval, handler))
}

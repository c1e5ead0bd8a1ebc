/*
 * Turns the media download manager's downloads into a map from workout id to download model. The
 * map is rebuilt on every emission of downloadsAsFlow, which is given the update interval and
 * handler.
 */
package com.beltelio.data.daos

import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.offline.DownloadManager
import com.beltelio.common.models.Workout
import com.beltelio.extensions.downloadsAsFlow
import com.beltelio.extensions.workoutId
import com.beltelio.extensions.toModel
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * By default the interval is 500 ms and the handler runs on the main looper; tests can pass their
 * own values.
 */
class DownloadsDaoImpl(
    private val downloadManager: DownloadManager,
    private val updateInterval: Duration = 500.milliseconds,
    private val handler: Handler = Handler(Looper.getMainLooper())
) : DownloadsDao {

    override fun get(): Flow<Map<Workout.Id, Workout.Download>> =
        downloadManager
            .downloadsAsFlow(updateInterval, handler)
            .map { downloads ->
                // Downloads without a model are skipped
                downloads
                    .mapNotNull { downloadModelAndId ->
                        val download = downloadModelAndId.toModel() ?: return@mapNotNull null
                        val workoutId = downloadModelAndId.workoutId
                        // If two downloads share a workout id, toMap keeps the later one, so the
                        // map holds at most one download per workout.
                        workoutId to download
                    }
                    .toMap()
            }
}

package com.beltelio.domain.usecases.workout.download

import androidx.media3.exoplayer.offline.Download
import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow wrapper that transforms [Download] lists into a map of workout IDs to workout downloads.
 *
 * @property upstream The source flow of ExoPlayer downloads
 */
internal class DownloadsMapFlow(
    private val upstream: Flow<List<Download>>,
) : Flow<Map<Workout.Id, Workout.Download>> {

    /**
     * Collects the upstream flow and passes the mapped downloads on.
     *
     * @param collector The downstream collector receiving mapped downloads
     */
    override suspend fun collect(collector: FlowCollector<Map<Workout.Id, Workout.Download>>) {
        // Each collect starts its own upstream collection. The mapping lives in
        // DownloadsMapCollector, and this class keeps no state.
        upstream.collect(DownloadsMapCollector(collector))
    }
}

package com.beltelio.domain.usecases.workout.download

import androidx.media3.exoplayer.offline.Download
import com.beltelio.common.models.Workout
import com.beltelio.extensions.toModel
import com.beltelio.extensions.workoutId
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that transforms downloads into a map of workout IDs to workout downloads.
 *
 * @property downstream The downstream collector receiving the transformed map
 */
internal class DownloadsMapCollector(
    private val downstream: FlowCollector<Map<Workout.Id, Workout.Download>>,
) : FlowCollector<List<Download>> {

    /**
     * Processes incoming download lists and emits the workout downloads, skipping those without a model.
     *
     * @param value The list of downloads from upstream
     */
    override suspend fun emit(value: List<Download>) {
        // Downloads whose toModel() is null are dropped. Shared workout ids keep the last entry,
        // so [A(w1), B(w1)] gives {w1: B}. An empty list still emits an empty map.
        downstream.emit(
            value
                .mapNotNull { download ->
                    download.workoutId to (download.toModel() ?: return@mapNotNull null)
                }
                .toMap(),
        )
    }
}

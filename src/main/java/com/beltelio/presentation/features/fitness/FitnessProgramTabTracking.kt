/*
 * Turns program-tab user actions into named analytics events on the shared Tracking instance,
 * attaching program ids, positions, sorting and row parameters.
 */
package com.beltelio.presentation.features.fitness

import com.beltelio.common.models.Sorting
import com.beltelio.presentation.features.tracking.Tracking

class FitnessProgramTabTracking(private val tracking: Tracking) {

    fun screenView() =
        tracking.trackScreenView("program_home")

    fun trackOpenProgramCard(programId: Long, recommendationId: String?, position: String) =
        tracking.track("program_card_open") {
            param("program_id", programId)
            param("position", position)
            // recommendation_id is sent only when an id is present; a null leaves it out of the
            // event.
            recommendationId?.let { param("recommendation_id", it) }
        }

    fun trackOpenSearch() =
        tracking.track("program_search")

    fun trackOpenProgramList(sorting: Sorting, row: String) =
        tracking.track("program_list_open") {
            param("sort_by", sorting.toString())
            // The row is lowercased, so rows that differ only in case report the same value.
            param("row", row.lowercase())
        }

    fun trackPreviewClick(programId: Long, recommendationId: String?) =
        tracking.track("program_start_preview_video") {
            param("program_id", programId)
            recommendationId?.let { param("recommendation_id", it) }
        }
}

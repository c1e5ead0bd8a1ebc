/*
 * Reports the program list's analytics through a shared Tracking instance: one screen view and
 * four fixed-name events, carrying program id, position or search term parameters where given.
 */
package com.beltelio.presentation.features.program.list

import com.beltelio.presentation.features.tracking.Tracking

class ProgramListTracking(private val tracking: Tracking) {

  fun screenView() {
    tracking.trackScreenView("program_list")
  }

  fun trackFiltersOpen() {
    tracking.track("program_open_filter")
  }

  /**
   * position is always the literal "list" for this event.
   */
  fun trackOnClick(programId: Long) {
    tracking.track("program_card_open") {
      param("program_id", programId)
      param("position", "list")
    }
  }

  fun trackOnPreviewClick(programId: Long) {
    tracking.track("program_start_preview_video") {
      param("program_id", programId)
    }
  }

  fun trackSearchQuery(query: String) {
    tracking.track("program_search") {
      param("term", query)
    }
  }
}

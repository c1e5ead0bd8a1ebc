/*
 * Reports two things to the shared Tracking: the screen view, under a fixed screen id, and a start
 * event carrying the program's id. The fragment calls screenView on each resume and start when the
 * user starts the program.
 */
package com.beltelio.presentation.features.program.start

import com.beltelio.presentation.features.tracking.Tracking

class MultipleProgramWarningTracking(private val tracking: Tracking) {

    fun screenView() {
        tracking.trackScreenView(SCREEN_ID)
    }

    fun start(programId: Long) {
        // The id is sent as a Long under a constant parameter key.
        tracking.track(eventName = SECOND_PROGRAM_STARTED) {
            param(PROGRAM_ID, programId)
        }
    }

    companion object {
        private const val SCREEN_ID = "start_program_replace_add"
        private const val SECOND_PROGRAM_STARTED = "second_program_started"
        private const val PROGRAM_ID = "program_id"
    }
}

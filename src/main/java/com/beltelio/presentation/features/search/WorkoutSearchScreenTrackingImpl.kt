/*
 * Reports workout search screen events through Tracking, using a separate event name for each kind
 * of user action. Every search event carries the term under "term", lower-cased with Locale.ROOT,
 * so "Push Ups" and "push ups" are reported as the same term.
 */
package com.beltelio.presentation.features.search

import com.google.firebase.analytics.ParametersBuilder
import com.beltelio.presentation.features.tracking.Tracking
import java.util.Locale

/*
 * Class to tracking work out search screen
 */
class WorkoutSearchScreenTrackingImpl constructor(
    private val tracking: Tracking
) :
    SearchScreenTracking {
    // Tracking parameters carrying the lower-cased search term
    private fun param(query: String): ParametersBuilder.() -> Unit = {
        param("term", query.lowercase(Locale.ROOT))
    }

    override fun clear(query: String) {
        tracking.track("remove_workout_search", param(query))
    }

    override fun history(query: String) {
        tracking.track("use_workout_search_history", param(query))
    }

    override fun popular(query: String) {
        tracking.track("use_workout_search_popular", param(query))
    }

    /**
     * This is the only call that goes through trackScreenView and sends no search term.
     */
    override fun screenView() {
        tracking.trackScreenView("workout_search")
    }

    override fun search(query: String) {
        tracking.track("use_workout_search", param(query))
    }

    /**
     * As with the other events, query is passed to param rather than tracked raw, so it reaches
     * Tracking lower-cased.
     */
    override fun suggestion(query: String) {
        tracking.track("use_workout_search_suggestion", param(query))
    }
}

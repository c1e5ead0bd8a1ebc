/*
 * Reports program search analytics: one screen view, plus one event for each way a query is used
 * or removed. Each event carries the query, lowercased, under the "term" parameter.
 */
package com.beltelio.presentation.features.lists.program

import com.google.firebase.analytics.ParametersBuilder
import com.beltelio.presentation.features.search.SearchScreenTracking
import com.beltelio.presentation.features.tracking.Tracking

class ProgramSearchScreenTrackingImpl(
    private val tracking: Tracking
) : SearchScreenTracking {
    /**
     * Returns a builder lambda instead of setting the parameter directly, so the tracking call
     * fills the parameters; for example, "News" is sent as "news".
     */
    private fun param(query: String) = { parametersBuilder: ParametersBuilder ->
        parametersBuilder.param("term", query.lowercase())
    }

    override fun screenView() = tracking.trackScreenView("program_search")
    override fun search(query: String) = tracking.track("use_program_search", param(query))
    override fun popular(query: String) = tracking.track("use_program_search_popular", param(query))
    override fun history(query: String) = tracking.track("use_program_search_history", param(query))
    override fun suggestion(query: String) = tracking.track("use_program_search_suggestion", param(query))
    override fun clear(query: String) = tracking.track("remove_program_search", param(query))
}

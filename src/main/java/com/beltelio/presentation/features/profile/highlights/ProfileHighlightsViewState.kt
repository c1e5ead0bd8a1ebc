/*
 * Represents the profile highlights as one of three states: nothing to show, locked, or exactly
 * four highlights.
 */
package com.beltelio.presentation.features.profile.highlights

sealed class ProfileHighlightsViewState {
    object Empty : ProfileHighlightsViewState()
    object Locked : ProfileHighlightsViewState()
    data class Values(
        val first: ProfileHighlight,
        val second: ProfileHighlight,
        val third: ProfileHighlight,
        val fourth: ProfileHighlight,
    ) : ProfileHighlightsViewState()
}

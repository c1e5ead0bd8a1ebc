/*
 * Sealed set of states for the badges screen: idle, loading, badges loaded together with the
 * user's access scope, or a network error.
 */
package com.beltelio.presentation.features.badges

import com.beltelio.common.models.Badges
import com.beltelio.common.models.User

sealed class BadgeViewState {
    data object Idle : BadgeViewState() {
        override fun toString(): String {
            return "Idle"
        }
    }

    data object Loading : BadgeViewState() {
        override fun toString(): String {
            return "Loading"
        }
    }

    data class Loaded(
        val badges: Badges,
        val accessScope: User.AccessScope,
    ) : BadgeViewState()

    /**
     * The error message is optional and defaults to null when none is given.
     */
    data class NetworkError(val message: String? = null) : BadgeViewState()
}

/*
 * Closed set of states for a challenge detail screen: idle, loading, loaded with detail and
 * display data, or a network error with an optional message.
 */
package com.beltelio.presentation.features.challenges

import com.beltelio.common.models.ChallengeDetail

sealed interface ChallengeDetailScreenState {

    data class Loaded(
        val challengeDetail: ChallengeDetail,
        val durationText: String,
        val footerState: ChallengeDetailFooterState?,
        val hasPhotoConsent: Boolean,
    ) : ChallengeDetailScreenState

    data class NetworkError(
        val message: String? = null,
    ) : ChallengeDetailScreenState

    data object Loading : ChallengeDetailScreenState
    data object Idle : ChallengeDetailScreenState
}

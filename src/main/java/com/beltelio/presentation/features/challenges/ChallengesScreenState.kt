/*
 * Models the challenges screen as one of four states. Only Result carries data: the loaded
 * challenge rows together with the user's access scope.
 */
package com.beltelio.presentation.features.challenges

import com.beltelio.common.models.ChallengeRow
import com.beltelio.common.models.User

sealed interface ChallengesScreenState {

    data object Idle : ChallengesScreenState

    data object Loading : ChallengesScreenState

    data class Result(
        val challengeRows: List<ChallengeRow>,
        val accessScope: User.AccessScope
    ) : ChallengesScreenState

    data object Error : ChallengesScreenState
}

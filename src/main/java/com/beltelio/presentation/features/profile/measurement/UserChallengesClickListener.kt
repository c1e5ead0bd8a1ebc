/*
 * Callback for a tap on a user challenge card, receiving that challenge.
 */
package com.beltelio.presentation.features.profile.measurement

import com.beltelio.common.models.UserChallenge

interface UserChallengesClickListener {
    fun onUserChallengeCardClicked(userChallenge: UserChallenge)
}

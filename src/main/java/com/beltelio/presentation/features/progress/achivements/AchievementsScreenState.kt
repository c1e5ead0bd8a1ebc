/*
 * Models the achievements tab as a sealed set of states, so a when expression over them can be
 * exhaustive without an else branch.
 */
package com.beltelio.presentation.features.progress.achivements

import com.beltelio.common.models.User
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.features.progress.presentation.ProgressFitnessCheckPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressPlanPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressSectionPresentation

sealed interface AchievementsScreenState {
    data object Idle : AchievementsScreenState

    data object Loading : AchievementsScreenState
    
    data object Unauthorised : AchievementsScreenState

    /**
     * Carries everything the loaded screen shows: access scope, progress, an optional banner, the
     * plan and fitness-check sections, and the target, consent and reminder flags.
     */
    data class Result(
        val accessScope: User.AccessScope,
        val progress: ProgressPresentation,
        val bannerInfo: BannerInfo?,
        val isTargetComplete: Boolean,
        val planSection: ProgressSectionPresentation<ProgressPlanPresentation>,
        val fitnessCheckReport: ProgressSectionPresentation<ProgressFitnessCheckPresentation>,
        val isConsentGiven: Boolean,
        val isReminderSet: Boolean
    ) : AchievementsScreenState

    /**
     * Keeps the network failure that this state reports.
     */
    data class Error(val cause: NetworkError) : AchievementsScreenState
}

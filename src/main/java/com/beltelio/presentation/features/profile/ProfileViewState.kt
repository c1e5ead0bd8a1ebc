/*
 * Models the profile feature's states as a closed set, so a `when` over ProfileViewState must
 * cover every case. Idle, Unauthorised and Loading are data-free singletons; Offline, Error and
 * Result each carry the user and a downloaded-workout count.
 */
package com.beltelio.presentation.features.profile

import com.beltelio.common.models.FitnessCheckReport
import com.beltelio.common.models.FitnessProfile
import com.beltelio.common.models.Nutrition
import com.beltelio.common.models.Plan
import com.beltelio.common.models.User
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.features.profile.highlights.ProfileHighlightsViewState

sealed class ProfileViewState {
    object Idle : ProfileViewState()
    object Unauthorised : ProfileViewState()
    object Loading : ProfileViewState()
    data class Offline(
        val user: User,
        val downloadedWorkoutsCount: Int,
    ) : ProfileViewState()

    /**
     * Unlike Error, this case holds no user or count, only the network failure.
     */
    data class CriticalError(val cause: NetworkError) :
        ProfileViewState()

    data class Error(
        val user: User,
        val downloadedWorkoutsCount: Int,
        val cause: NetworkError,
    ) : ProfileViewState()

    /**
     * The nullable plan, report and banner fields may be null without this stopping being a full
     * result.
     */
    data class Result(
        val user: User,
        val downloadedWorkoutsCount: Int,
        val isShoppingListLocked: Boolean,
        val fitnessProfile: FitnessProfile,
        val plans: List<Plan>,
        val nutritionPlan: Nutrition.Plan?,
        val fitnessCheckReport: FitnessCheckReport?,
        val bannerInfo: BannerInfo?,
        val highlights: ProfileHighlightsViewState,
    ) : ProfileViewState()
}

/*
 * States of the go-premium screen: Idle before any data, or Result with the title, usps,
 * disclaimer, CTA text, reviews, trial eligibility and onboarding flag to render.
 */
package com.beltelio.presentation.features.gopremium

import com.beltelio.data.entities.Text
import com.beltelio.data.entities.gopremium.AppReviewModel

sealed class GoPremiumScreenState {
    object Idle : GoPremiumScreenState()

    data class Result(
        val title: Text,
        val usps: List<Text>,
        val disclaimer: Text,
        val isUserEligibleForTrial: Boolean,
        val ctaText: Text,
        val reviews: List<AppReviewModel>,
        val isOnboardingFinished: Boolean,
    ) : GoPremiumScreenState()
}

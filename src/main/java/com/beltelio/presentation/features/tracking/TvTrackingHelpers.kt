/*
 * Extension functions on Tracking that send TV events for recommendation-row card opens and
 * onboarding steps. A card open reads the app's current deep link: its type picks the
 * recommendation type, its description becomes an optional sub-type, and its name plus the
 * resource id form the deeplink parameter. Onboarding events use fixed names and carry the chosen
 * goal, level or program, or no parameters.
 */
@file:JvmName("TvTrackingKt")

package com.beltelio.presentation.features.tracking

import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.OnboardingLevel
import com.beltelio.presentation.features.recommendationrow.DeepLinkType

import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

import com.beltelio.data.entities.resource.ResourceData

import java.util.Locale

/**
 * Returns the resource id only when the resource's class matches the current deep link type. A
 * missing resource, a failed cast or any other link type gives null.
 */
private fun getDeepLinkId(): String? = App.instance.injection.deepLink.resource?.let { resource ->
    when (DeepLinkType.getCurrentDeepLink()) {
        DeepLinkType.PROGRAMS -> (resource as? ProgramV1Dto)?.id?.toString()
        DeepLinkType.WORKOUTS -> (resource as? FitnessVideoResourceV1Dto)?.id?.toString()
        DeepLinkType.MY_TRAINING -> (resource as? ResourceData)?.workout?.id?.toString()
        else -> null
    }
}

/**
 * A link named "Programs" with id 42 gives "programs/42". With no id, the result is an empty
 * string.
 */
private fun getDeepLinkString(): String = getDeepLinkId()?.let { id ->
    (App.instance.injection.deepLink.name?.lowercase(Locale.ROOT) + "/" + id)
} ?: ""

/**
 * Ad, premium and welcome-login links all count as AD. Any type not listed sends no event.
 */
fun Tracking.recommendationRowCardOpen() {
    when (DeepLinkType.getCurrentDeepLink()) {
        DeepLinkType.OPEN_AD, DeepLinkType.GO_PREMIUM -> trackRecommendation(RecommendationType.AD)
        DeepLinkType.WELCOME_LOGIN -> trackRecommendation(RecommendationType.AD)
        DeepLinkType.MY_TRAINING -> trackRecommendation(RecommendationType.PLAN_WORKOUT)
        DeepLinkType.PROGRAMS -> trackRecommendation(RecommendationType.PROGRAM)
        DeepLinkType.WORKOUTS -> trackRecommendation(RecommendationType.WORKOUT)
        else -> {} // Nothing
    }
}

private fun Tracking.trackRecommendation(type: RecommendationType) {
    track("recommendation_row_card_open") {
        param("type", type.name.lowercase(Locale.ROOT))
        // The sub_type parameter is added only when the deep link has a description.
        App.instance.injection.deepLink.description?.lowercase(Locale.ROOT)?.let { param("sub_type", it) }
        param("deeplink", getDeepLinkString())
    }
}

fun Tracking.tvOnboardingGoalSelected(goal: GoalV1Dto) =
    track("ob_goal_selected") {
        param("goal", goal.id.toString())
    }

fun Tracking.tvOnboardingGoalSkipped() = track("ob_goal_skipped") {}

fun Tracking.tvOnboardingLevelSelected(level: OnboardingLevel) =
    track("ob_fitness_level") {
        // The ordinal is shifted by one, so the first level constant is sent as "1".
        param("fitness_level", (level.ordinal + 1).toString())
    }

fun Tracking.tvOnboardingOtherProgramSelected() =
    track("ob_other_program_selected") {}

fun Tracking.tvOnboardingProfileCompleted() =
    track("ob_profile_completed") {}

fun Tracking.tvOnboardingProfileSkipped() =
    track("ob_profile_skipped") {}

fun Tracking.tvOnboardingProgramRecommendationOpened() =
    track("ob_program_recommendation") {}

fun Tracking.tvOnboardingProgramRecommendationSelected(programId: Long, programName: String) =
    track("ob_program_reco_selected") {
        param("program_id", programId)
        param("program_name", programName)
    }

fun Tracking.tvOnboardingStart() =
    track("ob_start") {}

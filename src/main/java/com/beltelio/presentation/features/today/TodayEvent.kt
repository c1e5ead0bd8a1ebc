/*
 * Defines the closed set of events the Today screen can emit. Objects cover actions that need no
 * data, and data classes carry the single value the action needs, such as a workout id, a plan
 * UUID or a tracking position. Because the interface is sealed, an exhaustive `when` over it must
 * handle every case listed here.
 */
package com.beltelio.presentation.features.today

import com.beltelio.common.models.Plan
import com.beltelio.common.models.Program
import com.beltelio.common.models.PromotionCardType
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Event
import com.beltelio.presentation.features.tracking.TrackingPosition
import java.util.UUID

sealed interface TodayEvent : Event {
    object OpenHomeScreen : TodayEvent

    data class OpenVideoPlayer(
        val workoutId: Workout.Id,
    ) : TodayEvent

    data class OpenNutritionInfo(
        val isPremium: Boolean,
    ) : TodayEvent

    /**
     * The tracking position here is a plain String, whereas OpenProgress takes the
     * TrackingPosition type.
     */
    data class GoPremium(val trackingPosition: String) : TodayEvent

    data class OpenPromotedProgram(
        val program: Program,
    ) : TodayEvent

    object OpenOnboardingScreen : TodayEvent

    object OpenProgramList : TodayEvent

    object OpenChallenges : TodayEvent

    object OpenFitnessPlanSettings : TodayEvent

    object OpenNutritionPlanSettings : TodayEvent

    object OpenNutritionPlanStats: TodayEvent

    object OpenNutritionPlanPoints: TodayEvent

    data class OpenFitnessCheck(
        val storeVitalDataAllowed: Boolean
    ) : TodayEvent

    object ConnectFit : TodayEvent

    data class OpenProgress(val trackingPosition: TrackingPosition) : TodayEvent

    data class OpenWorkoutDetail(
        val workoutId: Workout.Id,
    ) : TodayEvent

    data class OpenProgramCompleted(
        val plan: Plan,
    ) : TodayEvent

    data class OpenChallenge(val challengeId: String) : TodayEvent

    /**
     * FinishPlan and ResumePlan both identify a plan only by its UUID, while OpenProgramCompleted
     * carries the whole Plan.
     */
    data class FinishPlan(
        val planId: UUID,
    ) : TodayEvent

    data class ResumePlan(
        val uuid: UUID,
    ) : TodayEvent

    object OpenTimeline : TodayEvent

    object Unauthorised : TodayEvent

    data class DismissPromotionCard(val promotionCardType: PromotionCardType) : TodayEvent
}

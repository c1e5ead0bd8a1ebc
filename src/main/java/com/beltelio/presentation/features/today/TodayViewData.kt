/*
 * Bundles every value the Today screen renders into one immutable data class, so a state holder
 * can replace the whole snapshot at once and use the generated copy and equality to change or
 * compare it.
 */
package com.beltelio.presentation.features.today

import android.content.Context
import com.beltelio.common.models.Nutrition
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Program
import com.beltelio.common.models.PromotionCardType
import com.beltelio.common.models.PromotionType
import com.beltelio.common.models.TodayChallenges
import com.beltelio.common.models.UserWorkout
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.features.today.progress.TodayProgressPresentation
import com.beltelio.presentation.features.today.widgets.RecommendedWorkoutsLayout
import com.beltelio.presentation.features.workout.WorkoutListModel

/**
 * welcomeMessage is kept as a function of Context so the text is built at render time; data-class
 * equality compares that lambda by reference, so two snapshots with otherwise equal fields differ
 * when their lambdas differ.
 */
data class TodayViewData(
    val isOnline: Boolean,
    val isPremium: Boolean,
    val welcomeMessage: (Context) -> String,
    val plans: List<Plan>,
    val userWorkouts: List<UserWorkout>,
    val workouts: List<WorkoutListModel>,
    val bannerInfo: BannerInfo?,
    val recommendedWorkoutsState: RecommendedWorkoutsLayout.DashboardState,
    val isAccountDeleted: Boolean,
    val promotionType: PromotionType?,
    val nutritionPlan: Nutrition.Plan?,
    val visibility: TodayCardVisibility,
    val joinedChallenges: TodayChallenges?,
    val recommendedWorkouts: List<WorkoutListModel>,
    val promotionCards: Set<PromotionCardType>,
    val todayProgress: TodayProgressPresentation?,
    val promotedPrograms: List<Program>,
    val uiEvent: TodayUiEvent?,
)

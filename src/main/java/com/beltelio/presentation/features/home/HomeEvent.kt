/*
 * Lists the actions the home screen can report as one sealed interface of Event, each case
 * carrying the data its handler needs, such as ids, presentation models, access scope or list
 * positions. Cases with no data are data objects and the rest are data classes, so events compare
 * by value. Because the hierarchy is sealed, an exhaustive when over HomeEvent stops compiling
 * after a new case is added, until that case is handled.
 */
package com.beltelio.presentation.features.home

import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.models.CarouselItem
import com.beltelio.common.models.Challenge
import com.beltelio.common.models.Home
import com.beltelio.common.models.Plan
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Event
import com.beltelio.presentation.entities.ProgramSection
import com.beltelio.presentation.features.fitness.compose.TrainerPresentation
import com.beltelio.presentation.features.fitness.compose.WorkoutRowItemPresentation
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation
import java.util.UUID

internal sealed interface HomeEvent : Event {
    data object Refresh : HomeEvent
    /**
     * sectionId has no default even though it follows the defaulted userWorkoutId. A caller that
     * leaves out userWorkoutId must therefore pass sectionId by name.
     */
    data class PlayWorkout(
        val accessScope: User.AccessScope,
        val workout: WorkoutRowItemPresentation,
        val userWorkoutId: UserWorkout.Id? = null,
        val sectionId: String?,
    ) : HomeEvent
    /**
     * Unlike PlayWorkout, an omitted sectionId here becomes an empty string rather than null.
     * Handlers can thus see two different empty values, depending on whether null was passed
     * explicitly.
     */
    data class OpenWorkoutDetail(
        val workoutId: Workout.Id,
        val userWorkoutId: UserWorkout.Id?,
        val sectionId: String? = "",
    ) : HomeEvent
    data class NavigateFromTargetAndStreakItem(
        val card: HomeViewData.Section.TargetAndStreak.Item,
        val accessScope: User.AccessScope,
    ) : HomeEvent
    data class OpenWorkoutList(val section: HomeViewData.Section.Workouts) : HomeEvent
    data class OpenWorkoutListFromExploreMoreBanner(val section: HomeViewData.Section.Workouts) : HomeEvent
    data class OpenWorkoutListFromTrainerFilter(
        val trainer: TrainerPresentation,
        val position: Int,
    ) : HomeEvent
    data class OpenWorkoutListFromCategoryFilter(
        val filter: HomeViewData.Section.CategoryFilters.Filter,
        val position: Int,
    ) : HomeEvent
    data class OpenWorkoutListFromDurationFilter(val filter: HomeViewData.Section.DurationFilters.Filter) : HomeEvent
    data class OpenTimelineHistory(val daysCompleted: Int, val isTodayCompleted: Boolean) : HomeEvent
    data class EditPlan(val plan: HomeViewData.Section.PlanProgress.Item.Plans.Plan) : HomeEvent
    /**
     * Carries the same plan model type as EditPlan, so only the event type tells the two actions
     * apart.
     */
    data class OpenPlanDetail(val program: HomeViewData.Section.PlanProgress.Item.Plans.Plan) : HomeEvent
    data class PreviewProgram(val url: String) : HomeEvent
    data class OpenProgramDetail(val program: ProgramSection.ProgramItem) : HomeEvent
    /**
     * Identifies the plan by a bare UUID rather than by one of the plan models used by the other
     * plan events.
     */
    data class FinishPlan(val planId: UUID) : HomeEvent
    data class Replace(val userWorkout: UserWorkoutItemPresentation) : HomeEvent
    data object OpenTimelineUpcoming : HomeEvent
    data object OpenRestoreAccountDialog : HomeEvent
    data class OpenPromotion(val promotion: PromotionPresentation) : HomeEvent
    data class NavigateFromBanner(val banner: HomeViewData.Section.Banner) : HomeEvent
    data class OpenCarouselCardLink(
        val itemPosition: Int,
        val isPremium: Boolean,
        val item: CarouselItem,
    ) : HomeEvent
    data class OpenChallenge(val challenge: Challenge) : HomeEvent
    data class OpenProgramCompleted(val plan: Plan) : HomeEvent
    data class OpenConversionCompleted(val plan: Plan) : HomeEvent
    data class OpenChallengeCompleted(val challenge: TodayCompletedChallenge) : HomeEvent
    /**
     * SkipTutorial and CompleteTutorialStep carry the same TutorialState type, so the event type
     * alone selects the outcome.
     */
    data class SkipTutorial(val state: TutorialState) : HomeEvent
    data class CompleteTutorialStep(val state: TutorialState) : HomeEvent
    data class FavoriteWorkout(val workout: WorkoutRowItemPresentation, val isFavorite: Boolean) : HomeEvent

    data object OpenDietPreferences : HomeEvent
    data class OpenRecipeDetail(val id: LegacyRecipe.Id) : HomeEvent
    data class SelectRecipePage(val type: String) : HomeEvent
    data class FavoriteRecipe(val recipe: HomeViewData.Section.Recipes.Recipe) : HomeEvent
    data class OpenDownloads(val isBanner: Boolean) : HomeEvent
    /**
     * download is nullable, so this event can be built for a workout that has no download value.
     * isPlayable and accessScope travel with it for the handler to use.
     */
    data class DownloadWorkout(
        val workoutId: Workout.Id,
        val download: Workout.Download?,
        val isPlayable: Boolean,
        val accessScope: User.AccessScope,
    ) : HomeEvent
    data class GoPremium(val accessScope: User.AccessScope) : HomeEvent
    data class OpenProgramList(val isFirstProgramPaused: Boolean) : HomeEvent
    /**
     * Logout, like the other data objects, has a single instance and carries no data.
     */
    data object Logout : HomeEvent
}

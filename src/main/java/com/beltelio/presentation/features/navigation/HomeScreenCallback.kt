/*
 * Translates each home-screen event into tracking calls, view-model calls, navigation through the
 * NavController, or one of the lambdas given at construction. The screen hands every event to
 * submit, which matches it against the HomeEvent cases and usually records a tracking event first,
 * then performs the action. Download taps and target-and-streak cards are handed to two private
 * helpers. Events tied to a notification call consumeNotification on the view model after their
 * action. The class keeps no state of its own beyond the collaborators it was given.
 */
package com.beltelio.presentation.features.navigation

import androidx.navigation.NavController

import com.beltelio.common.models.Link
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.challenges.trackingPosition
import com.beltelio.presentation.features.home.HomeEvent
import com.beltelio.presentation.features.home.HomeScreenTracking
import com.beltelio.presentation.features.home.HomeViewData
import com.beltelio.presentation.features.home.HomeViewModel
import com.beltelio.presentation.features.home.TodayCompletedChallenge
import com.beltelio.presentation.features.home.TutorialState
import com.beltelio.presentation.features.home.TutorialStep
import com.beltelio.presentation.features.popup.PopupActivity
import com.beltelio.presentation.features.popup.programcompleted.ProgramCompletedFragment

import de.beltelio.app.beltelio.NavigationGraphDirections

/**
 * Actions such as logout, the premium upsell, opening links, playback and the two dialogs come in
 * as lambdas, so this class only decides when to call them.
 */
internal class HomeScreenCallback(
    private val viewModel: HomeViewModel,
    private val tracking: HomeScreenTracking,
    private val navController: NavController,
    private val logout: () -> Unit,
    private val goPremium: (User.AccessScope) -> Unit,
    private val openLink: (Link) -> Unit,
    private val playWorkout: (Workout.Id, UserWorkout.Id?) -> Unit,
    private val openChallengeCompleted: (TodayCompletedChallenge) -> Unit,
    private val openRestoreAccountDialog: () -> Unit,
    private val onDownloaded: (Workout.Id) -> Unit
) : Callback<HomeEvent> {

    /**
     * Picks a download action from the workout's lock state and current download status; the tap
     * is tracked before any check, so taps on locked workouts are recorded too.
     */
    private fun onDownloadWorkout(event: HomeEvent.DownloadWorkout) {
        tracking.trackDownloadWorkout(event.workoutId.value, event.download)
        // A non-playable workout skips the download logic entirely and, in the else branch, opens
        // the premium upsell for its access scope.
        if (event.isPlayable) {
            when {
                // With no download yet one is added; past this branch download is treated as
                // non-null, so the status checks below read it without a null check.
                event.download == null -> viewModel.addDownload(event.workoutId)
                // Paused, queued and downloading states are all sent to removeDownload, so a tap
                // on any unfinished download takes the same path.
                event.download.status == Workout.Download.Status.PAUSED -> viewModel.removeDownload(event.workoutId)
                event.download.status == Workout.Download.Status.QUEUED -> viewModel.removeDownload(event.workoutId)
                event.download.status == Workout.Download.Status.DOWNLOADING -> viewModel.removeDownload(event.workoutId)
                // A finished download goes to the onDownloaded lambda rather than the view model;
                // any other status is ignored.
                event.download.status == Workout.Download.Status.DOWNLOADED -> onDownloaded(event.workoutId)
                else -> Unit
            }
        } else {
            goPremium(event.accessScope)
        }
    }

    /**
     * Each card is tracked before its action; a locked target opens the upsell, a missing target
     * opens target editing, and streak and target cards both open the progress screen.
     */
    private fun onTargetAndStreakItem(card: HomeViewData.Section.TargetAndStreak.Item, accessScope: User.AccessScope) {
        when {
            // LockedTarget and NoTarget are compared by equality as single values, while Streak
            // and Target are matched by type; a card matching none of the four does nothing
            // because the when has no else.
            card == HomeViewData.Section.TargetAndStreak.Item.LockedTarget -> {
                tracking.trackProgressOpen(card)
                goPremium(accessScope)
            }
            card == HomeViewData.Section.TargetAndStreak.Item.NoTarget -> {
                tracking.trackProgressOpen(card)
                navController.navigate(NavigationGraphDirections.toTargetEditFragment())
            }
            card is HomeViewData.Section.TargetAndStreak.Item.Streak -> {
                tracking.trackProgressOpen(card)
                navController.navigate(NavigationGraphDirections.toProgress())
            }
            card is HomeViewData.Section.TargetAndStreak.Item.Target -> {
                tracking.trackProgressOpen(card)
                navController.navigate(NavigationGraphDirections.toProgress())
            }
        }
    }

    /**
     * Single entry point for the screen's events; the subject-less when takes the first matching
     * branch and ignores events that match none.
     */
    override fun submit(event: HomeEvent) {
        when {
            // Singleton events such as Logout, OpenTimelineUpcoming, Refresh and
            // OpenDietPreferences are matched with ==, the rest by type.
            event == HomeEvent.Logout -> logout()
            event is HomeEvent.GoPremium -> goPremium(event.accessScope)
            event is HomeEvent.OpenDownloads -> {
                // Only opening from the banner is tracked; other entry points navigate without a
                // tracking call.
                if (event.isBanner) tracking.trackDownloadCardOpen()
                navController.navigate(NavigationGraphDirections.toDownload())
            }
            event is HomeEvent.DownloadWorkout -> onDownloadWorkout(event)
            event is HomeEvent.FavoriteWorkout -> {
                // The tracked like state is the one carried by the event; the view model only
                // receives the workout id.
                tracking.trackWorkoutCardLike(event.workout.workoutId.value, event.isFavorite)
                viewModel.favoriteWorkout(event.workout.workoutId)
            }
            event is HomeEvent.OpenWorkoutDetail -> {
                tracking.trackWorkoutCardOpen(event.workoutId.value, event.sectionId)
                // The direction needs a non-null id, so a missing userWorkoutId is sent as
                // UserWorkout.Id.Invalid.
                navController.navigate(
                    NavigationGraphDirections.toWorkoutDetail(
                        event.workoutId.value, (event.userWorkoutId ?: UserWorkout.Id.Invalid).value
                    )
                )
            }
            // The play tap, with its recommendation id, is tracked even when the workout is locked
            // and the user is sent to the upsell instead of playback.
            event is HomeEvent.PlayWorkout -> {
                tracking.trackWorkoutPlay(
                    event.workout.workoutId.value,
                    event.sectionId,
                    event.workout.recommendationId
                )
                // Example: a playable workout whose userWorkoutId is null still reaches
                // playWorkout, which takes a nullable id, unlike the detail direction above.
                if (event.workout.isPlayable) playWorkout(event.workout.workoutId, event.userWorkoutId)
                else goPremium(event.accessScope)
            }
            event is HomeEvent.OpenProgramDetail -> {
                tracking.trackProgramRowCardOpen(event.program.id.value, event.program.recommendationId)
                navController.navigate(NavigationGraphDirections.toProgramDetail(event.program.id.value))
            }
            event is HomeEvent.PreviewProgram -> {
                // Program previews go straight to the video destination with the event's url and
                // are not tracked.
                navController.navigate(NavigationGraphDirections.toVideo(event.url))
            }
            event == HomeEvent.OpenTimelineUpcoming -> {
                tracking.trackSeeTimeline()
                navController.navigate(NavigationGraphDirections.toTimeline())
            }
            event is HomeEvent.OpenTimelineHistory -> {
                tracking.trackWeeklyOverviewClicked(event.daysCompleted, event.isTodayCompleted)
                // The history entry opens the same timeline destination as the upcoming one, but
                // with the completed tab selected.
                navController.navigate(NavigationGraphDirections.toTimeline(toCompletedTab = true))
            }
            // Finishing a plan here records the completed dialog as both shown and cancelled, then
            // finishes the plan and consumes the notification, without opening any screen.
            event is HomeEvent.FinishPlan -> {
                tracking.trackProgramCompletedDialogShown()
                tracking.trackProgramCompletedDialogCancelled()
                viewModel.finishPlan(event.planId)
                viewModel.consumeNotification()
            }
            event is HomeEvent.OpenProgramCompleted -> {
                tracking.trackProgramCompletedDialogShown()
                viewModel.finishPlan(event.plan.id)
                // The completed-program screen is started as a separate activity through the
                // NavController's context rather than as a navigation destination; finishPlan runs
                // before it starts.
                navController.context.startActivity(PopupActivity.newIntent(ProgramCompletedFragment::class.java, event.plan))
                viewModel.consumeNotification()
            }
            event is HomeEvent.OpenChallengeCompleted -> {
                openChallengeCompleted(event.challenge)
                // The completed challenge is marked as ignored in the view model after its dialog
                // is opened.
                viewModel.ignoreCompletedChallenge(event.challenge.challengeId)
                viewModel.consumeNotification()
            }
            // Like the other notification-driven events, these consume the notification only after
            // navigating.
            event is HomeEvent.OpenConversionCompleted -> {
                navController.navigate(HomeFragmentDirections.toConversionCompleted(event.plan))
                viewModel.consumeNotification()
            }
            event is HomeEvent.OpenPromotion -> {
                navController.navigate(HomeFragmentDirections.toPromotion(event.promotion))
                viewModel.consumeNotification()
            }
            event is HomeEvent.OpenRestoreAccountDialog -> {
                openRestoreAccountDialog()
                viewModel.consumeNotification()
            }
            event is HomeEvent.Replace -> {
                tracking.trackReplaceUserWorkout(
                    event.userWorkout.workoutItemPresentation.workoutId.value,
                    event.userWorkout.programId
                )
                // requireNotNull throws IllegalArgumentException when the user workout has no
                // scheduleId, so Replace must only be sent for scheduled workouts.
                viewModel.replaceUserWorkout(requireNotNull(event.userWorkout.scheduleId))
            }
            event is HomeEvent.NavigateFromTargetAndStreakItem -> {
                onTargetAndStreakItem(event.card, event.accessScope)
            }
            // The duration, category and trainer filters open the workout list with the default
            // sorting and the filter's own query string.
            event is HomeEvent.OpenWorkoutListFromDurationFilter -> {
                tracking.trackDurationFilters(event.filter.label)
                navController.navigate(
                    NavigationGraphDirections.toWorkoutListNavGraph(
                        Sorting.default,
                        query = event.filter.filterString
                    )
                )
            }
            event is HomeEvent.OpenCarouselCardLink -> {
                tracking.trackCarousel(event.item.name, event.itemPosition, event.item.type)
                openLink(Link(event.item.link, event.item.linkType, event.isPremium))
            }
            event is HomeEvent.OpenWorkoutListFromCategoryFilter -> {
                tracking.trackCategoryFilters(event.filter.label, event.position)
                navController.navigate(
                    NavigationGraphDirections.toWorkoutListNavGraph(
                        Sorting.default,
                        query = event.filter.filterString
                    )
                )
            }
            // Explore-more and plain list openings take sorting and query from the section; a null
            // query is passed as an empty string, and only the explore-more path is tracked.
            event is HomeEvent.OpenWorkoutListFromExploreMoreBanner -> {
                tracking.trackWorkoutsExploreAll(event.section.trackingRow)
                navController.navigate(
                    NavigationGraphDirections.toWorkoutListNavGraph(
                        event.section.sorting,
                        query = event.section.query.orEmpty()
                    )
                )
            }
            event is HomeEvent.OpenWorkoutList -> {
                navController.navigate(
                    NavigationGraphDirections.toWorkoutListNavGraph(
                        event.section.sorting,
                        query = event.section.query.orEmpty()
                    )
                )
            }
            // Tracking goes through trackBannerEvent; navigation depends only on the banner type,
            // and types outside the three groups below do nothing here.
            event is HomeEvent.NavigateFromBanner -> {
                tracking.trackBannerEvent(event.banner)
                when (event.banner.type) {
                    // Rest-day and workout-completed banners open the unfiltered workout list
                    // (no query).
                    HomeViewData.Section.BannerType.REST_DAY, HomeViewData.Section.BannerType.WORKOUT_COMPLETED -> {
                        navController.navigate(
                            NavigationGraphDirections.toWorkoutListNavGraph(Sorting.default)
                        )
                    }
                    // The three program banners all open the program list sorted by popularity.
                    HomeViewData.Section.BannerType.PROGRAM_FINISHED, HomeViewData.Section.BannerType.PROGRAM_STARTED,
                    HomeViewData.Section.BannerType.NO_PROGRAMS -> {
                        navController.navigate(
                            NavigationGraphDirections.toProgramListFragment(Sorting.POPULAR)
                        )
                    }
                    // Paused-program banners open training settings with the same arguments that
                    // the EditPlan event uses below.
                    HomeViewData.Section.BannerType.PAUSED_PROGRAMS -> {
                        navController.navigate(
                            NavigationGraphDirections.toTrainingSettings(true, "home")
                        )
                    }
                    else -> Unit
                }
            }
            event is HomeEvent.OpenProgramList -> {
                tracking.trackProgramSecondClicked(event.isFirstProgramPaused)
                navController.navigate(
                    NavigationGraphDirections.toProgramListFragment(Sorting.POPULAR)
                )
            }
            event is HomeEvent.EditPlan -> {
                tracking.trackProgramSettingsCardOpen(event.plan.id, event.plan.title)
                navController.navigate(
                    NavigationGraphDirections.toTrainingSettings(true, "home")
                )
            }
            event is HomeEvent.OpenPlanDetail -> {
                tracking.trackProgramCardOpen(event.program.id, event.program.title)
                navController.navigate(NavigationGraphDirections.toProgramDetail(event.program.id))
            }
            event is HomeEvent.OpenWorkoutListFromTrainerFilter -> {
                tracking.trackTrainerFilters(event.trainer.name, event.position)
                navController.navigate(
                    NavigationGraphDirections.toWorkoutListNavGraph(
                        Sorting.default,
                        query = event.trainer.query
                    )
                )
            }
            // While the state is still Idle only the tutorial start is tracked; Finished does
            // nothing.
            event is HomeEvent.CompleteTutorialStep -> {
                when (val state = event.state) {
                    TutorialState.Idle -> {
                        tracking.trackTutorialStarted()
                    }
                    TutorialState.Finished -> Unit
                    is TutorialState.Tutorial -> {
                        // Example: completing DURATION_FILTER only tracks that step's position,
                        // while PROGRAM_PROGRESS also tracks the whole tutorial as completed and
                        // turns the tutorial off in the view model; other steps are ignored.
                        when (state.step) {
                            TutorialStep.TODAY, TutorialStep.SEE_TIMELINE, TutorialStep.DURATION_FILTER,
                            TutorialStep.CAROUSEL -> tracking.trackTutorialStepCompleted(state.step.position)
                            TutorialStep.PROGRAM_PROGRESS -> {
                                tracking.trackTutorialStepCompleted(state.step.position)
                                tracking.trackTutorialCompleted()
                                viewModel.setShouldShowTutorial(false)
                            }
                            else -> Unit
                        }
                    }
                }
            }
            // A skip is tracked with its step position only mid-tutorial, but the tutorial is
            // turned off whatever the state.
            event is HomeEvent.SkipTutorial -> {
                when (val state = event.state) {
                    is TutorialState.Tutorial -> {
                        tracking.trackTutorialSkipped(state.step.position)
                    }
                    else -> Unit
                }
                viewModel.setShouldShowTutorial(false)
            }
            event is HomeEvent.OpenChallenge -> {
                val challenge = event.challenge
                tracking.trackOpenChallenge(challenge.id, challenge.type.trackingPosition)
                navController.navigate(NavigationGraphDirections.toChallengeDetail(challenge.id))
            }
            event == HomeEvent.Refresh -> viewModel.refresh()
            event is HomeEvent.FavoriteRecipe -> {
                // Tracking gets the recipe's current favorite state and the view model gets its
                // negation, so a favorite recipe is set to not favorite.
                tracking.recipeCardLike(event.recipe.id.value, event.recipe.isFavorite)
                viewModel.setRecipeFavoriteState(event.recipe.id.value, !event.recipe.isFavorite)
            }
            event is HomeEvent.OpenRecipeDetail -> {
                tracking.recipeCardOpen(event.id.value)
                navController.navigate(NavigationGraphDirections.toRecipeDetail(event.id.value))
            }
            // Selecting a recipe page is only tracked; no navigation or state change follows.
            event is HomeEvent.SelectRecipePage -> {
                tracking.recipeTabClicked(event.type)
            }
            event == HomeEvent.OpenDietPreferences -> {
                tracking.dietPreferencesOpen()
                navController.navigate(HomeFragmentDirections.toDietPreferences())
            }
            else -> Unit
        }
    }
}

/*
 * Fills the workout summary list by adding lazy-list items in a fixed top-to-bottom order from a
 * single result state: greeting, challenge and plan sections, badges, the workout card, a fun fact
 * and benchmarks. Each optional section appears only when its state field is present or non-empty.
 * User actions leave through the shared callback as screen events.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.core.extensions.isNeitherNullNorBlank

internal class WorkoutSummaryLazyColumnContent(
    private val state: WorkoutSummaryScreenState.Result,
    private val screen: ScreenScope,
    private val animationState: WorkoutSummaryAnimation,
    private val callback: Callback<WorkoutSummaryScreenEvent>,
) : (LazyListScope) -> Unit {
    /**
     * Item order here is display order, so moving a block moves that section on screen.
     */
    override fun invoke(content: LazyListScope) {
        state.headerData?.let {
            content.item {
                WorkoutSummaryGreetingItem(
                    screen = screen,
                    animationState = animationState,
                    data = it
                )(this)
            }
        }

        state.challengeProgress?.let {
            content.item { ChallengeProgressItem(challengeProgress = it, screen = screen)(this) }
        }

        state.challengeCompleted?.let {
            content.item { ChallengeCompletedItem(completed = it, screen = screen)(this) }
        }

        // Drawn directly rather than through an item class, and the stored color value is wrapped
        // into a Compose Color.
        state.planProgress?.let {
            content.item {
                PlanProgress(
                    it.title,
                    it.currentWorkouts,
                    it.totalWorkouts,
                    Color(it.color),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(screen.screenPadding)
                )
            }
        }

        state.planCompleted?.let {
            content.item {
                PlanCompleted(
                    planMetadata = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(screen.screenPadding)
                )
            }
        }

        // One divider closes the whole challenge and plan block. If all four fields are null, no
        // divider is added; if only planProgress is set, one divider still follows it.
        if (state.planCompleted != null || state.challengeCompleted != null || state.planProgress != null || state.challengeProgress != null) {
            content.item {
                Divider(horizontalPadding = screen.horizontalPadding)
            }
        }

        state.postWorkoutBadges
            .takeIf { it.isNotEmpty() }
            ?.let {
                content.item {
                    PostWorkoutBadges(
                        postWorkoutBadges = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(screen.screenPadding)
                    )
                }

                // The badges get their own trailing divider, which is added only together with the
                // badge item.
                content.item {
                    Divider(horizontalPadding = screen.horizontalPadding)
                }
            }

        // Always added, so the list has at least this item even when every optional field is
        // absent.
        content.item {
            WorkoutAndTrainer(
                data = state.workoutTrivia,
                onFavoriteClick = {
                    callback.submit(
                        WorkoutSummaryScreenEvent.Favorite(state.workoutTrivia.isFavorite,
                            state.workoutTrivia.workoutTitle)
                    )
                },
                modifier = Modifier
                    .padding(screen.screenPadding)
                    .fillMaxWidth()
            )
        }

        // A null or blank fun fact adds no item.
        state.funFact.takeIf { it.isNeitherNullNorBlank }?.let {
            content.item { FunFactItem(text = it, screen = screen)(this) }
        }

        // An empty benchmark list adds nothing. Otherwise the callback is passed on so the
        // benchmark items can submit their own events.
        state.benchmarks.takeIf { it.isNotEmpty() }?.let {
            content.item {
                BenchmarksItem(
                    benchmarks = it,
                    callback = callback,
                    screen = screen
                )(this)
            }
        }
    }
}

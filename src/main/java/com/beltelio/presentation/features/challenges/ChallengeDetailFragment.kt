/*
 * Shows the challenge detail screen as Compose content inside a fragment, with an inner navigation
 * host whose destinations can appear as modal bottom sheets. The challenge id comes from the
 * fragment's navigation arguments and goes into challengeDetailGraph together with callbacks.
 * Those callbacks reach back into the fragment to navigate its outer navigation controller, start
 * the workout detail activity, or publish a fragment result. Listeners registered on the
 * activity's fragment manager under RESULT_CHALLENGE_DETAIL receive a bundle with
 * KEY_CHALLENGE_CHANGED set to true.
 */
package com.beltelio.presentation.features.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.beltelio.common.models.Workout
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.compose.theme.isTablet
import com.beltelio.data.entities.resource.ResourceAccessScope
import com.beltelio.data.entities.resource.ResourceData
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.workout.detail.WorkoutDetailActivity
import de.beltelio.app.beltelio.NavigationGraphDirections

class ChallengeDetailFragment : Fragment() {

    companion object {
        // bundle key inside the FragmentManager result event
        const val KEY_CHALLENGE_CHANGED = "ChallengeChanged"
        // key for FragmentManager result event (with bundle data)
        const val RESULT_CHALLENGE_DETAIL = "ChallengeDetailResult"
    }

    /**
     * Resolved lazily from the fragment's arguments on first read, which happens inside
     * setContent; a missing or null challengeDetailId makes that first read throw
     * IllegalArgumentException.
     */
    private val navArgs: ChallengeDetailFragmentArgs by navArgs()

    /**
     * The opt-in is required because the bottom sheet navigator and its layout are experimental
     * APIs.
     */
    @OptIn(ExperimentalMaterialNavigationApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(inflater.context).apply {
            setContent {
                BeltelioTheme {
                    val bottomSheetNavigator = rememberBottomSheetNavigator()
                    // The same navigator instance must go to both rememberNavController and
                    // ModalBottomSheetLayout, so bottom-sheet destinations are tracked by the
                    // controller and drawn by the layout.
                    val navController = rememberNavController(bottomSheetNavigator)
                    val tabletScreen = isTablet()

                    ModalBottomSheetLayout(bottomSheetNavigator = bottomSheetNavigator,
                        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                        sheetBackgroundColor = MaterialTheme.colors.surface) {
                        // This inner NavHost is separate from findNavController(), so routes
                        // inside the challenge graph never touch the fragment's outer navigation
                        // graph.
                        NavHost(navController = navController,
                            startDestination = "challenge_navigation_route") {
                            challengeDetailGraph(
                                navController = navController,
                                tabletScreen = tabletScreen,
                                challengeDetailId = navArgs.challengeDetailId,
                                fragmentResultAction = ::setChallengeChangedResult,
                                openWorkoutDetailsAction = { openWorkoutDetails(it) },
                                navigateToWorkouts = {
                                    val directions = NavigationGraphDirections.toFitnessDashboard(FitnessTab.Workouts)
                                    findNavController().navigate(directions)
                                },
                                navigateToChallenges = { findNavController().navigateUp() }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Launches a separate activity, outside both navigation controllers.
     */
    fun openWorkoutDetails(workout: Workout) {
        // The workout always opens with NORMAL access, whatever its real state is.
        val workoutData = ResourceData(
            workout = workout,
            resourceAccessScope = ResourceAccessScope.NORMAL,
        )
        startActivity(WorkoutDetailActivity.newIntent(workoutData))
    }

    /**
     * Posts to the activity's supportFragmentManager, not the parent fragment manager, so the
     * listener must be registered there. The value is always true, so the result only signals that
     * something changed. A pending result waits for a started listener, and a later call replaces
     * it.
     */
    fun setChallengeChangedResult() {
        requireActivity().supportFragmentManager.setFragmentResult(
            RESULT_CHALLENGE_DETAIL,
            bundleOf(KEY_CHALLENGE_CHANGED to true)
        )
    }
}

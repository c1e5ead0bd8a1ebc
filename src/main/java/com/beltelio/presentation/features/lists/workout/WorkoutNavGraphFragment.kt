/*
 * Hosts a Compose navigation graph inside a fragment that is itself a destination of the
 * fragment-based navigation graph. The fragment's navigation arguments seed the workout list
 * graph, and its callbacks send events back out: back, premium upsell and workout detail go
 * through the fragment's nav controller, while playback goes through the player navigator. The
 * Compose controller handles only moves between screens inside the list graph.
 */
package com.beltelio.presentation.features.lists.workout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beltelio.common.models.Workout
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.videoplayer.legacy.rememberPlayerNavigator
import de.beltelio.app.beltelio.NavigationGraphDirections
import kotlinx.coroutines.launch

class WorkoutNavGraphFragment : Fragment() {
    /**
     * Read lazily from the fragment's arguments bundle, so it is first touched when the content
     * composes.
     */
    private val args: WorkoutNavGraphFragmentArgs by navArgs()

    /**
     * Passes the raw id value that the generated directions take.
     */
    private fun detail(workoutId: Workout.Id): NavDirections = NavigationGraphDirections.toWorkoutDetail(workoutId.value)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(inflater.context).apply {
        setContent {
            BeltelioTheme {
                val navigator = rememberPlayerNavigator()
                val composeNavController = rememberNavController()
                val scope = rememberCoroutineScope()
                // The start route must match a graph route that the builder below registers, or
                // NavHost fails.
                NavHost(navController = composeNavController, startDestination = "workout_list_graph_route") {
                    workoutListGraph(
                        args.query,
                        args.filters,
                        args.sorting,
                        composeNavController,
                        { findNavController().navigateUp() },
                        { workoutId -> scope.launch { navigator.openPlayer(workoutId) } },
                        { access -> if (access != null) navigateToGoPremium(access, "WORKOUT_LIST") },
                        { workoutId -> findNavController().navigate(detail(workoutId)) },
                    )
                }
            }
        }
    }
}

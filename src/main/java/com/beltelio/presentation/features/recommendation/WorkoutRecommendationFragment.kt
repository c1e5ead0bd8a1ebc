/*
 * Hosts the workout recommendation screens in a Compose navigation graph inside a fragment and
 * links that graph's callbacks to the fragment's outer navigation controller. An inner controller
 * moves between screens within the graph. Closing, playing and opening a detail all pop this
 * fragment off the outer back stack.
 */
package com.beltelio.presentation.features.recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.beltelio.presentation.features.videoplayer.legacy.rememberPlayerNavigator
import de.beltelio.app.beltelio.NavigationGraphDirections
import kotlinx.coroutines.launch

class WorkoutRecommendationFragment : Fragment() {
   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
   ): View {
      // The outer controller is read here, before setContent, so the callbacks below act on the
      // fragment's host graph and not on the inner Compose controller.
      val navController = findNavController()
      return ComposeView(inflater.context).apply {
         setContent {
            val innerNavController = rememberNavController()
            val playerNavigator = rememberPlayerNavigator()
            val scope = rememberCoroutineScope()

            // The inner NavHost starts at the graph's route and gets the inner controller, so the
            // graph's screens move among themselves without touching the outer back stack.
            NavHost(innerNavController, startDestination = WorkoutRecommendationGraph.route) {
               // onOpenDetail pops this fragment before navigating, so the detail screen takes the
               // recommendation's place on the outer back stack instead of stacking above it.
               this.workoutRecommendationGraph(
                  onClose = {
                     navController.popBackStack()
                  },
                  onPlay = { workoutId ->
                     scope.launch {
                        // openPlayer runs in the composition's coroutine scope; the pop that
                        // follows does not wait for it to finish.
                        playerNavigator.openPlayer(workoutId)
                     }

                     navController.popBackStack()
                  },
                  onOpenDetail = { workoutId ->
                     val action = NavigationGraphDirections.toWorkoutDetail(workoutId.value)
                     navController.popBackStack()
                     navController.navigate(action)
                  },
                  navController = innerNavController,
               )
            }
         }
      }
   }
}

/*
 * Registers the workout recommendation flow as a nested Compose navigation graph, with a wizard
 * screen first and a recommendation screen after it. The sealed interface supplies the route
 * strings, and its companion object carries the route of the nested graph itself.
 * workoutRecommendationGraph turns the wizard's completion into a navigate call onto the
 * recommendation screen, while the host passes in the close, play and detail callbacks. Each
 * screen gets its view model through viewModel and a tracking wrapper built from
 * App.instance.injection.
 */
package com.beltelio.presentation.features.recommendation

import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.beltelio.common.models.Workout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.base.viewModel

/**
 * Navigation definitions for Workout Recommendation subgraph
 */
sealed interface WorkoutRecommendationGraph {

  object WizardScreen : WorkoutRecommendationGraph {
    override val route = "wizard"
  }

  object RecommendationScreen : WorkoutRecommendationGraph {
    override val route = "recommendation"
  }

  val route: String

  /**
   * Because the companion implements the interface, WorkoutRecommendationGraph.route resolves to
   * the graph route "workoutWizard", which differs from both screen routes.
   */
  companion object : WorkoutRecommendationGraph {
    override val route: String = "workoutWizard"
  }
}

fun NavGraphBuilder.workoutRecommendationGraph(
    onClose: () -> Unit,
    onPlay: (workoutId: Workout.Id) -> Unit,
    onOpenDetail: (workoutId: Workout.Id) -> Unit,
    navController: NavController
) {
    navigation(
        startDestination = WorkoutRecommendationGraph.WizardScreen.route,
        route = WorkoutRecommendationGraph.route
    ) {
        // The trailing lambda is onApplied, and it pushes the recommendation screen onto the back
        // stack, so going back returns to the wizard.
        workoutWizardScreen(onClose) {
            navController.navigate(WorkoutRecommendationGraph.RecommendationScreen.route)
        }
        workoutRecommendationScreen(onClose, onPlay, onOpenDetail)
    }
}

private fun NavGraphBuilder.workoutRecommendationScreen(
    onClose: () -> Unit,
    onPlay: (workoutId: Workout.Id) -> Unit,
    onOpenDetail: (workoutId: Workout.Id) -> Unit
) = composable(WorkoutRecommendationGraph.RecommendationScreen.route) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val tracking = remember {
        App.instance.injection.tracking(lifecycleOwner)
    }
    val viewModel: WorkoutRecommendationViewModel = viewModel { provideWorkoutRecommendationViewModel() }
    WorkoutRecommendationScreen(
        viewModel = viewModel,
        tracking = rememberSaveable(saver = WorkoutRecommendationTracking.saver(tracking)) {
            WorkoutRecommendationTracking(tracking)
        },
        onClose = onClose,
        onPlay = onPlay,
        onOpenDetail = onOpenDetail
    )
}

private fun NavGraphBuilder.workoutWizardScreen(
    onClose: () -> Unit,
    onApplied: () -> Unit
) = composable(WorkoutRecommendationGraph.WizardScreen.route) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModel: WorkoutWizardViewModel = viewModel { provideWorkoutWizardViewModel() }
    WorkoutWizardScreen(
        onClose = onClose,
        onApplied = onApplied,
        viewModel = viewModel,
        tracking = remember { WorkoutWizardTracking(App.instance.injection.tracking(lifecycleOwner)) }
    )
}

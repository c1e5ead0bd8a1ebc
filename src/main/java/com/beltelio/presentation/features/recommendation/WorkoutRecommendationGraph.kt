package com.beltelio.presentation.features.recommendation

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
   * The companion gives the whole subgraph its own route, "workoutWizard", distinct from both
   * screens.
   */
  companion object : WorkoutRecommendationGraph {
    override val route: String = "workoutWizard"
  }
}

/*
 * Renders the top-workouts statistics card from a list of workouts, or a placeholder skeleton
 * while loading. Both paths bind a generated view binding to the view handed over by
 * StatisticsWidgetView. Content builds one TopWorkoutWidgetViewCreator per workout inside a grid,
 * while loading fills a Flow with a fixed number of placeholder rows.
 */
package com.beltelio.presentation.features.profile.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.view.doOnLayout
import com.beltelio.common.models.StatisticsTopWorkout
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.removeFlowViews
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ViewStatisticsTopWorkoutsContentBinding
import de.beltelio.app.beltelio.databinding.ViewStatisticsTopWorkoutsLoadingBinding

@SuppressLint("ViewConstructor")
class TopWorkoutsCardView(context: Context) : StatisticsWidgetView<List<StatisticsTopWorkout>, Unit>(
    context,
    R.layout.view_statistics_top_workouts_content,
    R.layout.view_statistics_top_workouts_loading,
) {

    /**
     * Extension on the content binding, so layoutTopWorkouts refers to the content layout's grid.
     */
    private fun ViewStatisticsTopWorkoutsContentBinding.refreshContentUi(data: List<StatisticsTopWorkout>) {
        // An empty list still shows a single empty-state item
        val workouts = data.ifEmpty { null } ?: listOf<StatisticsTopWorkout?>(null)

        // Widgets are added only once the grid has been laid out; androidx runs the block at once
        // if layout already happened.
        layoutTopWorkouts.doOnLayout {
            // Hides every item first, so slots left over from a longer earlier list do not stay on
            // screen.
            layoutTopWorkouts.hideAllWidgetItems()
            workouts.forEachIndexed { index, workout ->
                val adapter = TopWorkoutWidgetViewCreator(
                    index, if (deviceIsTablet && workout != null) 1 else 2
                )
                layoutTopWorkouts.upsertWidget(adapter, workout, true)
                // Only the first WORKOUTS_TO_SHOW entries show; with 8 workouts, indices 6 and 7
                // are added but hidden.
                layoutTopWorkouts.setWidgetItemViewsVisibility(index, isVisible = index < WORKOUTS_TO_SHOW)
            }
        }
    }

    private fun ViewStatisticsTopWorkoutsLoadingBinding.refreshLoadingUi() {
        // Clears placeholders from an earlier loading pass so repeated calls do not stack rows.
        layoutTopWorkouts.removeFlowViews(flowTopWorkouts)
        repeat(WORKOUTS_TO_SHOW) {
            // Each placeholder needs its own generated id, because a ConstraintLayout Flow
            // references its children by id.
            View.inflate(context, R.layout.view_statistics_top_workout_loading, null).also { view ->
                view.id = View.generateViewId()
                // Added with width 0 so the Flow sizes it, and a fixed height of 42 dp.
                layoutTopWorkouts.addView(view, 0, dp(42))
                flowTopWorkouts.addView(view)
            }
        }
    }

    override fun refreshContentView(contentView: View, data: List<StatisticsTopWorkout>) {
        ViewStatisticsTopWorkoutsContentBinding.bind(contentView).refreshContentUi(data)
    }

    override fun refreshLoadingView(loadingView: View, loadingData: Unit) {
        ViewStatisticsTopWorkoutsLoadingBinding.bind(loadingView).refreshLoadingUi()
    }

    companion object {
        /**
         * Number of placeholder rows while loading, and the cap on visible workouts in content.
         */
        const val WORKOUTS_TO_SHOW = 6
    }
}

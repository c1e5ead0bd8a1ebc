/*
 * Statistics card showing top workouts in a grid. For content, it turns the list into grid widgets
 * keyed by position, with at most six of them set visible, and sends an empty list as one
 * empty-state entry. If the grid has no valid layout yet, this work waits for the next layout
 * change. For loading, it adds six placeholder rows to the layout and chains them into the flow
 * helper.
 */
package com.beltelio.presentation.features.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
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
    contentLayoutRes = R.layout.view_statistics_top_workouts_content,
    loadingLayoutRes = R.layout.view_statistics_top_workouts_loading,
) {

    companion object {
        /**
         * Caps both the visible grid items and the number of loading placeholders.
         */
        const val WORKOUTS_TO_SHOW = 6
    }

    override fun refreshContentView(contentView: View, data: List<StatisticsTopWorkout>) {
        val viewBinding = ViewStatisticsTopWorkoutsContentBinding.bind(contentView)
        refreshContentUi(viewBinding, data)
    }

    override fun refreshLoadingView(loadingView: View, loadingData: Unit) {
        val viewBinding = ViewStatisticsTopWorkoutsLoadingBinding.bind(loadingView)
        refreshLoadingUi(viewBinding)
    }

    private fun refreshContentUi(viewBinding: ViewStatisticsTopWorkoutsContentBinding, topWorkoutsList: List<StatisticsTopWorkout>) {
        // An empty list is shown as a single null entry, which renders the empty state widget
        val query = topWorkoutsList.ifEmpty {
            null
        } ?: listOf(null)

        // If the grid has never been laid out or a layout is pending, the work is deferred to its
        // next layout change; otherwise it runs now.
        if (ViewCompat.isLaidOut(viewBinding.layoutTopWorkouts).not() || viewBinding.layoutTopWorkouts.isLayoutRequested) {
            viewBinding.layoutTopWorkouts.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself first, so the deferred work runs once per
                    // refresh and not on every later layout.
                    view.removeOnLayoutChangeListener(this)
                    // Hiding everything first means an item left over from an earlier, longer list
                    // gets no visibility call in the loop below.
                    viewBinding.layoutTopWorkouts.hideAllWidgetItems()

                    // Keys are list indices, so position i reuses the widget at key i. On tablets
                    // a real workout spans 1 column and the empty-state entry spans 2; on phones
                    // every entry spans 2.
                    query.forEachIndexed { index, data ->
                        viewBinding.layoutTopWorkouts.upsertWidget(
                            TopWorkoutWidgetViewCreator(
                                key = index,
                                spanCount = if (deviceIsTablet && data != null) 1 else 2,
                            ),
                            data,
                            showEmptyState = true,
                        )
                        // Only indices 0 to 5 get true; with eight workouts, items 6 and 7 are
                        // upserted but receive false.
                        viewBinding.layoutTopWorkouts.setWidgetItemViewsVisibility(index, index < WORKOUTS_TO_SHOW)
                    }
                }
            })
        } else {
            // These are the same steps as the deferred branch, run right away because the grid
            // already has a valid layout.
            viewBinding.layoutTopWorkouts.hideAllWidgetItems()
            query.forEachIndexed { index, data ->
                viewBinding.layoutTopWorkouts.upsertWidget(
                    TopWorkoutWidgetViewCreator(
                        key = index,
                        spanCount = if (deviceIsTablet && data != null) 1 else 2,
                    ),
                    data,
                    showEmptyState = true,
                )
                viewBinding.layoutTopWorkouts.setWidgetItemViewsVisibility(index, index < WORKOUTS_TO_SHOW)
            }
        }
    }

    private fun refreshLoadingUi(viewBinding: ViewStatisticsTopWorkoutsLoadingBinding) {
        // This runs before the loop, so each loading refresh first clears the flow's current views
        // before adding six new ones.
        viewBinding.layoutTopWorkouts.removeFlowViews(viewBinding.flowTopWorkouts)
        for (index in 0 until WORKOUTS_TO_SHOW) {
            val loadingLayoutView = inflate(context, R.layout.view_statistics_top_workout_loading, null)
            // A generated id is needed because the flow helper refers to its views by id.
            loadingLayoutView.id = View.generateViewId()

            // The 0 is the width argument of addView(view, width, height), not an index, and the
            // height is 42 dp.
            viewBinding.layoutTopWorkouts.addView(loadingLayoutView, 0, viewBinding.dp(value = 42))
            viewBinding.flowTopWorkouts.addView(loadingLayoutView)
        }
    }
}

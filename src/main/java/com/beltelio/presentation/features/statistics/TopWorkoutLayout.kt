/*
 * Shows one top workout as a card, or an empty-state text in its place. Both public calls forward
 * to private helpers that work on the single binding inflated when the view is built.
 */
package com.beltelio.presentation.features.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.beltelio.common.models.StatisticsTopWorkout
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ViewStatisticsTopWorkoutContentBinding

/**
 * Only the Context constructor exists, so this view is created in code, as createView does, rather
 * than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class TopWorkoutLayout(context: Context) : FrameLayout(context) {

    private val binding: ViewStatisticsTopWorkoutContentBinding =
        ViewStatisticsTopWorkoutContentBinding.inflate(LayoutInflater.from(context), this, true)

    fun refreshData(topWorkout: StatisticsTopWorkout) {
        refresh(binding, topWorkout)
    }

    fun showEmptyState() {
        showEmptyState(binding)
    }

    private fun refresh(viewBinding: ViewStatisticsTopWorkoutContentBinding, topWorkout: StatisticsTopWorkout) {
        // Destructuring binds by position through the model's componentN functions, so reordering
        // the model's properties would shift these values.
        val (workoutId, workoutName, workoutCount, thumbnailUrl) = topWorkout
        viewBinding.grpContent.isVisible = true
        // The empty-state text always takes the opposite visibility of the content group.
        viewBinding.txtEmptyState.isVisible = viewBinding.grpContent.isVisible.not()

        Glide.with(context)
            .load(thumbnailUrl)
            .placeholder(R.drawable.background_waves)
            .into(viewBinding.imgWorkoutThumbnail)

        viewBinding.txtWorkoutName.text = workoutName
        // workoutCount is both the quantity that picks the plural form and the format argument, so
        // 1 picks the singular string and 5 the plural one.
        viewBinding.txtWorkoutCount.text = resources.getQuantityString(
            com.beltelio.shared.R.plurals.statistics_top_workouts_count,
            workoutCount, workoutCount,
        )

        // This replaces any earlier listener, so the click always navigates to the workout from
        // the latest refresh.
        viewBinding.layoutMain.setOnClickListener {
            Navigation.findNavController(this).navigate(NavigationGraphDirections.toWorkoutDetail(workoutId))
        }
    }

    private fun showEmptyState(viewBinding: ViewStatisticsTopWorkoutContentBinding) {
        viewBinding.grpContent.isVisible = false
        viewBinding.txtEmptyState.isVisible = viewBinding.grpContent.isVisible.not()
    }
}

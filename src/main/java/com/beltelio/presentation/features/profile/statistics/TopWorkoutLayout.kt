/*
 * Shows one top workout as a row with a thumbnail, name and play count that opens the workout's
 * detail screen when tapped. refreshData shows the content group, while showEmptyState hides it in
 * favour of the empty-state text. In both paths the empty text's visibility is computed from the
 * group's visibility just set, so the text is shown exactly when the group is not visible.
 */
package com.beltelio.presentation.features.profile.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.findNavController
import com.beltelio.common.models.StatisticsTopWorkout
import com.bumptech.glide.Glide
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ViewStatisticsTopWorkoutContentBinding

@SuppressLint("ViewConstructor")
class TopWorkoutLayout(context: Context)
    : FrameLayout(context) {

    private val binding = ViewStatisticsTopWorkoutContentBinding.inflate(LayoutInflater.from(context), this, true)

    private fun refresh(binding: ViewStatisticsTopWorkoutContentBinding,
                        topWorkout: StatisticsTopWorkout) {

        // This is positional destructuring, so the bindings follow StatisticsTopWorkout's
        // component order, not the names.
        val (id, name, count, thumbnail) = topWorkout

        binding.grpContent.visibility = View.VISIBLE
        binding.txtEmptyState.visibility =
                if (binding.grpContent.visibility != View.VISIBLE)
                    View.VISIBLE
                else
                    View.GONE

        // Glide shows the wave background until the thumbnail has loaded.
        Glide.with(context)
                .load(thumbnail)
                .placeholder(R.drawable.background_waves)
                .into(binding.imgWorkoutThumbnail)
        binding.txtWorkoutName.text = name
        // count is used both to choose the plural form and as the format argument, so 1 picks the
        // singular string and 3 picks the plural one.
        binding.txtWorkoutCount.text = resources.getQuantityString(com.beltelio.shared.R.plurals.statistics_top_workouts_count, count, count)
        // Each refresh replaces the listener, so a tap always uses the id of the latest data.
        // findNavController searches this view's hierarchy for a navigation host.
        binding.layoutMain.setOnClickListener {
            findNavController()
                    .navigate(NavigationGraphDirections.toWorkoutDetail(id))
        }
    }

    private fun showEmptyState(binding: ViewStatisticsTopWorkoutContentBinding) {

        binding.grpContent.visibility = View.GONE
        binding.txtEmptyState.visibility =
                if (binding.grpContent.visibility != View.VISIBLE)
                    View.VISIBLE
                else
                    View.GONE
    }

    fun refreshData(topWorkout: StatisticsTopWorkout) {
        refresh(binding, topWorkout)
    }

    fun showEmptyState() {
        showEmptyState(binding)
    }
}

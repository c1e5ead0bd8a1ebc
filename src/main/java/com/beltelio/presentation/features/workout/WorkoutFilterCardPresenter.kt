/*
 * Leanback presenter that shows WorkoutFilterItem entries as FilterCardView cards. Each view
 * holder gets a new card, binding sets the background colour, title and image, and unbinding
 * clears the image.
 */
package com.beltelio.presentation.features.workout

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.features.base.FilterCardView
import de.beltelio.app.beltelio.R

class WorkoutFilterCardPresenter : Presenter() {

    private fun bindFilter(
        workoutFilterElement: LegacyWorkoutsTvFragment.WorkoutFilterItem,
        cardView: FilterCardView?
    ) = cardView?.run {
        setImageBackgroundColor(color(R.color.primary_light))
        setResourceTitleText(workoutFilterElement.title)
        setMainImage(workoutFilterElement.imageRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(FilterCardView(parent.context))
    }

    /**
     * Items of any other type are ignored, and the card keeps whatever it showed before.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        (item as? LegacyWorkoutsTvFragment.WorkoutFilterItem)
            ?.let { bindFilter(it, getFilteredCardView(viewHolder)) }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        getFilteredCardView(viewHolder)?.clearMainImage()
    }

    /**
     * Returns null when the holder is null or its view is not a FilterCardView.
     */
    private fun getFilteredCardView(viewHolder: ViewHolder?): FilterCardView? =
        viewHolder?.view.let { it as? FilterCardView }
}

/*
 * Shows workout cards in a list. A flag set when the adapter is built switches each card between a
 * popular-workouts style, with the favourite icon and footer at the top, and a program style that
 * shows the program title. As with the other adapter, each holder reads the click listener when it
 * is created, so set the listener first.
 */
package de.beltelio.app.beltelio.ui.dashboard.adapter

import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.base.BaseListAdapter
import de.beltelio.app.beltelio.ui.base.BaseViewHolder
import de.beltelio.app.beltelio.ui.base.ResourceListClickListener
import de.beltelio.app.beltelio.ui.dashboard.ResourceItem
import de.beltelio.app.beltelio.ui.dashboard.resource.BaseResourceViewHolder

class UpcomingWorkoutsAdapter(data: List<ResourceItem>, private val isPopularWorkouts: Boolean) : BaseListAdapter<ResourceItem>(data) {
    private var clickListener: ResourceListClickListener? = null

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ResourceItem> {
        return UpcomingWorkoutsViewHolder(parent)
    }

    fun setClickListener(clickListener: ResourceListClickListener) {
        this.clickListener = clickListener
    }

    inner class UpcomingWorkoutsViewHolder(parent: ViewGroup) : BaseResourceViewHolder<ResourceItem>(parent, R.layout.include_workout_card, clickListener) {
        override fun bindData(item: ResourceItem, position: Int) {
            // A program color of 0 counts as unset, and the workout primary color is used.
            setProgramColor(if (item.resourceData.programColor != 0)
                item.resourceData.programColor else ContextCompat.getColor(txtProgramTitle!!.context, R.color.workout_primary))
            bindResource(item, position)
            // All three views are set on every bind, so recycled cards always match the flag.
            imgFavourite?.visibility = if (isPopularWorkouts) View.VISIBLE else View.GONE
            txtProgramTitle!!.visibility = if (isPopularWorkouts) View.GONE else View.VISIBLE
            txtFooter?.gravity = if (isPopularWorkouts) Gravity.TOP else Gravity.BOTTOM
        }

        override fun getPlayView(): View {
            return imgVideoPreview
        }

        /**
         * The whole card serves as the details target, not a separate button.
         */
        override fun getDetailsView(): View? {
            return itemView
        }
    }
}

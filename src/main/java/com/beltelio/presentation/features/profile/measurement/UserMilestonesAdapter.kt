/*
 * Supplies a list of milestones to a RecyclerView. Each row is a UserMilestonesCardViewHolder, and
 * every row shares the one click listener given to the adapter.
 */
package com.beltelio.presentation.features.profile.measurement

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.UserMilestone
import kotlin.properties.Delegates

class UserMilestonesAdapter(private val clickListener: UserMilestonesClickListener) :

    RecyclerView.Adapter<UserMilestonesCardViewHolder>() {

    /**
     * Every assignment redraws the whole list through notifyDataSetChanged, even when the same
     * list is set again, because no per-item change events are sent.
     */
    private var userMilestonesList: List<UserMilestone> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = userMilestonesList.size

    fun setUserMilestones(newUserMilestonesList: List<UserMilestone>) {
        userMilestonesList = newUserMilestonesList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserMilestonesCardViewHolder {
        return UserMilestonesCardViewHolder(parent, clickListener)
    }

    override fun onBindViewHolder(holder: UserMilestonesCardViewHolder, position: Int) {
        holder.bindData(userMilestonesList[position], position)
    }

}

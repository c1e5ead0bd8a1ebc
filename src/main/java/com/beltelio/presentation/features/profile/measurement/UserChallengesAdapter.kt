/*
 * Shows user challenges as profile card rows in a RecyclerView. setUserChallenges replaces the
 * whole list, and the observable delegate then redraws every row. Each view holder gets the same
 * click listener.
 */
package com.beltelio.presentation.features.profile.measurement

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.UserChallenge
import kotlin.properties.Delegates

class UserChallengesAdapter(private val clickListener: UserChallengesClickListener) :
    RecyclerView.Adapter<UserChallengesCardViewHolder>() {

    /**
     * Any assignment triggers notifyDataSetChanged, even of an equal list, so rows are never
     * diffed or animated one by one.
     */
    private var userChallengesList by Delegates.observable(emptyList<UserChallenge>()) { _, _, _ ->
        this.notifyDataSetChanged()
    }

    override fun getItemCount() = userChallengesList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setUserChallenges(newUserChallengesList: List<UserChallenge>) {
        userChallengesList = newUserChallengesList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserChallengesCardViewHolder {
        return UserChallengesCardViewHolder(parent, clickListener)
    }

    override fun onBindViewHolder(holder: UserChallengesCardViewHolder, position: Int) {
        // Position is valid here because getItemCount reads the same list.
        holder.bindData(userChallengesList[position], position)
    }
}

/*
 * Shows UserBenchmark items as cards in a RecyclerView and forwards each card's clicks to the
 * given listener.
 */
package com.beltelio.presentation.features.progress.measurement

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.UserBenchmark
import kotlin.properties.Delegates

class UserBenchmarksAdapter(
    private val clickListener: UserBenchmarksClickListener,
) : RecyclerView.Adapter<UserBenchmarksCardViewHolder>() {
    /**
     * Every assignment, even of an equal list, calls notifyDataSetChanged, so the whole list is
     * rebound with no per-item change events.
     */
    private var userBenchmarksList: List<UserBenchmark> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return userBenchmarksList.size
    }

    fun setUserBenchmarks(userBenchmarks: List<UserBenchmark>) {
        this.userBenchmarksList = userBenchmarks
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserBenchmarksCardViewHolder {
        // All rows share one view type, so viewType is not used.
        return UserBenchmarksCardViewHolder(parent, clickListener)
    }

    override fun onBindViewHolder(holder: UserBenchmarksCardViewHolder, position: Int) {
        holder.bindData(userBenchmarksList[position])
    }
}

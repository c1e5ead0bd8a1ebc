/*
 * Binds paged workout models to list rows and shares one click listener across all view holders. A
 * rebind without payloads does a full bind, while a rebind with payloads updates only the download
 * state and favorite flag.
 */
package com.beltelio.presentation.features.workout

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.beltelio.presentation.common.recycler.createPayload
import com.beltelio.presentation.common.workout.WorkoutListClickListener

class WorkoutListAdapter(private val workoutListClickListener: WorkoutListClickListener) :
        PagingDataAdapter<WorkoutListModel, WorkoutListViewHolder>(WorkoutListModel.Differ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkoutListViewHolder {
        return WorkoutListViewHolder(parent, workoutListClickListener)
    }

    override fun onBindViewHolder(holder: WorkoutListViewHolder, position: Int) {
        // For a paging placeholder getItem returns null, and such a row is left unbound.
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: WorkoutListViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // The base implementation falls back to the two-argument onBindViewHolder, which gives
            // a full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            with(createPayload<WorkoutListModel, WorkoutListViewHolder>(payloads)) {
                holder.setDownloadState(downloadState)
                holder.setFavorite(isFavorite)
            }
        }
    }
}

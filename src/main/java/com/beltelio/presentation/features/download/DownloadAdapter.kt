/*
 * Shows workouts on the download screen in a RecyclerView and forwards user actions to a
 * WorkoutClickListener. Passing a new list to setWorkouts diffs it against the old one, so only
 * changed rows are rebound. Each row binds the title, caption, preview, icon, download and
 * favorite buttons, plus a checkbox shown only for Editable items. Tapping the preview plays the
 * workout once its download is complete, and otherwise opens the download button's menu.
 */
package com.beltelio.presentation.features.download

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.recycler.DiffCallback
import com.beltelio.presentation.common.resources.getBodyPartDurationCaloriesString
import com.beltelio.presentation.common.resources.setVideoPreview
import com.beltelio.presentation.entities.FavoriteType
import com.beltelio.presentation.entities.videoplayer.VideoIconType
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.databinding.ItemWorkoutBinding
import kotlin.properties.Delegates

class DownloadAdapter(private val listener: WorkoutClickListener) :
    RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder>() {

    /**
     * The observable callback runs after every assignment, diffing old against new with
     * DiffCallback and sending insert, remove and change events to the adapter.
     * DiffUtil.calculateDiff runs on the calling thread, so large lists block it.
     */
    private var data: List<DownloadScreenWorkout> by Delegates.observable(listOf()) { _, old, new ->
        DiffUtil.calculateDiff(DiffCallback(old, new)).dispatchUpdatesTo(this)
    }

    fun setWorkouts(workouts: List<DownloadScreenWorkout>) {
        data = workouts
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder =
        DownloadViewHolder(parent)

    inner class DownloadViewHolder(parent: ViewGroup) :
        InflatedViewHolder.BindingViewHolder<DownloadScreenWorkout, ItemWorkoutBinding>(
            parent,
            ItemWorkoutBinding::inflate
        ) {

        override fun bindData(data: DownloadScreenWorkout) {
            val workout = data.workout
            binding.apply {
                // The trailing lambda only reports to the listener through onDownloadNotAllowed;
                // when it fires is decided inside initialize.
                btnDownload.initialize(workout, position = TrackingPosition.DOWNLOAD) {
                    listener.onDownloadNotAllowed()
                }
                txtTitle.text = workout.title
                txtCaption.text = workout.getBodyPartDurationCaloriesString(itemView.context)
                // If the download is not complete, the menu for the button's current state is
                // anchored to the tapped image, and nothing happens when that lookup returns null.
                imgView.setOnClickListener { view ->
                    if (btnDownload.isComplete()) {
                        listener.onResourcePlayClicked(workout)
                    } else {
                        btnDownload.getOverflowMenuForCurrentStateByAnchor(view)?.show()
                    }
                }
                workout.setVideoPreview(imgView, itemView.context)
                with(imgIcon) {
                    isVisible = true
                    VideoIconType.NORMAL.drawIcon(this, txtIconTitle)
                }
                // The listener receives the raw Long taken from the workout id. Listeners are set
                // again on every bind, so a recycled row never keeps the previous workout's
                // callback.
                chkSelector.setOnClickListener {
                    listener.onCheckboxClicked(workout.id.value)
                }
                // Both properties are written on every bind, so a recycled row never keeps stale
                // checkbox state. Editable(isChecked = true) shows a ticked box, and Static hides
                // the box and leaves it unchecked.
                chkSelector.apply {
                    isChecked = data is DownloadScreenWorkout.Editable && data.isChecked
                    isVisible = data is DownloadScreenWorkout.Editable
                }
                btnFavorite.initialize(data.workout, FavoriteType.OUTLINE_COLOR)
            }
        }
    }

    interface WorkoutClickListener {
        fun onCheckboxClicked(workoutId: Long)
        fun onResourcePlayClicked(workout: Workout)
        fun onDownloadNotAllowed()
    }
}

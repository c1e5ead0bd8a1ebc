/*
 * Renders one workout row and routes its taps to a WorkoutListClickListener. bind fills every view
 * from a WorkoutListModel and attaches fresh click handlers. The adapter also calls
 * setDownloadState and setFavorite on their own for partial updates, and both write to their
 * button only when the value changes. Download-button taps go through a DownloadButtonMenu, whose
 * callbacks are forwarded to the same listener.
 */
package com.beltelio.presentation.features.workout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.beltelio.presentation.common.downloadbutton.DownloadButton
import com.beltelio.presentation.common.downloadbutton.DownloadButtonMenu
import com.beltelio.presentation.common.downloadbutton.DownloadState
import com.beltelio.presentation.common.favoritebutton.FavoriteButton
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.workout.DownloadClickListener
import com.beltelio.presentation.common.workout.WorkoutListClickListener
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R

/**
 * Only the ViewGroup constructor is public, so every holder is built from the item_workout_list
 * layout.
 */
class WorkoutListViewHolder private constructor(itemView: View, private val workoutListClickListener: WorkoutListClickListener) :
        RecyclerView.ViewHolder(itemView) {

    private val imgPlay: AppCompatImageView = itemView.findViewById(R.id.imgPlay)
    private val imgLock: AppCompatImageView = itemView.findViewById(R.id.imgLock)
    private val thumbnail: AppCompatImageView = itemView.findViewById(R.id.imgThumbnail)
    private val workoutTitle: MaterialTextView = itemView.findViewById(R.id.txtWorkoutTitle)
    private val workoutBody: MaterialTextView = itemView.findViewById(R.id.txtWorkoutBody)
    private val favoriteButton: FavoriteButton = itemView.findViewById(R.id.btnFavorite)
    private val downloadButton: DownloadButton = itemView.findViewById(R.id.btnDownload)
    /**
     * Bridges the menu's callbacks to the list listener. The two tracking positions passed with a
     * download are dropped, so only the workout id is forwarded.
     */
    private val downloadButtonMenu = DownloadButtonMenu(downloadButton, object : DownloadClickListener {
        override fun onDownloadWorkoutClicked(
            workoutId: Long,
            downloadTrackingPosition: TrackingPosition,
            lockedTrackingPosition: TrackingPosition
        ) {
            workoutListClickListener.onDownloadWorkoutClicked(workoutId)
        }

        override fun onPauseDownloadClicked() {
            workoutListClickListener.onPauseDownloadClicked()
        }

        override fun onRemoveWorkoutFromDownloads(workoutId: Long) {
            workoutListClickListener.onRemoveWorkoutFromDownloads(workoutId)
        }

        override fun onResumeDownloadClicked() {
            workoutListClickListener.onResumeDownloadClicked()
        }
    })


    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    constructor(parent: ViewGroup, workoutListClickListener: WorkoutListClickListener)
            : this(LayoutInflater.from(parent.context).inflate(R.layout.item_workout_list, parent, false), workoutListClickListener)

    fun bind(workoutListModel: WorkoutListModel) {
        workoutTitle.text = workoutListModel.title
        // The subtitle format receives the body part, the whole minutes and the calories.
        // inWholeMinutes truncates, so a 90-second duration shows as 1.
        workoutBody.text = workoutBody.context.getString(
            R.string.subtitle_workout_item,
            workoutListModel.bodyPart,
            "${workoutListModel.duration.inWholeMinutes}",
            workoutListModel.calories
        )

        setFavorite(workoutListModel.isFavorite)
        setDownloadState(workoutListModel.downloadState)

        Glide.with(itemView.context).load(workoutListModel.thumbnailUrl).into(thumbnail)

        // Handlers are reassigned on every bind so that a recycled holder's lambdas capture the
        // model it now shows, not an earlier one.
        itemView.setOnClickListener {
            workoutListClickListener.onOpenDetailClicked(workoutListModel.id.value)
        }

        // Playable workouts show the play icon, locked ones the lock icon
        imgPlay.isVisible = workoutListModel.isPlayable
        imgLock.isVisible = !workoutListModel.isPlayable
        imgPlay.setOnClickListener {
            workoutListClickListener.onOpenVideoClicked(workoutListModel.id.value)
        }
        imgLock.setOnClickListener {
            workoutListClickListener.onOpenGoPremiumClicked()
        }
        favoriteButton.setOnClickListener {
            workoutListClickListener.onFavoriteClicked(workoutListModel.id.value)
        }
        downloadButton.setOnClickListener {
            // Passes the button's current state, not the model's, so the menu sees any state set
            // later through setDownloadState.
            downloadButtonMenu.onDownloadClicked(workoutListModel.id.value, downloadButton.downloadState)
        }
    }

    fun setDownloadState(downloadState: DownloadState) {
        // Returns early when the state is unchanged, so repeated payload updates never call the
        // button's setter.
        if (downloadButton.downloadState == downloadState) return
        downloadButton.downloadState = downloadState
    }

    fun setFavorite(isFavorite: Boolean) {
        // The same early return applies to the favorite check state.
        if(isFavorite == favoriteButton.isChecked) return
        favoriteButton.isChecked = isFavorite
    }
}

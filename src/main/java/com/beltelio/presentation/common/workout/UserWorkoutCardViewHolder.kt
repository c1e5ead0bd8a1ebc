/*
 * Renders one workout card in a RecyclerView from a TodayWorkoutModel and routes its taps to the
 * supplied click listeners. bind does the full render (title, duration, program, meta text, image,
 * favorite, download and video-state widgets) and installs the tap listeners last.
 * setFavoriteButton, setDownloadButton and setVideoState are public, so a partial update can
 * refresh just those widgets on a recycled holder. The download popup menu is created once per
 * holder and reused for every workout later bound to it.
 */
package com.beltelio.presentation.common.workout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.VideoState
import com.beltelio.presentation.common.setOnlineOnClickListener
import com.beltelio.presentation.common.downloadbutton.DownloadButtonMenu
import com.beltelio.presentation.common.downloadbutton.DownloadState
import com.beltelio.presentation.common.extensions.bindFavorite
import com.beltelio.presentation.common.extensions.bindImage
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.userworkout.Favoritable
import com.beltelio.presentation.features.today.workout.TodayWorkoutModel
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.DashboardItemWorkoutTodayBinding

class UserWorkoutCardViewHolder private constructor(
    private val binding: DashboardItemWorkoutTodayBinding,
    downloadClickListener: DownloadClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per holder and anchored to the download layout. Each setDownloadButton call only
     * replaces the click handler that passes the menu the current id and state.
     */
    private val downloadButtonMenu =
        DownloadButtonMenu(anchorView = binding.layoutDownload.root, downloadClickListener = downloadClickListener)

    /**
     * Inflates without attaching to a parent, so the item gets no parent-specific layout params
     * here. The adapter sets them on every full bind.
     */
    constructor(parent: ViewGroup, downloadClickListener: DownloadClickListener) : this(
        DashboardItemWorkoutTodayBinding.inflate(LayoutInflater.from(parent.context)),
        downloadClickListener
    )

    /**
     * Formats the duration as minutes:seconds, with seconds zero-padded and minutes unpadded. For
     * example, 125 gives 2:05 and 3725 gives 62:05.
     */
    private fun setDurationPill(durationInSeconds: Int) {
        val minutes = durationInSeconds / 60
        val seconds = String.format("%02d", durationInSeconds % 60)
        binding.txtWorkoutDuration.text = "$minutes:$seconds"
    }

    private fun setListeners(
        workout: TodayWorkoutModel,
        clickListener: UserWorkoutClickListener?
    ) {
        binding.btnFavorite.root.setOnlineOnClickListener {
            clickListener?.onFavoriteWorkoutClicked(workout.workoutId)
        }
        binding.imgPlayButton.setOnClickListener {
            clickListener?.onOpenWorkoutVideoClicked(
                workout.userResourceId,
                workout.workoutId,
                workout.programId,
                workout.videoState
            )
        }
        binding.imgReplayButton.setOnClickListener {
            clickListener?.onOpenWorkoutVideoClicked(
                workout.userResourceId,
                workout.workoutId,
                workout.programId,
                workout.videoState
            )
        }
        binding.imgLockedButton.setOnlineOnClickListener {
            clickListener?.onOpenGoPremiumScreen(TrackingPosition.TODAY_LOCKED_WORKOUT)
        }
        // The root tap listener is installed only when hasAnyConnection() is true at bind time.
        if (hasAnyConnection()) {
            binding.root.setOnClickListener {
                // A finished (DONE) workout opens its detail with UserWorkout.Id.Invalid instead
                // of its user resource id.
                clickListener?.onOpenWorkoutDetailClicked(
                    if (workout.videoState == VideoState.DONE) UserWorkout.Id.Invalid
                    else workout.userResourceId,
                    workout.workoutId,
                    workout.title,
                    TrackingPosition.DASHBOARD
                )
            }
        }
    }

    /**
     * Calories appear only when positive. Null parts are dropped by listOfNotNull, and the rest
     * are joined with the divider string surrounded by single spaces.
     */
    private fun setMetaText(workout: TodayWorkoutModel) {
        val mDivider = itemView.resources.getString(R.string.meta_divider_dot)
        val mCaloriesText = binding.root.resources.getString(R.string.workout_calories, workout.calories)
        val mCalories = if (workout.calories > 0) mCaloriesText else null
        binding.txtWorkoutMeta.text = listOfNotNull(mCalories, workout.bodyPartText, workout.equipmentText, workout.trainerName).joinToString(separator = " $mDivider ")
    }

    private fun setProgramText(name: String, color: Int) {
        binding.txtWorkoutProgram.text = name
        binding.txtWorkoutProgram.setTextColor(color)
    }

    /**
     * The lambda captures this workoutId and downloadState, so this must be called again whenever
     * either changes, or the menu acts on the old values.
     */
    fun setDownloadButton(workoutId: Workout.Id, downloadState: DownloadState) {
        binding.layoutDownload.downloadButton.downloadState = downloadState
        binding.layoutDownload.root.setOnClickListener {
            downloadButtonMenu.onDownloadClicked(workoutId.value, downloadState)
        }
    }

    /**
     * Unlike bind, which routes favorite taps through btnFavorite.root, this attaches the handler
     * to the icon view itself.
     */
    fun setFavoriteButton(favoritable: Favoritable, onClick: () -> Unit) {
        // favorite
        favoritable.bindFavorite(binding.btnFavorite.imgFavoriteIcon)

        // favorite button behaviour
        binding.btnFavorite.imgFavoriteIcon.setOnClickListener {
            onClick.invoke()
        }
    }

    /**
     * NORMAL shows the play button, LOCKED shows the lock, and DONE shows the overlay and both
     * replay views. Every other view in this group is hidden for the given state.
     */
    fun setVideoState(videoState: VideoState, clickListener: WorkoutClickListener?) {
        binding.imgPlayButton.isVisible = videoState == VideoState.NORMAL
        binding.imgLockedButton.isVisible = videoState == VideoState.LOCKED
        binding.viewOverlayBackground.isVisible = videoState == VideoState.DONE
        binding.txtReplayButton.isVisible = videoState == VideoState.DONE
        binding.imgReplayButton.isVisible = videoState == VideoState.DONE

        // Runs after setDownloadButton in both bind paths. For a locked workout, download-button
        // taps open the premium screen, registered on the inner button rather than on the layout
        // root.
        if (videoState == VideoState.LOCKED) {
            binding.layoutDownload.downloadButton.setOnlineOnClickListener {
                clickListener?.onOpenGoPremiumScreen(TrackingPosition.TODAY_LOCKED_WORKOUT)
            }
        }
    }

    fun bind(workout: TodayWorkoutModel, clickListener: UserWorkoutClickListener?) {
        with(binding) {
            txtWorkoutTitle.text = workout.title
            setDurationPill(workout.durationInSeconds)
            // A missing program name or color falls back to the no_program string and the
            // primary03 color.
            val programName = workout.programName ?: itemView.string(R.string.no_program)
            val programColor = workout.programColor ?: itemView.color(R.color.primary03)
            setProgramText(programName, programColor)
            setMetaText(workout)
            workout.bindImage(imgWorkoutPreview)
            workout.bindFavorite(btnFavorite.imgFavoriteIcon)

            setDownloadButton(workout.workoutId, workout.downloadState)
            setVideoState(workout.videoState, clickListener)

            // Runs last, so the listeners capture this workout's ids and video state.
            setListeners(workout, clickListener)
        }
    }
}

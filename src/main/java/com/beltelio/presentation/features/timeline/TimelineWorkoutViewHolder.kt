/*
 * Binds one workout row of the timeline list and routes its taps to a UserWorkoutClickListener.
 * bindData fills the static parts (program title and colour, title, metadata, preview image) and
 * then calls bindPayloadData. bindPayloadData is public so it can also refresh only the
 * state-driven parts: lock, play, replay and replace visibility, favourite check, download button
 * and listeners. Listeners read connectivity at tap time and fall back to downloaded playback or
 * an offline notice.
 */
package com.beltelio.presentation.features.timeline

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.beltelio.data.entities.toString
import com.beltelio.data.entities.isLocked
import com.beltelio.data.entities.isNormal
import com.beltelio.presentation.common.downloadbutton.DownloadButton
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.bindDownloadButton
import com.beltelio.presentation.common.extensions.bindImage
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.favoritebutton.FavoriteButton
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.workout.UserWorkoutClickListener
import com.beltelio.presentation.common.setOnlineOnClickListener
import com.beltelio.presentation.common.showOfflineNotice
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.workout.TimelineWorkoutModel
import com.beltelio.presentation.features.workout.isDownloaded

import de.beltelio.app.beltelio.R

import kotlin.collections.joinToString

class TimelineWorkoutViewHolder(
    parent: ViewGroup,
    private val clickListener: UserWorkoutClickListener,
    private val tracking: Tracking,
) : InflatedViewHolder.LegacyViewHolder<TimelineItem.Workout>(parent, R.layout.item_timeline_workout) {

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    private val programTitle = itemView.findViewById<TextView>(R.id.txtProgramTitle)
    private val title = itemView.findViewById<TextView>(R.id.txtTitle)
    private val metaData = itemView.findViewById<TextView>(R.id.txtMetaData)
    private val previewImage = itemView.findViewById<AppCompatImageView>(R.id.imgView)
    private val lockedImage = itemView.findViewById<AppCompatImageView>(R.id.imgLocked)
    private val playImage = itemView.findViewById<AppCompatImageView>(R.id.imgPlay)
    private val replayLayout = itemView.findViewById<ConstraintLayout>(R.id.layoutReplay)
    private val replaceLayout = itemView.findViewById<FrameLayout>(R.id.layoutReplace)
    private val favoriteButton = itemView.findViewById<FavoriteButton>(R.id.btnFavorite)
    private val downloadButton = itemView.findViewById<DownloadButton>(R.id.downloadButton)
    private val downloadLayout = itemView.findViewById<FrameLayout>(R.id.layoutDownload)

    /**
     * Joins calories, minutes and muscle group with ", ", skipping missing or blank parts; for
     * example 0 calories, 30 minutes and an empty muscle group leave only the minutes text.
     */
    private fun bindMetaText(workout: TimelineWorkoutModel, textView: TextView) {
        val addStatus = arrayOf(
            textView.string(R.string.workout_calories, workout.calories).takeIf { workout.calories > 0 },
            textView.string(R.string.minutes, workout.durationInMinutes),
            workout.muscleGroup,
        )
        // filterNotNull drops the calories entry when calories are zero or less, and the blank
        // filter drops an empty muscle group.
        textView.text = addStatus.filterNotNull().filter { it.isNotBlank() }.joinToString(", ")
    }

    private fun setListeners(workout: TimelineWorkoutModel) {
        // Favourite taps use setOnlineOnClickListener, while the other listeners below check
        // connectivity themselves.
        favoriteButton.setOnlineOnClickListener { clickListener.onFavoriteWorkoutClicked(workout.workoutId) }
        replaceLayout.setOnClickListener {
            // The replace tap is tracked even when scheduleId is null; in that case no replace
            // callback follows.
            TimelineTracking(tracking).trackReplaceUserWorkout(workout.workoutId.value, workout.title)
            workout.scheduleId?.let { scheduleId ->
                clickListener.onReplaceUserWorkout(scheduleId)
            }
        }
        previewImage.setOnClickListener {
            // Connectivity is sampled once per tap. Online, a locked video opens the premium
            // screen, and any other video plays. Offline, a downloaded workout still plays, even a
            // locked one, and anything else shows the offline notice.
            val hasAnyConnection = hasAnyConnection()
            if (hasAnyConnection && workout.videoState.isLocked()) {
                openGoPremium()
            } else if (hasAnyConnection || workout.isDownloaded) {
                playWorkoutVideo(workout)
            } else if (hasAnyConnection.not()) {
                itemView.showOfflineNotice()
            }
        }
        // Row taps open the detail screen only when online; offline, a downloaded workout plays
        // directly and any other workout shows the offline notice.
        itemView.setOnClickListener {
            if (hasAnyConnection()) {
                openWorkoutDetail(workout)
            } else if (workout.isDownloaded) {
                playWorkoutVideo(workout)
            } else {
                itemView.showOfflineNotice()
            }
        }
    }

    private fun openGoPremium() {
        clickListener.onOpenGoPremiumScreen(TrackingPosition.TIMELINE_LOCKED_WORKOUT)
    }

    private fun openWorkoutDetail(model: TimelineWorkoutModel) {
        clickListener.onOpenWorkoutDetailClicked(
            userWorkoutId = model.userWorkoutId,
            workoutId = model.workoutId,
            workoutTitle = model.title,
            trackingPosition = TrackingPosition.MY_TRAINING_TIMELINE,
        )
    }

    private fun playWorkoutVideo(model: TimelineWorkoutModel) {
        clickListener.onOpenWorkoutVideoClicked(
            model.userWorkoutId,
            model.workoutId,
            model.program.id,
            model.videoState,
        )
    }

    fun bindPayloadData(data: TimelineItem.Workout) {
        val workout = data.workout
        lockedImage.visibility = if (workout.videoState.isLocked()) View.VISIBLE else View.GONE
        // The play icon needs either a normal video state or a completed workout whose video is
        // not locked.
        playImage.visibility = if (workout.videoState.isNormal() ||
            (workout.isCompleted() && workout.videoState.isLocked().not())
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Replay needs isDone and replace needs not isDone, so the two layouts are never visible
        // together.
        replayLayout.visibility = if (workout.isDone() && !workout.isCompleted()) View.VISIBLE else View.GONE
        replaceLayout.visibility = if (!workout.isDone() && workout.isReplaceable) View.VISIBLE else View.GONE
        favoriteButton.isChecked = workout.isFavorite

        // Bound here rather than in bindData, so a payload-only update also refreshes the download
        // state.
        workout.downloadState.bindDownloadButton(
            workout.workoutId.value,
            downloadLayout,
            downloadButton,
            clickListener,
            TrackingPosition.DOWNLOAD_TIMELINE,
            TrackingPosition.TIMELINE_LOCKED_WORKOUT,
        )

        // Listeners are set last and replaced on every bind, so a recycled holder never keeps
        // callbacks that capture an earlier workout.
        setListeners(workout)
    }

    /**
     * Performs a full bind: static row content first, then the state-driven part through
     * bindPayloadData.
     */
    override fun bindData(data: TimelineItem.Workout, position: Int) {
        val workout = data.workout

        // The program title is resolved with the row's context, and its text colour comes from the
        // program's colour.
        programTitle.text = workout.program.title.toString(itemView.context)
        programTitle.setTextColor(itemView.context.color(workout.program.color))
        title.text = workout.title
        bindMetaText(workout, metaData)
        workout.bindImage(previewImage)

        bindPayloadData(data)
    }
}

/*
 * Shows one WorkoutListModel as a grid card: title, a m:ss duration pill, a dot-separated
 * description line, a favourite icon, a download button and a Glide-loaded thumbnail. bind is the
 * only public entry point and resets every view and click listener each time, because RecyclerView
 * reuses the holder for other workouts. Taps go to the WorkoutCardClickListener. Download taps go
 * through DownloadButtonMenu, and only for premium accounts.
 */
package com.beltelio.presentation.common.workout

import com.bumptech.glide.request.RequestOptions
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.beltelio.common.models.Workout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.downloadbutton.DownloadButton
import com.beltelio.presentation.common.downloadbutton.DownloadButtonMenu
import com.beltelio.presentation.common.downloadbutton.DownloadState
import com.beltelio.presentation.common.extensions.setTintedBackgroundVectorResource
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.features.workout.WorkoutListModel

import de.beltelio.app.beltelio.R

import kotlin.collections.listOfNotNull


class WorkoutCardViewHolder(
    itemView: View,
    private val listener: WorkoutCardClickListener,
    downloadClickListener: DownloadClickListener?,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Inflates item_workout_grid with attachToRoot false, because RecyclerView attaches the
     * returned view itself.
     */
    constructor(parent: ViewGroup, listener: WorkoutCardClickListener, downloadClickListener: DownloadClickListener?) : this(
        LayoutInflater.from(parent.context).inflate(R.layout.item_workout_grid, parent, false),
        listener,
        downloadClickListener
    )

    private val durationPill: TextView = itemView.findViewById(R.id.txtDuration)
    private val videoPreview: AppCompatImageView = itemView.findViewById(R.id.imgBackgroundWorkout)
    private val titleText: TextView = itemView.findViewById(R.id.txtTitle)
    private val descriptionText: TextView = itemView.findViewById(R.id.txtDescription)
    private val favoriteLayout: ConstraintLayout = itemView.findViewById(R.id.layoutFavorite)
    private val cardLayout: ConstraintLayout = itemView.findViewById(R.id.layoutCard)
    private val favoriteIcon: AppCompatImageView = itemView.findViewById(R.id.imgFavoriteIcon)
    private val playIcon: AppCompatImageView = itemView.findViewById(R.id.imgPlay)
    private val lockIcon: AppCompatImageView = itemView.findViewById(R.id.imgLock)
    private val downloadButton = itemView.findViewById<DownloadButton>(R.id.downloadButton)
    private val downloadLayout = itemView.findViewById<ConstraintLayout>(R.id.layoutDownload)
    /**
     * Only created when a download listener is passed. When it is null, a premium user's tap on
     * the download area does nothing.
     */
    private val downloadButtonMenu = downloadClickListener?.let { DownloadButtonMenu(downloadLayout, it) }

    /**
     * Tablets get a wider 3:2 preview. Other devices get a square one.
     */
    private fun getVideoPreviewRatio(imageView: AppCompatImageView): String {
        return if (imageView.deviceIsTablet) "3:2" else "1:1"
    }

    private fun setDownloadButton(workoutId: Workout.Id, downloadState: DownloadState) {
        downloadButton.downloadState = downloadState
        // Premium status is checked at tap time, not at bind time, so a change in the account
        // takes effect without rebinding. Non-premium taps open the go-premium screen instead.
        downloadLayout.setOnClickListener {
            if (App.instance.injection.accountManager.isPremium()) {
                downloadButtonMenu?.onDownloadClicked(workoutId.value, downloadState)
            } else {
                listener.onOpenGoPremiumClicked()
            }
        }
    }

    private fun setFavoriteIcon(isFavorite: Boolean) {
        // Favourites get the filled icon tinted primary03. Others get the outline icon tinted
        // gray_dark.
        val(iconDrawableRes, colorRes) = if (isFavorite) {
            Pair(R.drawable.ic_favorite, R.color.primary03)
        } else {
            Pair(R.drawable.ic_favorite_border, R.color.gray_dark)
        }
        favoriteIcon.setTintedBackgroundVectorResource(iconDrawableRes, colorRes)
    }

    private fun setWorkoutDescription(
        calories: Int,
        bodyPartsText: String?,
        equipment: String?,
    ) {
        val divider = descriptionText.resources.getString(R.string.meta_divider_dot)
        val caloriesText = descriptionText.resources.getString(R.string.workout_calories, calories)

        // Only null parts are dropped, so an empty string still counts as a part. Calories of zero
        // or less are left out. For example, calories 0, body part "Legs" and equipment "Mat" give
        // "Legs", the divider, then "Mat".
        val descriptionParts = listOfNotNull(
            if (calories > 0) caloriesText else null,
            bodyPartsText,
            equipment,
        )
        descriptionText.text = descriptionParts.joinToString(separator = " $divider ")
    }

    private fun setWorkoutTitle(title: String) {
        titleText.text = title
    }

    /**
     * The pattern formats only integers, so the default locale is accepted here.
     */
    @SuppressLint("DefaultLocale")
    private fun updateDurationPill(durationInSeconds: Long) {
        // For example, 125 seconds gives 2 and 5, shown as "2:05". There is no hour field, so 3725
        // seconds shows as "62:05".
        val minutes = durationInSeconds / 60
        val seconds = durationInSeconds % 60
        durationPill.text = String.format("%d:%02d", minutes, seconds)
    }

    fun bind(workout: WorkoutListModel) {
        setWorkoutTitle(workout.title)
        updateDurationPill(workout.duration.inWholeSeconds)
        setWorkoutDescription(workout.calories, workout.bodyPart, workout.equipment)
        setFavoriteIcon(workout.isFavorite)
        setDownloadButton(workout.id, workout.downloadState)

        // With no connection, the request is limited to Glide's cache so it does not attempt a
        // network load. The Kotlin apply block returns the builder, so the chain continues either
        // way.
        Glide
            .with(videoPreview)
            .load(workout.thumbnailUrl)
            .apply {
                if (!hasAnyConnection()) {
                    apply(RequestOptions().onlyRetrieveFromCache(true))
                }
            }.centerCrop().into(videoPreview)

        // Listeners are replaced on every bind, so each lambda captures the workout currently
        // shown rather than one from an earlier binding.
        favoriteLayout.setOnClickListener {
            listener.onFavoriteClicked(workout.id)
        }

        // Exactly one of the play icon and the lock icon is visible. A locked workout's icon leads
        // to go-premium instead of playback.
        playIcon.apply {
            visibility = if (workout.isPlayable) View.VISIBLE else View.GONE
        }
        lockIcon.apply {
            visibility = if (workout.isPlayable) View.GONE else View.VISIBLE
        }

        playIcon.setOnClickListener {
            listener.onPlayWorkoutClicked(workout.id)
        }

        lockIcon.setOnClickListener {
            listener.onOpenGoPremiumClicked()
        }

        itemView.setOnClickListener {
            listener.onOpenWorkoutClicked(workout.id)
        }

        // Cloning the card's current constraints first means only the preview's ratio changes. The
        // other constraints from the layout are kept when applyTo writes the set back.
        ConstraintSet().apply {
            clone(cardLayout)
            setDimensionRatio(videoPreview.id, getVideoPreviewRatio(videoPreview))
            applyTo(cardLayout)
        }
    }
}

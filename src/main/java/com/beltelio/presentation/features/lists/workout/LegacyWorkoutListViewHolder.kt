/*
 * Binds one workout list item. Lock state is derived from the workout's free flag and drives the
 * icon. Title, caption and thumbnail are filled in, and the download, favorite, card and thumbnail
 * controls are wired to the click listener. Card taps report info and thumbnail taps report video,
 * both with the scope computed here. The thumbnail view is passed along to onInfoClicked with a
 * transition name set from the workout id.
 */
package com.beltelio.presentation.features.lists.workout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import com.beltelio.common.models.Role
import com.beltelio.common.transformers.toModel
import com.beltelio.data.entities.resource.ResourceAccessScope
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getResourceImageUrl
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.resources.getBodyPartDurationCaloriesString
import com.beltelio.presentation.entities.FavoriteType
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.entities.videoplayer.VideoIconType
import com.beltelio.presentation.features.tracking.TrackingPosition

import de.beltelio.app.beltelio.databinding.ItemWorkoutBinding

class LegacyWorkoutListViewHolder(
    private val binding: ItemWorkoutBinding,
    private val clickListener: LegacyWorkoutClickListener
) : InflatedViewHolder.LegacyViewHolder<ListType.Workout>(binding) {

    /**
     * Inflates the item layout with attachToParent false, as a RecyclerView item view must not be
     * attached by the inflater.
     */
    constructor(
        parent: ViewGroup,
        clickListener: LegacyWorkoutClickListener
    ) : this(
        ItemWorkoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        clickListener
    )

    override fun bindData(data: ListType.Workout, position: Int) {
        val workout = data.workout
        // The scope is computed from workout.free alone and reused for the icon and both click
        // callbacks.
        val scope = ResourceAccessScope.getScopeForWorkout(workout.free)
        val isUnlocked = ResourceAccessScope.LOCKED != scope
        binding.apply {
            imgIcon.visibility = View.VISIBLE
            (if (isUnlocked) VideoIconType.NORMAL else VideoIconType.LOCKED).drawIcon(imgIcon, txtIconTitle)
            txtTitle.text = workout.title
            txtCaption.text = workout.getBodyPartDurationCaloriesString(itemView.context)
            // One converted model with the user's roles feeds both buttons; with no user the role
            // list is empty.
            val calendarResourceDto = workout.toModel(App.instance.injection.accountManager.user?.roles.orEmpty().map(::Role))
            // The trailing lambda forwards to onDownloadNotAllowed; when the download button
            // invokes it is decided inside initialize.
            btnDownload.initialize(calendarResourceDto, position = TrackingPosition.WORKOUT_LIST) {
                clickListener.onDownloadNotAllowed()
            }
            btnFavorite.initialize(calendarResourceDto, FavoriteType.OUTLINE_COLOR)
            btnFavorite.setOnToggleListener {
                clickListener.onFavoriteClicked(workout)
            }
            root.setOnClickListener {
                clickListener.onInfoClicked(workout, scope, imgView)
            }
            imgView.apply {
                setOnClickListener {
                    clickListener.onVideoClicked(workout, scope)
                }
            }
            Glide.with(itemView)
                    .load(workout.getResourceImageUrl())
                    .centerCrop()
                    .into(imgView)
            // The name is "transition" followed by the id, so id 42 gives "transition42", set on
            // the same view passed to onInfoClicked.
            ViewCompat.setTransitionName(imgView, "transition" + workout.id)
        }
    }
}

/*
 * Lists related workouts as cards with a title, the duration in whole minutes, a darkened
 * background image, a favorite button and a lock for workouts that are not playable. Assigning
 * workouts diffs the old list against the new one by id and equality. Each click hands the workout
 * to the constructor callback, together with an access scope derived from whether it is playable.
 */
package com.beltelio.presentation.features.workout.detail

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.resource.ResourceAccessScope
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.FavoriteType
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ItemRelatedWorkoutBinding
import kotlin.properties.Delegates

class RelatedWorkoutAdapter(
    private val onWorkoutClickListener: (Workout, ResourceAccessScope) -> Unit
) : RecyclerView.Adapter<RelatedWorkoutAdapter.RelatedWorkoutViewHolder>() {

    /**
     * The setter is public, so any assignment from any caller runs a synchronous diff after the
     * new list is stored, and the notifications see the updated size.
     */
    var workouts: List<Workout> by Delegates.observable(listOf()) { _, old, new ->
        DiffUtil.calculateDiff(WorkoutDiff(old, new)).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = workouts.size

    override fun onBindViewHolder(holder: RelatedWorkoutViewHolder, position: Int) {
        holder.bindData(workouts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RelatedWorkoutViewHolder(parent)

    inner class RelatedWorkoutViewHolder(parent: ViewGroup) :
        InflatedViewHolder.BindingViewHolder<Workout, ItemRelatedWorkoutBinding>(
            parent,
            ItemRelatedWorkoutBinding::inflate
        ) {
        override fun bindData(data: Workout) {
            val resources = binding.root.context.resources
            // Elevation is set again on every bind from the card_elevation dimension.
            binding.root.elevation = binding.dimen(R.dimen.card_elevation).toFloat()
            binding.txtTitle.text = data.title
            // Integer division truncates, so 125 seconds shows 2 minutes and anything under 60
            // seconds shows 0.
            binding.txtSubtitle.text =
                resources.getString(de.beltelio.app.beltelio.R.string.minutes, data.durationInSeconds / 60)
            // Computed at bind time and captured by the click lambda, so the callback gets the
            // scope that matched isPlayable when the card was bound.
            val resourceAccessScope = ResourceAccessScope.getScopeForWorkout(data.isPlayable)
            Draw
                .loadVector(com.beltelio.player.R.drawable.ic_lock_black)
                .colorRes(de.beltelio.app.beltelio.R.color.white)
                .into(binding.imgLock)
            // INVISIBLE keeps the lock's space in the layout for playable workouts, unlike GONE.
            binding.imgLock.visibility = if (data.isPlayable) View.INVISIBLE else View.VISIBLE
            // SRC_ATOP draws black_20 only over the image's opaque pixels. This darkens the
            // picture under the white text and lock while leaving transparent areas clear.
            binding.imgBackground.setColorFilter(
                PorterDuffColorFilter(
                    binding.color(R.color.black_20),
                    PorterDuff.Mode.SRC_ATOP
                )
            )
            Glide.with(itemView)
                .load(data.image.medium.toString())
                .into(binding.imgBackground)
            binding.btnFavorite.initialize(data, FavoriteType.OUTLINE_WHITE)
            itemView.setOnClickListener { onWorkoutClickListener(data, resourceAccessScope) }
        }
    }

    /**
     * Follows the same rule as the program diffs: the id decides identity, and equals decides
     * whether a matched item is rebound.
     */
    class WorkoutDiff(private val old: List<Workout>, private val new: List<Workout>) : DiffUtil.Callback() {
        override fun getOldListSize() = old.size

        override fun getNewListSize() = new.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            old[oldItemPosition].id == new[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            old[oldItemPosition] == new[newItemPosition]
    }
}

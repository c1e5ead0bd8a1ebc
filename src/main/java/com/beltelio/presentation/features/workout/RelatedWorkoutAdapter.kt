/*
 * Binds workouts into cards with a title, the duration in minutes, a lock shown by access, a
 * tinted background image and a favorite button. A tap reports the item position and access scope
 * to an optional listener. The adapter passes the listener to each view holder when that holder is
 * created, so the listener should be set before holders are made. A later change to the listener
 * does not reach holders that already exist.
 */
package com.beltelio.presentation.features.workout

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.resource.ResourceAccessScope
import com.beltelio.presentation.common.extensions.dimen
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.FavoriteType
import com.beltelio.presentation.features.base.BaseListAdapter
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemRelatedWorkoutBinding

class RelatedWorkoutAdapter(data: MutableList<Workout>) : BaseListAdapter<Workout>(data) {

    /**
     * Receives the bound position and the access scope derived for that workout.
     */
    var onWorkoutClickListener: ((position: Int, scope: ResourceAccessScope) -> Unit)? = null

    override fun createViewHolder(parent: ViewGroup): InflatedViewHolder.LegacyViewHolder<Workout> {
        // Passes the listener value current at this moment, not a live reference to the property.
        return RelatedWorkoutViewHolder(parent, onWorkoutClickListener)
    }

    class RelatedWorkoutViewHolder(
        parent: ViewGroup,
        private val onWorkoutClickListener: ((Int, ResourceAccessScope) -> Unit)?
    )
        : InflatedViewHolder.LegacyViewHolder<Workout>(parent, layoutId = R.layout.item_related_workout) {

        override fun bindData(data: Workout, position: Int) {
            val res = itemView.context.resources
            // A binding object is made again on every bind call from the recycled itemView.
            val binding = ItemRelatedWorkoutBinding.bind(itemView)

            itemView.elevation = itemView.dimen(com.beltelio.shared.R.dimen.card_elevation)

            binding.txtTitle.text = data.title
            // Integer division drops leftover seconds, so 150 s shows 2 and 45 s shows 0.
            binding.txtSubtitle.text = res.getString(com.beltelio.shared.R.string.minutes, data.durationInSeconds / 60)

            // Both the scope and the access flag come only from isFreemium.
            val scope = ResourceAccessScope.getScopeForWorkout(data.isFreemium)
            val hasAccess = ResourceAccessScope.getUserHasAccess(data.isFreemium)

            // Lock icon is hidden (not gone) when the user has access
            Draw.loadVector(R.drawable.ic_lock_black).colorRes(R.color.white).into(binding.imgLock)
            binding.imgLock.visibility = if (hasAccess) View.INVISIBLE else View.VISIBLE

            // SRC_ATOP draws the filter color over only the image's drawn pixels, which darkens
            // the photo behind the text.
            binding.imgBackground.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(itemView.context, com.beltelio.shared.R.color.image_filter_20),
                PorterDuff.Mode.SRC_ATOP
            )

            // The filter is set on the view, so it still applies after Glide replaces the
            // drawable.
            Glide.with(itemView)
                .load(data.image.medium)
                .into(binding.imgBackground)

            binding.btnFavorite.initialize(data, FavoriteType.OUTLINE_WHITE)

            // The listener is replaced on every bind, so it always carries this bind's position
            // and scope.
            binding.cardViewWorkout.setOnClickListener {
                onWorkoutClickListener?.invoke(position, scope)
            }
        }
    }
}

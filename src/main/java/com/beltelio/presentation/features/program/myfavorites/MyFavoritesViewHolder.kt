/*
 * Fills one favorites row from a Workout by showing its title and setting up the favorite button
 * in NORMAL mode. Toggling that button reports only the workout id to the shared
 * FavoriteClickListener.
 */
package com.beltelio.presentation.features.program.myfavorites

import android.view.ViewGroup
import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.workout.FavoriteClickListener
import com.beltelio.presentation.entities.FavoriteType
import de.beltelio.app.beltelio.databinding.ItemProgramWorkoutRelatedBinding

class MyFavoritesViewHolder(
  parent: ViewGroup,
  private val clickListener: FavoriteClickListener
) : InflatedViewHolder.BindingViewHolder<Workout, ItemProgramWorkoutRelatedBinding>(parent, ItemProgramWorkoutRelatedBinding::inflate) {

  override fun bindData(data: Workout) {
    with(binding) {
      txtWorkoutTitle.text = data.title
      btnFavorite.apply {
        initialize(data, FavoriteType.NORMAL)
        // The listener is set again on every bind, so a recycled row reports its current workout's
        // id.
        setOnToggleListener { clickListener.onFavoriteWorkoutClicked(data.id) }
      }
    }
  }
}

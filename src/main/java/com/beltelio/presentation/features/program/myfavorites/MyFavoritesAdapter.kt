/*
 * Shows favorite workouts in a RecyclerView, one row per workout. Assigning a new list to workouts
 * diffs it against the old one and sends targeted insert, remove, move and change notifications
 * instead of a full refresh. Every row has the same view type and shares one
 * FavoriteClickListener.
 */
package com.beltelio.presentation.features.program.myfavorites

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.workout.FavoriteClickListener
import kotlin.properties.Delegates

class MyFavoritesAdapter(
  private val clickListener: FavoriteClickListener
) : RecyclerView.Adapter<MyFavoritesViewHolder>() {

  /**
   * calculateDiff runs on the calling thread, and dispatchUpdatesTo notifies the adapter, so
   * assign this on the main thread; for example, replacing [A, B] with [B, C] reports A removed
   * and C inserted.
   */
  var workouts: List<Workout> by Delegates.observable(emptyList()) { _, old, new ->
    DiffUtil.calculateDiff(FitnessVideoDiffCallback(old, new)).dispatchUpdatesTo(this)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    MyFavoritesViewHolder(parent, clickListener)

  override fun onBindViewHolder(holder: MyFavoritesViewHolder, position: Int) =
    holder.bindData(workouts[position])

  override fun getItemViewType(position: Int) = 0

  override fun getItemCount() = workouts.size

  class FitnessVideoDiffCallback(
    private val old: List<Workout>,
    private val new: List<Workout>
  ) : DiffUtil.Callback() {
    /**
     * Rows count as the same item when their workout ids match, even if other fields changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
      old[oldItemPosition].id == new[newItemPosition].id

    /**
     * Contents are compared with Workout's ==, which decides whether a matched row is rebound.
     */
    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(
      oldItemPosition: Int,
      newItemPosition: Int
    ): Boolean = old[oldItemPosition] == new[newItemPosition]

    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size
  }
}

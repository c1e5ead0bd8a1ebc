/*
 * Feeds a vertical RecyclerView with titles, banners, workout lists and nested horizontal rows,
 * choosing a view type and holder for each item subtype. The horizontal inset goes on as margins
 * for most holders and as padding for rows, both when a holder is created and again on bind. Rows
 * keep their scroll offset across recycling: state is saved per position when a holder is recycled
 * and restored on bind.
 */
package com.beltelio.presentation.features.fitness

import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.workout.WorkoutListClickListener
import com.beltelio.presentation.features.workout.WorkoutListViewHolder
import de.beltelio.app.beltelio.R
import kotlin.math.max
import kotlin.properties.Delegates

class FitnessAdapter(
    private val titleActionClickListener: TitleActionClickListener,
    private val workoutListClickListener: WorkoutListClickListener,
    private val fitnessRowListener: FitnessRowListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val BANNER_VIEW_TYPE = R.layout.item_banner
        private val TITLE_VIEW_TYPE = R.layout.item_title
        private val WORKOUT_VIEW_TYPE = R.layout.item_workout_list
        /**
         * Layout resource ids serve as view types, and rows have no layout of their own here, so
         * their type is one above the largest of the three ids; ids 5, 9 and 7 would give 10,
         * which clashes with none of them.
         */
        private val ROW_VIEW_TYPE = max(BANNER_VIEW_TYPE, max(TITLE_VIEW_TYPE, WORKOUT_VIEW_TYPE)) + 1
    }

    /**
     * Any assignment, even of an equal list, rebinds every holder, because no diffing is done.
     */
    private var fitnessItems: List<FitnessItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Holders read this when they are created, in onCreateViewHolder, and again on bind.
     */
    private var hPadding by Delegates.observable(0) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Saved scroll state of row holders, keyed by layout position; written in onViewRecycled and
     * read in onBindViewHolder.
     */
    private val scrollStateMap = mutableMapOf<Int, Parcelable>()

    private fun createWorkoutListViewHolder(parent: ViewGroup) =
        WorkoutListViewHolder(parent, workoutListClickListener)

    private fun createBannerViewHolder(parent: ViewGroup) =
        BannerViewHolder(parent, bannerClickListener = fitnessRowListener, ratio = BannerViewHolder.Ratio.WRAP_CONTENT)

    private fun createRowViewHolder(parent: ViewGroup) =
        RowViewHolder(parent, fitnessRowListener)

    override fun getItemCount() =
        fitnessItems.size

    /**
     * A list passed to setItems that holds a Category, Trainer or BodyPart makes this throw once
     * that position is laid out.
     */
    override fun getItemViewType(position: Int) =
        when (fitnessItems[position]) {
            is FitnessItem.Workout -> WORKOUT_VIEW_TYPE
            is FitnessItem.Banner -> BANNER_VIEW_TYPE
            is FitnessItem.Row -> ROW_VIEW_TYPE
            is FitnessItem.Title -> TITLE_VIEW_TYPE
            is FitnessItem.Category -> error("Category is not displayed in the vertical list")
            is FitnessItem.Trainer -> error("Trainer is not displayed in the vertical list")
            is FitnessItem.BodyPart -> error("BodyPart is not displayed in the vertical list")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = fitnessItems[position]
        // Rows take the inset as padding and other holders take it as left and right margins,
        // matching what onCreateViewHolder set.
        if (holder is RowViewHolder) {
            holder.itemView.setHorizontalPadding(hPadding)
        } else {
            (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // The params are reassigned only when a margin differs, because assigning them
                // requests a new layout.
                if (it.leftMargin != hPadding || it.rightMargin != hPadding) {
                    it.setMargins(hPadding, it.topMargin, hPadding, it.bottomMargin)
                    holder.itemView.layoutParams = it
                }
            }
        }
        // Each cast relies on getItemViewType having picked the holder from this same item.
        when (holder) {
            is WorkoutListViewHolder -> holder.bind((item as FitnessItem.Workout).workout)
            is BannerViewHolder -> holder.setBanner(item as FitnessItem.Banner)
            is TitleViewHolder -> holder.setTitle(item as FitnessItem.Title, titleActionClickListener)
            is RowViewHolder -> {
                (item as FitnessItem.Row).let {
                    holder.setFitnessItems(it.fitnessItems, it.id)
                }

                // A reused row with no saved state for this position is scrolled to the start, so
                // it does not keep the offset of the row it showed before.
                scrollStateMap[holder.layoutPosition]?.let {
                    holder.onRestoreInstanceState(it)
                } ?: holder.scrollToPosition(0)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Extension function for RecyclerView.ViewHolder
        fun RecyclerView.ViewHolder.withMargin(
            horizontal: Boolean = false,
            bottom: Boolean = false
        ) = apply {
            // Copies the current params into fresh margin params; with both flags set, the
            // horizontal step runs first and the bottom step keeps its left and right values.
            val params = ViewGroup.MarginLayoutParams(itemView.layoutParams).apply {
                if (horizontal) {
                    setMargins(hPadding, topMargin, hPadding, bottomMargin)
                }
                if (bottom) {
                    setMargins(leftMargin, topMargin, rightMargin, itemView.context.dp(20))
                }
            }
            itemView.layoutParams = params
        }

        // Extension function for RecyclerView.ViewHolder
        fun RecyclerView.ViewHolder.withHorizontalPadding() = apply {
            itemView.setHorizontalPadding(hPadding)
        }

        return when (viewType) {
            TITLE_VIEW_TYPE -> TitleViewHolder(parent).withMargin(horizontal = true)
            BANNER_VIEW_TYPE -> createBannerViewHolder(parent).withMargin(horizontal = true, bottom = true)
            WORKOUT_VIEW_TYPE -> createWorkoutListViewHolder(parent).withMargin(horizontal = true)
            // Rows get the inset as padding and only a bottom margin, so their side margins stay
            // as inflated.
            ROW_VIEW_TYPE -> createRowViewHolder(parent).withHorizontalPadding().withMargin(bottom = true)
            else -> error("No ViewHolder found for ViewType $viewType")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Stores the row's scroll state under its current position before the holder is reused; a
        // null state leaves any earlier entry in place.
        when (holder) {
            is RowViewHolder -> holder.onSaveInstanceState()?.let { scrollStateMap[holder.layoutPosition] = it }
        }
    }

    fun setHorizontalPadding(padding: Int) {
        hPadding = padding
    }

    fun setItems(fitnessItems: List<FitnessItem>) {
        this.fitnessItems = fitnessItems
    }
}

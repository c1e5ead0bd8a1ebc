/*
 * Shows one row of mixed fitness items (banners, workout cards, categories, trainers and body
 * parts) in a RecyclerView. setItems replaces the list, and the observable delegate then redraws
 * the whole row. getItemViewType maps each item class to a ViewType ordinal, and
 * onCreateViewHolder maps that ordinal back to build the matching holder. onBindViewHolder then
 * casts the item to the type its holder expects. Workout cards report clicks to this adapter,
 * which adds the workout's index and the row id before forwarding to FitnessRowListener; the other
 * holders call the listener directly.
 */
package com.beltelio.presentation.features.fitness

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.toString
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.workout.DownloadClickListener
import com.beltelio.presentation.common.workout.WorkoutCardClickListener
import com.beltelio.presentation.common.workout.WorkoutCardViewHolder
import com.beltelio.presentation.features.tracking.TrackingPosition
import kotlin.properties.Delegates

class FitnessRowAdapter(
    private val fitnessRowListener: FitnessRowListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    WorkoutCardClickListener,
    DownloadClickListener {

    enum class ViewType {
        BANNER_VIEW_TYPE,
        WORKOUT_VIEW_TYPE,
        CATEGORY_VIEW_TYPE,
        TRAINER_VIEW_TYPE,
        BODY_PARTS_VIEW_TYPE
    }

    // Any change of the items redraws the whole row
    private var fitnessItems: List<FitnessItem> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }
    /**
     * Stays -1 until setItems is called; it is read only inside click callbacks, never while
     * binding.
     */
    private var rowId: Int = -1

    override fun onResumeDownloadClicked() {
        fitnessRowListener.onResumeDownloadClicked()
    }

    override fun onPauseDownloadClicked() {
        fitnessRowListener.onPauseDownloadClicked()
    }

    override fun onDownloadWorkoutClicked(
        workoutId: Long,
        downloadTrackingPosition: TrackingPosition,
        lockedTrackingPosition: TrackingPosition
    ) {
        // Both tracking positions are dropped, because the row listener takes only the workout id.
        fitnessRowListener.onDownloadWorkoutClicked(workoutId)
    }

    override fun onRemoveWorkoutFromDownloads(workoutId: Long) {
        fitnessRowListener.onRemoveWorkoutFromDownloads(workoutId)
    }

    override fun onOpenGoPremiumClicked() {
        fitnessRowListener.onOpenGoPremiumClicked()
    }

    override fun onOpenWorkoutClicked(workoutId: Workout.Id) {
        fitnessRowListener.onOpenWorkoutClicked(
            workoutId = workoutId.value,
            position = getPositionOfWorkout(workoutId),
            rowId = rowId
        )
    }

    override fun onFavoriteClicked(workoutId: Workout.Id) {
        fitnessRowListener.onFavoriteClicked(
            workoutId = workoutId.value,
            position = getPositionOfWorkout(workoutId),
            rowId = rowId
        )
    }

    override fun onPlayWorkoutClicked(workoutId: Workout.Id) {
        fitnessRowListener.onPlayWorkoutClicked(
            workoutId = workoutId.value,
            position = getPositionOfWorkout(workoutId),
            rowId = rowId
        )
    }

    /**
     * The index is counted over all items, not only workouts: for [Banner, Workout A, Workout B],
     * B gives 2. An id that is not in the list gives -1.
     */
    private fun getPositionOfWorkout(workoutId: Workout.Id): Int {
        return fitnessItems.indexOfFirst { it is FitnessItem.Workout && it.workout.id == workoutId }
    }

    override fun getItemCount() = fitnessItems.size

    /**
     * The view type is the enum ordinal, which onCreateViewHolder turns back into a ViewType. Any
     * other FitnessItem subtype throws IllegalStateException here.
     */
    override fun getItemViewType(position: Int) = when (fitnessItems[position]) {
        is FitnessItem.Banner -> ViewType.BANNER_VIEW_TYPE
        is FitnessItem.Workout -> ViewType.WORKOUT_VIEW_TYPE
        is FitnessItem.Category -> ViewType.CATEGORY_VIEW_TYPE
        is FitnessItem.Trainer -> ViewType.TRAINER_VIEW_TYPE
        is FitnessItem.BodyPart -> ViewType.BODY_PARTS_VIEW_TYPE
        else -> error("A Row supports only [Workout,Category,Trainer,BodyPart,Banner]")
    }.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fitnessItem = fitnessItems[position]

        // Each cast relies on getItemViewType having paired this holder class with this item
        // class, so a mismatch throws ClassCastException. Holders not listed here are left
        // unbound.
        when (holder) {
            is TrainerViewHolder -> holder.bind(fitnessItem as FitnessItem.Trainer)
            is BodyPartViewHolder -> holder.bind(fitnessItem as FitnessItem.BodyPart)
            is WorkoutCardViewHolder -> holder.bind((fitnessItem as FitnessItem.Workout).workout)
            is BannerViewHolder -> setBanner(holder, fitnessItem as FitnessItem.Banner)
            is CategoryCardViewHolder -> setCategory(holder, fitnessItem as FitnessItem.Category)
        }
    }

    /**
     * An int that matches no ordinal makes first throw NoSuchElementException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (ViewType.values().first { it.ordinal == viewType }) {
            ViewType.BANNER_VIEW_TYPE -> createBannerViewHolder(parent)
            ViewType.WORKOUT_VIEW_TYPE -> createWorkoutCardViewHolder(parent)
            ViewType.CATEGORY_VIEW_TYPE -> createCategoryViewHolder(parent)
            ViewType.TRAINER_VIEW_TYPE -> createTrainerViewHolder(parent)
            ViewType.BODY_PARTS_VIEW_TYPE -> createBodyPartViewHolder(parent)
        }

    /**
     * The items are assigned first, which triggers notifyDataSetChanged. The redraw is only
     * requested there, and rowId is read later on click, so setting it second still gives
     * callbacks the new id.
     */
    fun setItems(rowId: Int, items: List<FitnessItem>) {
        fitnessItems = items
        this.rowId = rowId
    }

    private fun setBanner(bannerHolder: BannerViewHolder, element: FitnessItem.Banner) {
        bannerHolder.setBackground(element.background)
        bannerHolder.setTitle(element.title.toString(bannerHolder.itemView.context))
        bannerHolder.setViewId(element.id)
    }

    private fun setCategory(categoryHolder: CategoryCardViewHolder, element: FitnessItem.Category) {
        categoryHolder.setData(element.id, element.name)
    }

    /**
     * Tablets get the RECT ratio, and other devices get SQUARED.
     */
    private fun createBannerViewHolder(parent: ViewGroup): BannerViewHolder =
        BannerViewHolder(
            parent,
            bannerClickListener = fitnessRowListener,
            ratio = if (parent.deviceIsTablet) BannerViewHolder.Ratio.RECT
            else BannerViewHolder.Ratio.SQUARED
        )

    /**
     * The adapter is passed as both the card click listener and the download listener, so card
     * events go through the forwarding methods above.
     */
    private fun createWorkoutCardViewHolder(parent: ViewGroup) =
        WorkoutCardViewHolder(parent, this, this)

    private fun createCategoryViewHolder(parent: ViewGroup) =
        CategoryCardViewHolder(parent, fitnessRowListener)

    private fun createTrainerViewHolder(parent: ViewGroup) =
        TrainerViewHolder(parent, fitnessRowListener)

    private fun createBodyPartViewHolder(parent: ViewGroup) =
        BodyPartViewHolder(parent, fitnessRowListener)
}

/*
 * Shows a list of TodayWorkoutModel cards, diffing each newly assigned list against the old one so
 * only changed rows rebind. Payload binds refresh just the favorite, download and video-state
 * widgets.
 */
package com.beltelio.presentation.common.workout

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.common.recycler.DiffCallback
import com.beltelio.presentation.common.recycler.createPayload
import com.beltelio.presentation.features.today.workout.TodayWorkoutModel

class UserWorkoutCardsAdapter : RecyclerView.Adapter<UserWorkoutCardViewHolder>() {

    /**
     * Must be set through setListener before the first onCreateViewHolder, otherwise reading it
     * throws.
     */
    private lateinit var userWorkoutClickListener: UserWorkoutClickListener

    var workouts: List<TodayWorkoutModel> = emptyList()
        set(getterAdapter) {
            // The diff is computed on the calling thread. The field is swapped before dispatch so
            // that getItemCount already reports the new size when updates are delivered.
            val diffCallback = DiffCallback(field, getterAdapter)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            field = getterAdapter
            diffResult.dispatchUpdatesTo(this)
        }

    var cardWidth = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getItemCount(): Int = workouts.size

    fun setListener(clickListener: UserWorkoutClickListener) {
        userWorkoutClickListener = clickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserWorkoutCardViewHolder {
        return UserWorkoutCardViewHolder(parent, userWorkoutClickListener)
    }

    override fun onBindViewHolder(holder: UserWorkoutCardViewHolder, position: Int) {
        workouts[position].let {
            holder.bind(it, userWorkoutClickListener)
            // Width is applied only on full binds, so a changed cardWidth reaches a row only when
            // it next fully rebinds.
            val params = ViewGroup.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder.itemView.layoutParams = params
        }
    }

    override fun onBindViewHolder(
        holder: UserWorkoutCardViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads fall through to the full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val workout: TodayWorkoutModel = createPayload(payloads)

        holder.run {
            setFavoriteButton(workout) {
                userWorkoutClickListener.onFavoriteWorkoutClicked(workout.workoutId)
            }
            setDownloadButton(workout.workoutId, workout.downloadState)
            setVideoState(workout.videoState, userWorkoutClickListener)
        }
    }
}

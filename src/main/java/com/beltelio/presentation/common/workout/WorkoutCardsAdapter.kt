/*
 * Feeds a replaceable list of workouts to WorkoutCardViewHolder. One holder is created per view,
 * and both listeners are passed into each holder. The screen calls setWorkouts to swap the data
 * and getPosition to find a workout's row.
 */
package com.beltelio.presentation.common.workout

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.workout.WorkoutListModel

class WorkoutCardsAdapter(
    private val listener: WorkoutCardClickListener,
    private val downloadClickListener: DownloadClickListener?,
) : RecyclerView.Adapter<WorkoutCardViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setWorkouts is called.
     */
    private var workouts = emptyList<WorkoutListModel>()

    override fun getItemCount() = workouts.size

    override fun onBindViewHolder(holder: WorkoutCardViewHolder, position: Int) {
        val workout = workouts[position]
        holder.bind(workout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WorkoutCardViewHolder(parent, listener, downloadClickListener)

    /**
     * Returns -1 when the id is absent. If the id appears more than once, the first match wins.
     */
    fun getPosition(workoutId: Workout.Id): Int {
        return workouts.indexOfFirst { it.id == workoutId }
    }

    /**
     * The list reference is stored as given, and every visible row is rebound, since no finer
     * change notification is sent.
     */
    fun setWorkouts(workouts: List<WorkoutListModel>) {
        this.workouts = workouts
        notifyDataSetChanged()
    }

}

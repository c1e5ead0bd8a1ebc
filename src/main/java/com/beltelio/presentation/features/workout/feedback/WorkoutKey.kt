/*
 * Turns a key function for one workout into a lookup by list index; key never sees the index.
 */
package com.beltelio.presentation.features.workout.feedback

import com.beltelio.common.models.Workout

class WorkoutKey(
    private val key: (item: Workout) -> Any,
    private val items: List<Workout>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}

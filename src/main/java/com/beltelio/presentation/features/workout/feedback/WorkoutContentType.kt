/*
 * Turns a content type function for one workout into a lookup by list index.
 */
package com.beltelio.presentation.features.workout.feedback

import com.beltelio.common.models.Workout

class WorkoutContentType(
    private val contentType: (item: Workout) -> Any?,
    private val items: List<Workout>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}

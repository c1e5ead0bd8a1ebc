/*
 * Builds a list item key by joining the position and the workout id with an underscore.
 */
package com.beltelio.presentation.features.lists.workout

object WorkoutItemKey : (Int, WorkoutListPresentation) -> Any {
    override operator
    fun invoke(index: Int, item: WorkoutListPresentation): Any = "${index}_${item.id}"
}

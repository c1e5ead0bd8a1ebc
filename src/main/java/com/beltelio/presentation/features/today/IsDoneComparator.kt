/*
 * Orders user workouts so unfinished ones (false) come before done ones.
 */
package com.beltelio.presentation.features.today

import com.beltelio.common.models.UserWorkout

internal class IsDoneComparator : Comparator<UserWorkout> {
    override fun compare(a: UserWorkout, b: UserWorkout) = (a.isDone() compareTo b.isDone())
}

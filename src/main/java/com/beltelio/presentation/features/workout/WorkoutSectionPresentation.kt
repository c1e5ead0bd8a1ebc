/*
 * Groups workout lists into titled sections; each section holds either a paging stream or a fixed
 * list behind Workouts, which reports emptiness for both.
 */
package com.beltelio.presentation.features.workout

import androidx.paging.PagingData
import com.beltelio.data.entities.Text

@JvmInline
value class WorkoutSectionPresentation(val sections: List<WorkoutSection>) {

  data class WorkoutSection(
    val title: Text,
    val workouts: Workouts,
  )

  sealed interface Workouts {
    val isEmpty: Boolean

    data class Paged(val pagingData: PagingData<WorkoutListModel>) : Workouts {
      override var isEmpty: Boolean = false
        private set
    }

    data class Static(val listData: List<WorkoutListModel>) : Workouts {
      /**
       * Computed once, when the object is built from listData.
       */
      override val isEmpty: Boolean = listData.isEmpty()
    }
  }
}

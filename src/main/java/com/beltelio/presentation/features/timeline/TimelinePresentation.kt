/*
 * Row models for a timeline list: a sealed interface with two cases, workout entries and date
 * entries, both exposing a shared itemKey.
 */
package com.beltelio.presentation.features.timeline

import androidx.compose.ui.graphics.Color
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout as BeltelioWorkout
import com.beltelio.presentation.entities.immutable.ImmutableAccessScope
import com.beltelio.presentation.entities.immutable.ImmutableDownload

sealed interface TimelinePresentation {
  /**
   * Declared on the interface so code can read a row's key without checking which case it is.
   */
  val itemKey: String

  data class Workout(
    override val itemKey: String,
    val userWorkoutId: UserWorkout.Id,
    val workoutId: BeltelioWorkout.Id,
    val scheduleId: String?,
    val programTitle: String?,
    val programColor: Color?,
    val workoutTitle: String,
    val metaText: String,
    val imageUrl: String,
    val iconType: IconType,
    val accessScope: ImmutableAccessScope,
    val isPlayable: Boolean,
    val isFavorite: Boolean,
    val download: ImmutableDownload?,
    val isReplaceable: Boolean,
  ) : TimelinePresentation {
    enum class IconType { LOCK, PLAY, REPLAY }
  }

  /**
   * Holds only preformatted text, so no date arithmetic can be done from this row.
   */
  data class Date(
    override val itemKey: String,
    val formattedDate: String,
  ) : TimelinePresentation
}

/*
 * Converts paged user workouts into timeline items. Workouts with neither a finished nor a
 * scheduled date are dropped. The rest are wrapped with that date in DateTimeline, so a date
 * header can be inserted before the first item and wherever the date changes. The wrappers are
 * then unwrapped into plain presentation items, with headers and workout rows built by the private
 * helpers below.
 */
package com.beltelio.presentation.features.timeline

import androidx.compose.ui.graphics.Color
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutMetaTextUseCase
import com.beltelio.data.entities.VideoState
import com.beltelio.presentation.common.extensions.getDayAndMonthString
import com.beltelio.presentation.common.extensions.getTodayTomorrowOrDay
import com.beltelio.presentation.common.extensions.videoState
import com.beltelio.presentation.entities.immutable.ImmutableAccessScope
import com.beltelio.presentation.entities.immutable.ImmutableDownload
import kotlinx.datetime.LocalDate

/**
 * Works on DateTimeline rather than bare items so each adjacent pair can be compared by date, and
 * so inserted headers share the item type.
 */
private fun PagingData<DateTimeline>.addDateSeparators(getStringUseCase: GetStringUseCase) =
    insertSeparators { before, after ->
        when {
            // The list end never gets a header.
            after == null -> {
                null
            }
            // The start of the list always gets a header before its first item.
            before == null -> {
                after.date.toDateTimeline(getStringUseCase)
            }
            // Items dated 3rd, 3rd, 4th give headers before the first item and before the 4th
            // only.
            before.date != after.date -> {
                after.date.toDateTimeline(getStringUseCase)
            }
            else -> null
        }
    }

/**
 * The header keeps its own date so it can sit in the same stream as the workouts.
 */
private fun LocalDate.toDateTimeline(getStringUseCase: GetStringUseCase): DateTimeline {
    return DateTimeline(this, toPresentation(getStringUseCase))
}

/**
 * The filter must run before the map so requireNotNull cannot throw. Separators are added before
 * the final map because they need the dates that the map removes.
 */
fun PagingData<UserWorkout>.toPresentation(
    accessScope: User.AccessScope,
    getWorkoutMetaTextUseCase: GetWorkoutMetaTextUseCase,
    getStringUseCase: GetStringUseCase
) = filter { it.getFinishedDateOrScheduleDate() != null }
    .map { workout ->
        DateTimeline(
            requireNotNull(workout.getFinishedDateOrScheduleDate()),
            workout.toTimelinePresentation(accessScope, getWorkoutMetaTextUseCase)
        )
    }.addDateSeparators(getStringUseCase)
    .map { it.timeline }

/**
 * isReplaceable is false for a null program or when the program does not explicitly allow
 * replacement.
 */
private fun UserWorkout.toTimelinePresentation(
    accessScope: User.AccessScope,
    getWorkoutMetaTextUseCase: GetWorkoutMetaTextUseCase
) = TimelinePresentation.Workout(
    // Scheduled entries are keyed by plan and position, completed ones by their own id
    itemKey = schedule?.let { "scheduled_workout_${it.planId}_${it.position}" } ?: "completed_workout_$id",
    userWorkoutId = id,
    workoutId = workout.id,
    scheduleId = schedule?.id?.toString(),
    programTitle = program?.title,
    programColor = program?.goal?.color?.let(::Color),
    workoutTitle = workout.title,
    metaText = getWorkoutMetaTextUseCase(workout),
    imageUrl = workout.image.medium.toString(),
    accessScope = ImmutableAccessScope(accessScope),
    isPlayable = workout.isPlayable,
    isFavorite = workout.isFavorite,
    download = workout.download?.let(::ImmutableDownload),
    isReplaceable = accessScope.isPremium && !isDone() && program?.replaceWorkoutAllowed == true,
    iconType = when {
        // Lock is checked first, so a locked scheduled video shows a lock; a done video without a
        // schedule falls through to PLAY.
        videoState == VideoState.LOCKED -> TimelinePresentation.Workout.IconType.LOCK
        videoState == VideoState.DONE && schedule != null -> TimelinePresentation.Workout.IconType.REPLAY
        else -> TimelinePresentation.Workout.IconType.PLAY
    }
)

private fun LocalDate.toPresentation(getStringUseCase: GetStringUseCase) = with(this) {
    // The key embeds the label text, so header identity follows what is shown rather than the raw
    // date.
    val label = "%s %s".format(getTodayTomorrowOrDay(getStringUseCase), getDayAndMonthString())
    TimelinePresentation.Date(itemKey = "date_$label", formattedDate = label)
}

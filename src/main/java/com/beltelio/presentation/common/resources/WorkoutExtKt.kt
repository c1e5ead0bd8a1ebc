/*
 * Builds the preview image and caption text for workout cards. Glide loads the medium image and
 * reads only from its cache when no network connection is available. The caption helpers join
 * muscle group, duration in minutes and calories, dropping the calories part when calories are
 * zero or less.
 */
@file:JvmName("WorkoutExtKt")

package com.beltelio.presentation.common.resources

import android.content.Context
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.shared.R
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

fun Workout.setVideoPreview(imgVideoPreview: ImageView, context: Context) {
    Glide.with(context)
        .load(image.medium.toString())
        .apply(if (!hasAnyConnection()) RequestOptions().onlyRetrieveFromCache(true) else RequestOptions())
        .centerCrop()
        .into(imgVideoPreview)
    // A transition name keyed on the workout id lets a shared-element transition match this image
    // on the next screen.
    ViewCompat.setTransitionName(imgVideoPreview, "trans${id}")
}

fun Workout.getBodyPartDurationCaloriesString(context: Context) = listOfNotNull(
    muscleGroup.name,
    (durationInSeconds / 60).toString(),
    context.string(R.string.workout_calories, calories).takeIf { calories > 0 }
).joinToString()

fun FitnessVideoResourceV1Dto.getBodyPartDurationCaloriesString(context: Context) = listOfNotNull(
    muscleGroup.name,
    context.string(R.string.minutes, ((durationSeconds ?: 0) / 60).toString()),
    context.string(R.string.workout_calories, calories).takeIf { calories > 0 }
).joinToString()

@Composable
fun Workout.getWorkoutCardDescription(): String =
    listOfNotNull(
        stringResource(R.string.workout_calories, calories),
        muscleGroup.name,
        tools.firstOrNull()?.name
    )
        .joinToString(separator = " ${stringResource(R.string.meta_divider_dot)} ")

/*
 * Maps video annotations, which are heading and subheading overlays with a start time, an end time
 * and a start progress, between the domain model, the database entity, the V1 DTO and the legacy
 * DTO. Only the entity stores the owning workout id, so every `toEntity` needs it passed in. The
 * legacy `start` and `end` fields become startInMs and endInMs, and the V1 numeric fields are
 * widened with `toLong()`.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Workout
import com.beltelio.database.entities.VideoAnnotation
import com.beltelio.network.dtos.legacy.LegacyAnnotation

import beltelio.rest.dto.v1.annotation.AnnotationV1Dto

fun Workout.Annotation.toEntity(workoutId: Long) = VideoAnnotation(
    id = this.id,
    startInMs = this.startInMs,
    endInMs = this.endInMs,
    startProgress = this.startProgress,
    heading = this.heading,
    subHeading = this.subHeading,
    workoutId = workoutId
)

fun VideoAnnotation.toModel() = Workout.Annotation(
    id = this.id,
    startInMs = this.startInMs,
    endInMs = this.endInMs,
    startProgress = this.startProgress,
    heading = this.heading,
    subHeading = this.subHeading
)

/**
 * The builder receives the same millisecond values, under the names start and end.
 */
fun Workout.Annotation.toV1Dto(): AnnotationV1Dto = AnnotationV1Dto.builder()
    .withId(id)
    .withStart(startInMs)
    .withEnd(endInMs)
    .withStartProgress(startProgress)
    .withHeading(heading)
    .withSubHeading(subHeading)
    .build()

/**
 * Renames the legacy start and end fields, keeping their values.
 */
fun LegacyAnnotation.toEntity(workoutId: Long) = VideoAnnotation(
    id = this.id,
    startInMs = this.start,
    endInMs = this.end,
    startProgress = this.startProgress,
    heading = this.heading,
    subHeading = this.subHeading,
    workoutId = workoutId
)

fun LegacyAnnotation.toModel() = Workout.Annotation(
    id = this.id,
    startInMs = this.start,
    endInMs = this.end,
    startProgress = this.startProgress,
    heading = this.heading,
    subHeading = this.subHeading
)

/**
 * Every numeric V1 field, including the id, is converted with `toLong()` to fit the entity.
 */
fun AnnotationV1Dto.toEntity(workoutId: Long) = VideoAnnotation(
    id = this.id.toLong(),
    startInMs = this.start.toLong(),
    endInMs = this.end.toLong(),
    startProgress = this.startProgress.toLong(),
    heading = this.heading,
    subHeading = this.subHeading,
    workoutId = workoutId
)

fun AnnotationV1Dto.toModel() = Workout.Annotation(
    id = this.id.toLong(),
    startInMs = this.start.toLong(),
    endInMs = this.end.toLong(),
    startProgress = this.startProgress.toLong(),
    heading = this.heading,
    subHeading = this.subHeading
)

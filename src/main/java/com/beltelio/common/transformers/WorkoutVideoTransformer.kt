/*
 * Maps a workout video between the database entity, the shared model, the legacy network type and
 * the v1 DTO, keeping id and url in each direction. Entity and model copy url as it is, while both
 * network sources pass url through toURL first.
 */
package com.beltelio.common.transformers

import com.beltelio.core.extensions.toURL
import com.beltelio.database.entities.Workout
import com.beltelio.network.dtos.legacy.LegacyVideoUrl
import beltelio.rest.dto.v1.url.VideoUrlV1Dto

fun Workout.Video.toModel() = com.beltelio.common.models.Workout.Video(
    id,
    url,
)

fun com.beltelio.common.models.Workout.Video.toEntity(): Workout.Video =
    Workout.Video(id, url)

fun LegacyVideoUrl.toModel(): com.beltelio.common.models.Workout.Video =
    com.beltelio.common.models.Workout.Video(id, url.toURL())

fun LegacyVideoUrl.toEntity(): Workout.Video =
    Workout.Video(id, url.toURL())

fun VideoUrlV1Dto.toModel(): com.beltelio.common.models.Workout.Video =
    com.beltelio.common.models.Workout.Video(id, url.toURL())

fun VideoUrlV1Dto.toEntity(): Workout.Video =
    Workout.Video(id, url.toURL())

/**
 * The DTO builder takes the url as text, so the model's url goes back through toString.
 */
fun com.beltelio.common.models.Workout.Video.toV1Dto(): VideoUrlV1Dto =
    VideoUrlV1Dto.builder()
        .withId(id)
        .withUrl(url.toString())
        .build()

/*
 * Extension functions that map an intensity's level and name between the workout model, the
 * database entity, the network DTO and the V1 REST DTO, copying both fields and only converting
 * the V1 level.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Workout
import com.beltelio.database.entities.Intensity

import beltelio.rest.dto.v1.resource.IntensityV1Dto

// Entity

fun Workout.Intensity.toEntity() = Intensity(level, name)
fun Intensity.toModel() = Workout.Intensity(level, name)

// Network DTO

fun com.beltelio.network.dtos.Intensity.toEntity() = Intensity(level, name)
fun com.beltelio.network.dtos.Intensity.toModel() = Workout.Intensity(level, name)

// V1 DTO

fun Workout.Intensity.toV1Dto(): IntensityV1Dto =
    IntensityV1Dto.builder()
        .withLevel(level)
        .withName(name)
        .build()

/**
 * The V1 DTO's level goes through toInt() before it reaches the entity or model constructor.
 */
fun IntensityV1Dto.toEntity() = Intensity(level.toInt(), name)
fun IntensityV1Dto.toModel(): Workout.Intensity = Workout.Intensity(level.toInt(), name)

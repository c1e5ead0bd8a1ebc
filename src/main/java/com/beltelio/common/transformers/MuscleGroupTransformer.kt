/*
 * Maps a muscle group's id and name between the workout model, the database entity, the network
 * DTO and the V1 REST DTO, using named-argument constructors and the V1 DTO builder.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Workout
import com.beltelio.database.entities.MuscleGroup

import beltelio.rest.dto.v1.resource.MuscleGroupV1Dto

// Entity

fun Workout.MuscleGroup.toEntity() = MuscleGroup(
    id = id,
    name = name,
)

fun MuscleGroup.toModel() = Workout.MuscleGroup(
    id = id,
    name = name,
)

// Network DTO

fun com.beltelio.network.dtos.MuscleGroup.toEntity() = MuscleGroup(
    id = id,
    name = name,
)

fun com.beltelio.network.dtos.MuscleGroup.toModel() = Workout.MuscleGroup(
    id = id,
    name = name,
)

// V1 DTO

fun Workout.MuscleGroup.toV1Dto(): MuscleGroupV1Dto =
    MuscleGroupV1Dto.builder()
        .withId(id)
        .withName(name)
        .build()

/**
 * The V1 DTO id goes through toLong() before it reaches the entity or model.
 */
fun MuscleGroupV1Dto.toEntity(): MuscleGroup =
    MuscleGroup(id = id.toLong(), name = name)

fun MuscleGroupV1Dto.toModel() =
    Workout.MuscleGroup(id = id.toLong(), name = name)

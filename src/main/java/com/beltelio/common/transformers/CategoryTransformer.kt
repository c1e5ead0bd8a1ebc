/*
 * Converts categories among the app model, the database entity, the network DTO and the v1 REST
 * DTO, and each DTO title fills the name field, while the v1 DTO is built from the model's name.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Workout
import com.beltelio.database.entities.Category
import beltelio.rest.dto.v1.resource.CategoryV1Dto

fun Workout.Category.toEntity() = Category(
    id = id,
    name = name,
)

fun Category.toModel() = Workout.Category(
    id = id,
    name = name,
)

fun Workout.Category.toV1Dto(): CategoryV1Dto =
    CategoryV1Dto.builder()
        .withId(id)
        .withTitle(name)
        .build()

fun com.beltelio.network.dtos.Category.toEntity() = Category(
    id = id,
    name = title,
)

fun com.beltelio.network.dtos.Category.toModel() = Workout.Category(
    id = id,
    name = title,
)

/**
 * The v1 id goes through toLong before becoming the entity or model id.
 */
fun CategoryV1Dto.toEntity() = Category(
    id = id.toLong(),
    name = title,
)

fun CategoryV1Dto.toModel() = Workout.Category(
    id = id.toLong(),
    name = title,
)

/*
 * Maps trainers between the network DTO, the v1 REST DTO, the database entity and the workout
 * model. Entity and model hold the same image value, built by appending a fixed file name to the
 * DTO's image path. Only the conversion to the v1 DTO strips that name off again, and a null image
 * stays null in every direction.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Workout
import com.beltelio.database.entities.Trainer
import com.beltelio.network.dtos.Trainer as TrainerNetworkDto
import beltelio.rest.dto.v1.trainer.TrainerV1Dto

fun Workout.Trainer.toEntity(): Trainer = Trainer(
    id = id,
    name = name,
    image = image
)

fun Trainer.toModel(): Workout.Trainer = Workout.Trainer(
    id = id,
    name = name,
    image = image
)

/**
 * Example: "t/5/" becomes "t/5/trainer-min.jpg"; the function below turns it back into "t/5/" by
 * deleting every occurrence of the file name.
 */
fun String.toTrainerImageModelOrEntity() = "${this}trainer-min.jpg"
private fun String.toTrainerImageV1Dto() = replace("trainer-min.jpg", "")

fun Workout.Trainer.toV1Dto(): TrainerV1Dto = TrainerV1Dto.builder()
    .withId(id)
    .withName(name)
    .withImagePath(image?.toTrainerImageV1Dto())
    .build()

fun TrainerNetworkDto.toEntity(): Trainer = Trainer(
    id = id,
    name = name,
    image = imagePath?.toTrainerImageModelOrEntity()
)

fun TrainerNetworkDto.toModel(): Workout.Trainer = Workout.Trainer(
    id = id,
    name = name,
    image = imagePath?.toTrainerImageModelOrEntity()
)

fun TrainerV1Dto.toEntity(): Trainer = Trainer(
    id = id.toLong(),
    name = name,
    image = imagePath?.toTrainerImageModelOrEntity()
)

fun TrainerV1Dto.toModel(): Workout.Trainer = Workout.Trainer(
    id = id.toLong(),
    name = name,
    image = imagePath?.toTrainerImageModelOrEntity()
)

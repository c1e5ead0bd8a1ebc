package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

/**
 * A Model of a Trainer
 * @param id the unique identifier of this trainer
 * @param name the name of this trainer
 * @param imagePath the url path for the trainers image
 */
@Serializable
data class Trainer(
    val id: Long,
    val name: String,
    val imagePath: String? = null
)

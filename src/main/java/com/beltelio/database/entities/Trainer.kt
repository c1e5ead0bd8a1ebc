/*
 * Immutable serializable trainer record whose image is an optional string and may be null.
 */
package com.beltelio.database.entities

import kotlinx.serialization.Serializable

@Serializable
data class Trainer(
    val id: Long,
    val name: String,
    val image: String?
)

/*
 * Serializable record carrying a single Long id and no other fields.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class TrainingActivityResult(val id: Long)

/*
 * Decodes a role object whose only field is a required name string.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class Role(
    val name: String,
)

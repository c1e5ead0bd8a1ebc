/*
 * Models an inbox payload for kotlinx.serialization, where each item carries text, one button,
 * image content, a new flag and a creation time kept as a raw string.
 */
package com.beltelio.data.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Inbox(
    val items: List<Item>,
) {
    @Serializable
    data class Item(
        val id: Long,
        val type: String,
        val title: String,
        val description: String,
        val button: Button,
        val content: Content,
        @SerialName("new") val new: Boolean,
        @SerialName("created_at") val createdAt: String
    ) {
        @Serializable
        data class Button(
            val title: String,
            val link: String
        )
        @Serializable
        data class Content(
            val image: String
        )
    }
}

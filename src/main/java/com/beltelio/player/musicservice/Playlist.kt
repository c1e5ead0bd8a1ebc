/*
 * Immutable playlist model pairing a display name with a wrapped, type-distinct string id.
 */
package com.beltelio.player.musicservice

import kotlin.jvm.JvmInline

data class Playlist(
    val id: Id,
    val name: String
) {
    @JvmInline
    value class Id(val value: String)
}

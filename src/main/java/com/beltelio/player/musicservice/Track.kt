/*
 * Immutable track snapshot holding name, artist, a progress value and an optional cover bitmap.
 */
package com.beltelio.player.musicservice

import android.graphics.Bitmap

data class Track(
    val name: String,
    val artist: String,
    val progress: Float,
    val image: Bitmap?
)

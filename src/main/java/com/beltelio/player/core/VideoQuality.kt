/*
 * Pairs a video height and width as one immutable, comparable value.
 */
package com.beltelio.player.core

data class VideoQuality(val height: Int, val width: Int) {
    companion object
}

/*
 * The entry point for the builder: VideoPlayer.build runs the configuration block on a new builder
 * and returns the built player.
 */
@file:JvmName("VideoPlayerBuilderKt")

package com.beltelio.player.core

fun VideoPlayer.Companion.build(config: VideoPlayerBuilder.() -> Unit): VideoPlayer {
    return VideoPlayerBuilder().apply(config).build()
}

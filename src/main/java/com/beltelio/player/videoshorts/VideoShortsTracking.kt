/*
 * Analytics callbacks for shorts; the state holder calls trackVideoComplete when a video ends.
 */
package com.beltelio.player.videoshorts

interface VideoShortsTracking {

    fun trackVideoClose()

    fun trackVideoDetailsClick()

    fun trackScreenView()

    fun trackVideoComplete()

    fun trackVideoPlay()
}

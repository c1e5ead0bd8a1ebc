package com.beltelio.presentation.features.download

import androidx.media3.common.StreamKey

object StreamHelper {
    /**
     * Stream keys of the tracks that are downloaded for offline use.
     */
    val downloadStreamKeys: List<StreamKey> get() {
        // The numbers are StreamKey constructor arguments that select the downloaded tracks.
        // Changing them changes what is stored for offline use.
        val streamKeys = mutableListOf<StreamKey>()

        streamKeys.add(StreamKey(0, 0, 1))

        streamKeys.add(StreamKey(0, 1, 0))

        return streamKeys
    }
}

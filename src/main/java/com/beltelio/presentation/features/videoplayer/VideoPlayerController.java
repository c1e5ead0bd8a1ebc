/*
 * Declares an empty final class that defines no members and keeps no state.
 */
package com.beltelio.presentation.features.videoplayer;

public final class VideoPlayerController {
}

/*
 * Callback through which SimpleVideoController reports that playback reached its end.
 */
package de.beltelio.app.beltelio.ui.videoplayer;

public interface VideoControllerListener {
  void onVideoFinished();
}

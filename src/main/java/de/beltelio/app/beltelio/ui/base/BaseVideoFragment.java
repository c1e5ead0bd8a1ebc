package de.beltelio.app.beltelio.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceView;

import de.beltelio.app.beltelio.components.video.VideoObserver;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.PreviewVideo;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.UrlProvider;
import de.beltelio.app.beltelio.ui.videoplayer.SimpleVideoController;
import de.beltelio.app.beltelio.ui.videoplayer.VideoControllerListener;

/**
 * Base fragment for the video controller
 */
public abstract class BaseVideoFragment<CONTROLLER extends BaseMobileActivity & VideoControllerListener>
        extends NetworkCallFragment<CONTROLLER> implements VideoControllerListener {
    /**
     * Videos play once. onVideoFinished then resets the position.
     */
    private final boolean LOOP = false;
    private SimpleVideoController controller;
    private VideoObserver observer;

    /**
     * Saved on pause and restored by seekTo on the next prepare. Reset to 0 when the video
     * finishes.
     */
    private long previousPosition = 0;
    private boolean isVideoPlaying = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the position and the playing flag survive a configuration change.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    @Override
    public void onPause() {
        if (controller != null) {
            // Read before releaseVideo, which drops the controller.
            previousPosition = controller.getPosition();
        }
        releaseVideo();
        super.onPause();
    }

    /**
     * Prepares the video for the controller by loading a specific video url from the passed
     * resource this call is decoupled from the surfaceview and uses a static observer instance to
     * connect the play state
     */
    public void prepareVideo(SurfaceView surfaceView, PreviewVideo previewVideo) {
        // A new controller is built only when one is missing. Otherwise the prepared video is
        // kept.
        if (controller == null || observer == null) {
            final boolean deviceCanRunHighQualityBackground = getController().deviceCanRunHighQualityBackground();
            final UrlProvider urlProvider = UrlProvider.builder()
                    .withVideoResource(previewVideo)
                    .withPreferredTypes(deviceCanRunHighQualityBackground ? UrlProvider.REGULAR_TYPES : UrlProvider.REGULAR_TYPES_LOW_RES)
                    .build();
            // Releases any old controller before the new one takes the shared observer.
            releaseVideo();

            // use the shared observer instance
            observer = VideoObserver.INSTANCE;
            observer.setVideo(previewVideo);
            try {
                // decoupled video surface view and controller
                controller = new SimpleVideoController(surfaceView, getController(), observer, LOOP);
                controller.setUrlProvider(urlProvider);
                // initialize new or reattached video
                controller.initialize();
                controller.seekTo(previousPosition);
            } catch (Exception e) {
                Log.e("BaseVideoFragment", "Failed to prepare video", e);
                observer = null;
                controller = null;
            }
        }
    }

    /**
     * Starts playing the video
     */
    public void startVideo() {
        isVideoPlaying = true;
        resumeVideo();
    }

    /**
     * Plays the video only if isVideoPlaying, otherwise hides the video
     */
    public void resumeVideo() {
        // Set only by startVideo and cleared by resetVideo. Without it, resuming hides the video.
        if (isVideoPlaying) {
            if (observer != null) {
                observer.connect(null);
            }
            if (controller != null) {
                controller.play();
            }
        } else {
            hideVideo();
        }
    }

    /**
     * Releases the video
     */
    public void releaseVideo() {
        if (controller != null) {
            controller.release();
            controller = null;
            // The observer is cleared with the controller so prepareVideo rebuilds both.
            observer = null;
        }
    }

    public boolean isVideoPlaying() {
        return isVideoPlaying;
    }

    @Override
    public void onVideoFinished() {
        hideVideo();
        resetVideo();
    }

    public void resetVideo() {
        previousPosition = 0;
        isVideoPlaying = false;
        releaseVideo();
    }

    public abstract void hideVideo();
}

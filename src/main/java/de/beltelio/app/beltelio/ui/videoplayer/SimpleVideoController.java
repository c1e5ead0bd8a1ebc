package de.beltelio.app.beltelio.ui.videoplayer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;

import com.google.android.a.ac;
import com.google.android.a.ad;
import com.google.android.a.e_2;
import com.google.android.a.f_2;
import com.google.android.a.h.c.d;
import com.google.android.a.h.c.g;
import com.google.android.a.h.k;
import com.google.android.a.h.o;
import com.google.android.a.h.p;
import com.google.android.a.h.x;
import com.google.android.a.h_2;
import com.google.android.a.k.h;
import com.google.android.a.k.m;
import com.google.android.a.k.q;
import com.google.android.a.k.t;
import com.google.android.a.l.aa;
import com.google.android.a.u;
import com.google.android.a.v;

import de.beltelio.app.beltelio.components.video.VideoObserver;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.TypedVideoUri;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.UrlProvider;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.VideoController;

import java.io.IOException;

/**
 * Drives one player on either a TextureView or a SurfaceView. Exactly one of them is non-null for
 * the controller's lifetime, and only the TextureView path gets the aspect-ratio transform.
 */
public class SimpleVideoController implements TextureView.SurfaceTextureListener, v.a_2, VideoController {

  private final TextureView textureView;
  private final SurfaceView surfaceView;
  private final String userAgent;
  private final Handler handler;
  private Context context;
  private ac player;
  private final m BANDWIDTH_METER = new m();
  private h.a_2 mediaDataSourceFactory;
  private long playerPosition;
  private int playerWindow;
  private boolean loop;
  private boolean pauseWhenReady = false;
  private boolean initialized;
  private VideoControllerListener listener;
  private VideoObserver observer;
  private UrlProvider urlProvider;

  /**
   * The observer must not be null here, because its video is read at once. The later null checks
   * only matter after release() clears it.
   */
  private SimpleVideoController(final TextureView textureView,
                                final SurfaceView surfaceView,
                                final VideoControllerListener listener,
                                final VideoObserver observer,
                                final boolean loop)
      throws Exception {

    // The context comes from whichever view was given. With neither view present, construction
    // fails before any field is used.
    if (textureView != null) {
      context = textureView.getContext();
    } else if (surfaceView != null) {
      context = surfaceView.getContext();
    } else {
      throw new Exception("Surface is mandatory.");
    }
    this.listener = listener;

    this.textureView = textureView;
    this.surfaceView = surfaceView;
    this.userAgent = aa.a(context, "beltelio");
    this.observer = observer;
    urlProvider = UrlProvider.builder().withVideoResource(observer.getVideo()).build();
    this.loop = loop;
    // Media source events from buildMediaSource are posted to this background thread, not the UI
    // thread.
    final HandlerThread handlerThread = new HandlerThread("gymondoplayer");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
  }

  public SimpleVideoController(final TextureView textureView,
                               final VideoControllerListener listener,
                               final VideoObserver observer,
                               final boolean loop)
      throws Exception {
    this(textureView, null, listener, observer, loop);
  }

  public SimpleVideoController(final SurfaceView surfaceView,
                               final VideoControllerListener listener,
                               final VideoObserver observer,
                               final boolean loop)
      throws Exception {
    this(null, surfaceView, listener, observer, loop);
  }

  @Override
  public void initialize() {
    try {
      setupPlayer();
    } catch (final Exception e) {
    }
  }

  /**
   * Called again for each new player, so this must reset everything tied to the old one.
   */
  private void setupPlayer() throws Exception {

    // Cleared so that the first state-3 report from this new player runs init() again.
    initialized = false;

    // This must be set before buildMediaSource, which reads mediaDataSourceFactory for both stream
    // types.
    mediaDataSourceFactory = buildDataSourceFactory(true);
    final com.google.android.a.j.a_2.a_3 videoTrackSelectionFactory =
        new com.google.android.a.j.a_2.a_3(BANDWIDTH_METER);
    final com.google.android.a.j.c_2 trackSelector =
        new com.google.android.a.j.c_2(videoTrackSelectionFactory);

    player = h_2
        .a(new e_2(getContext()), trackSelector, new com.google.android.a.c_2());
    player.b(2);
    player.a(this);
    player.a();
    player.a(true);

    final TypedVideoUri urlForVideo = urlProvider.getUrlForVideo();
    final o mediaSource = buildMediaSource(urlForVideo.getUri(), urlForVideo.getVideoType().getType());
    // The media source is set before the surface is attached.
    player.a(mediaSource, false, false);

    if (textureView != null) {
      attachTextureViewToPlayer();
      // The listener is set after attaching, so a later onSurfaceTextureAvailable swaps in the new
      // surface and rescales the view.
      textureView.setSurfaceTextureListener(this);
    } else if (surfaceView != null) {
      attachSurfaceViewToPlayer();
    } else {
      throw new Exception("Surface is mandatory.");
    }
  }

  private h.a_2 buildDataSourceFactory(final boolean useBandwidthMeter) {
    return buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
  }

  private h.a_2 buildDataSourceFactory(final m bandwidthMeter) {
    return new com.google.android.a.k.o(
        getContext(),
        bandwidthMeter,
        buildHttpDataSourceFactory(bandwidthMeter)
    );
  }

  private t.b_2 buildHttpDataSourceFactory(
      final m bandwidthMeter) {
    return new q(userAgent, bandwidthMeter);
  }

  private o buildMediaSource(final Uri uri, final int videoType) {
    final o mediaSource;
    // Only the stream types 3 and 0 are supported.
    switch (videoType) {
      case 3:
        mediaSource = new k.a_2(mediaDataSourceFactory).a(uri);
        break;
      // The second factory is built with a null meter, unlike mediaDataSourceFactory.
      case 0:
        mediaSource = new d.c_2(
            new g.a_2(mediaDataSourceFactory),
            buildDataSourceFactory(false))
            .a(uri);
        break;
      default: {
        throw new IllegalStateException("Unsupported type: " + videoType);
      }
    }
    mediaSource.a(handler, getAdaptiveMediaSourceEventListener());
    return loop ? new com.google.android.a.h.m(mediaSource) : mediaSource;
  }

  private p getAdaptiveMediaSourceEventListener() {
    return new p() {
      @Override
      public void onLoadStarted(final int windowIndex,
                                @Nullable final o.a_2 mediaPeriodId,
                                final b_2 loadEventInfo,
                                final c_2 mediaLoadData) {
      }

      @Override
      public void onLoadCompleted(final int windowIndex,
                                  @Nullable final o.a_2 mediaPeriodId,
                                  final b_2 loadEventInfo,
                                  final c_2 mediaLoadData) {
      }

      @Override
      public void onLoadCanceled(final int windowIndex,
                                 @Nullable final o.a_2 mediaPeriodId,
                                 final b_2 loadEventInfo,
                                 final c_2 mediaLoadData) {
      }

      @Override
      public void onLoadError(final int windowIndex,
                              @Nullable final o.a_2 mediaPeriodId,
                              final b_2 loadEventInfo,
                              final c_2 mediaLoadData,
                              final IOException error,
                              final boolean wasCanceled) {
      }

      @Override
      public void onReadingStarted(final int windowIndex,
                                   final o.a_2 mediaPeriodId) {
      }

      @Override
      public void onUpstreamDiscarded(final int windowIndex,
                                      final o.a_2 mediaPeriodId,
                                      final c_2 mediaLoadData) {
      }

      @Override
      public void onDownstreamFormatChanged(final int windowIndex,
                                            @Nullable final o.a_2 mediaPeriodId,
                                            final c_2 mediaLoadData) {
      }

      @Override
      public void onMediaPeriodCreated(final int windowIndex,
                                       final o.a_2 mediaPeriodId) {

      }

      @Override
      public void onMediaPeriodReleased(final int windowIndex,
                                        final o.a_2 mediaPeriodId) {

      }
    };
  }

  @Override
  public void onTimelineChanged(final ad timeline, final Object manifest, final int reason) {

  }

  @Override
  public void onTracksChanged(final x trackGroups, final com.google.android.a.j.g trackSelections) {
  }

  @Override
  public void onLoadingChanged(final boolean isLoading) {
  }

  @Override
  public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
    // Only the first state-3 report after setupPlayer calls init(). Later reports only apply a
    // pending pause.
    switch (playbackState) {
      case 3:
        if (!initialized) {
          initialized = true;
          init();
        }
        if (pauseWhenReady) {
          pause();
          pauseWhenReady = false;
        }
        break;
      // The observer is told first and is not null-checked, so a state-4 report after release()
      // would throw.
      case 4: {
        observer.onVideoFinished();
        if (listener != null) {
          listener.onVideoFinished();
        }
        break;
      }
      default:
    }
  }

  /**
   * Does nothing once release() has cleared the observer.
   */
  private void init() {
    if (observer == null) {
      return;
    }
    // An unknown duration is reported as Long.MIN_VALUE + 1.
    observer.setVideoLength(player.e() == -9223372036854775807L ? 0 : (int) player.e());
    // Restores the playing flag the observer already holds, for example after a restart.
    if (observer.getVideoPlaying()) {
      play();
    }
  }

  @Override
  public void trackChanged(final boolean isHDQuality) {

  }

  public void onRepeatModeChanged(final int repeatMode) {

  }

  public void onShuffleModeEnabledChanged(final boolean shuffleModeEnabled) {

  }

  @Override
  public void onPlayerError(final f_2 error) {

  }

  @Override
  public void onPositionDiscontinuity(final int reason) {

  }

  @Override
  public void onPlaybackParametersChanged(final u playbackParameters) {

  }

  @Override
  public void onSeekProcessed() {

  }

  /**
   * Returns 0 when there is no player, both before initialize() and after release().
   */
  public long getPosition() {
    return player != null ? player.f() : 0;
  }

  @Override
  public long getCurrentPosition() {
    return player != null && player.e() == -9223372036854775807L ? player.f() : 0;
  }

  @Override
  public long getBufferPosition() {
    // This throws once release() has cleared player or observer. Worked example: h() of 50 and a
    // length of 60000 give 30000.
    return player.h() * observer.getVideoLength() / 100;
  }

  /**
   * Holds the player with a(false) during the jump, records the jump in the observer, and resumes
   * only if the observer still marks the video as playing.
   */
  @Override
  public void seekTo(final long newProgress) {
    if (player == null || observer == null) {
      return;
    }
    player.a(false);
    player.a(newProgress);
    observer.jumpTo(newProgress);
    if (observer.getVideoPlaying()) {
      player.a(true);
    }
  }

  /**
   * Unlike seekTo, this leaves the observer untouched and the player held with a(false).
   */
  @Override
  public void previewSeekTo(final long millis) {
    if (player != null) {
      player.a(millis);
      player.a(false);
    }
  }

  @Override
  public void play() {
    if (player != null) {
      player.a(true);
    }
    if (observer != null) {
      observer.setVideoPlaying(true);
    }
  }

  @Override
  public void pause() {
    // The observer is updated before the player, the reverse of play().
    if (observer != null) {
      observer.setVideoPlaying(false);
    }
    if (player != null) {
      player.a(false);
    }
  }

  @Override
  public void forceFinish() {
    if (player != null) {
      player.i();
    }
  }

  /**
   * Must not run after release(): player and observer are used without null checks.
   */
  @Override
  public void previous() {
    if (observer.getVideoPlaying()) {
      player.a(false);
    }
    observer.previous();
    player.a(observer.getCurrentPosition());
    if (observer.getVideoPlaying()) {
      player.a(true);
    }
  }

  /**
   * Seeks only when observer.forward() returns true. The play state is restored either way.
   */
  @Override
  public void forward() {
    if (observer.getVideoPlaying()) {
      player.a(false);
    }
    if (observer.forward()) {
      player.a(observer.getCurrentPosition());
    }
    if (observer.getVideoPlaying()) {
      player.a(true);
    }
  }

  /**
   * The surface is cleared while the player still exists, because blockingClearSurface is a no-op
   * once player is null. After this, the null-checked methods do nothing and the rest throw.
   */
  @Override
  public void release() {
    blockingClearSurface();
    if (player != null) {
      player.b(this);
      player.b();
      // This is the same value that init() treats as an unknown duration.
      playerPosition = -9223372036854775807L;
      player = null;
    }

    context = null;
    listener = null;
    observer = null;
  }

  /**
   * Requires initialize() to have run, since player and mediaDataSourceFactory are used directly.
   */
  @Override
  public void updatePlayer(final TypedVideoUri videoUri) {
    final o mediaSource = buildMediaSource(videoUri.getUri(), videoUri.getVideoType().getType());
    player.a(mediaSource, false, false);
  }

  private void attachSurfaceViewToPlayer() {
    if (player != null) {
      player.a(surfaceView);
    }
  }

  private void attachTextureViewToPlayer() {
    if (player != null) {
      player.a(textureView);
    }
  }

  private void updateVideoSurface(final SurfaceTexture surface) {
    updateVideoSurface(new Surface(surface));
  }

  private void updateVideoSurface(final Surface surface) {
    if (player != null) {
      player.a(surface);
    }
  }

  private void blockingClearSurface() {
    if (player != null) {
      player.c();
    }
  }

  @Override
  public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
    updateVideoSurface(surface);
    adjustAspectRatio(1920, 1080);
  }

  /**
   * Scales the view to cover it with a 16:9 picture in the view's own orientation, then centres
   * it. Worked example: a 1080x2000 view is not swapped, so the ratio is about 1.78. The height
   * becomes 1920, which is less than 2000, so the picture grows to 1125x2000, with xoff -22 and
   * yoff 0.
   */
  private void adjustAspectRatio(int videoWidth, int videoHeight) {
    if (textureView == null) {
      return;
    }
    int viewWidth = textureView.getWidth();
    int viewHeight = textureView.getHeight();

    // In a landscape or square view, the width and height are swapped so the ratio below becomes
    // height over width.
    if (viewHeight <= viewWidth) {
      final int videoWidthTemp = videoWidth;
      videoWidth = videoHeight;
      videoHeight = videoWidthTemp;
    }

    final double aspectRatio = (double) videoWidth / videoHeight;

    int newWidth, newHeight;
    newWidth = viewWidth;
    newHeight = (int) (newWidth * aspectRatio);

    if (viewHeight > newHeight) {
      newHeight = viewHeight;
      newWidth = (int) (newHeight / aspectRatio);
    }

    int xoff = (viewWidth - newWidth) / 2;
    int yoff = (viewHeight - newHeight) / 2;

    final Matrix txform = new Matrix();
    textureView.getTransform(txform);
    // setScale replaces the matrix read by getTransform, so the result never builds on an earlier
    // transform.
    txform.setScale((float) newWidth / viewWidth, (float) newHeight / viewHeight);
    txform.postTranslate(xoff, yoff);
    textureView.setTransform(txform);
  }

  @Override
  public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
  }

  @Override
  public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
    return false;
  }

  @Override
  public void onSurfaceTextureUpdated(final SurfaceTexture surface) {
  }

  public Context getContext() {
    return context;
  }

  public void setUrlProvider(final UrlProvider urlProvider) {
    this.urlProvider = urlProvider;
  }

  @Override
  public UrlProvider getUrlProvider() {
    return null;
  }

  @Override
  public long getVideoId() {
    return 0;
  }

  @Override
  public boolean isIncludingMusic() {
    return false;
  }

  @Override
  public boolean buildQualitySelector(final ViewGroup parent) {
    return false;
  }
}

/*
 * Plays one video through ExoPlayer into either a TextureView or a SurfaceView, and keeps a
 * VideoObserver's playing flag and position in step with the player. The constructor takes the
 * context from whichever view it is given and starts a background handler thread. initialize()
 * then builds the player, prepares a progressive or DASH source (looping if asked) from the
 * UrlProvider's URL, and attaches the view. Player callbacks push the duration into the observer
 * on the first ready state and report the end of playback. Transport calls change both the player
 * and the observer, and release() drops the player, quits the thread and nulls context, listener
 * and observer.
 */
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

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import de.beltelio.app.beltelio.components.video.VideoObserver;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.TypedVideoUri;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.UrlProvider;
import de.beltelio.app.beltelio.ui.resourcevideoplayer.VideoController;

import java.io.IOException;

public class SimpleVideoController implements TextureView.SurfaceTextureListener, Player.Listener, VideoController {

  private final TextureView textureView;
  private final SurfaceView surfaceView;
  private final String userAgent;
  /**
   * Handler on its own HandlerThread; media source load events are delivered on it, and release()
   * quits its looper.
   */
  private final Handler handler;
  /**
   * Taken from whichever view was passed; release() sets it to null, so getContext() returns null
   * afterwards.
   */
  private Context context;
  private SimpleExoPlayer player;
  /**
   * One meter is shared by the player and by every metered HTTP data source built here, so bytes
   * moved by those sources feed the bandwidth estimate that adaptive track selection uses.
   */
  private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(null).build();
  /**
   * Built in setupPlayer before any media source, because buildMediaSource reads it for
   * progressive media and DASH chunks.
   */
  private DataSource.Factory mediaDataSourceFactory;
  private long playerPosition;
  /**
   * Surface wrapped around the TextureView's texture; owned here and released when it is replaced
   * or when the texture is destroyed.
   */
  private Surface videoSurface;
  private int playerWindow;
  /**
   * When true, buildMediaSource wraps every source, including those from updatePlayer, in a
   * LoopingMediaSource.
   */
  private boolean loop;
  private boolean pauseWhenReady = false;
  /**
   * Reset by setupPlayer so that init() runs once, on the first ready state after setup.
   */
  private boolean initialized;
  private VideoControllerListener listener;
  private VideoObserver observer;
  private UrlProvider urlProvider;

  /**
   * The texture view wins when both views are given, and construction fails when neither is.
   * observer must be non-null here because its video is read to build the UrlProvider. Every
   * construction starts a new handler thread.
   */
  private SimpleVideoController(final TextureView textureView,
                                final SurfaceView surfaceView,
                                final VideoControllerListener listener,
                                final VideoObserver observer,
                                final boolean loop)
      throws Exception {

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
    this.userAgent = Util.getUserAgent(context, "beltelio");
    this.observer = observer;
    urlProvider = UrlProvider.builder().withVideoResource(observer.getVideo()).build();
    this.loop = loop;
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

  /**
   * Any failure during setup releases the partly built player and the thread before rethrowing as
   * IllegalStateException, so a failed initialize() leaves the controller released.
   */
  @Override
  public void initialize() {
    try {
      setupPlayer();
    } catch (final Exception e) {
      release();
      throw new IllegalStateException("Player setup failed.", e);
    }
  }

  /**
   * Order matters here: the data source factory must exist before buildMediaSource runs. The
   * listener is added before prepare, so the first ready and ended states reach
   * onPlayerStateChanged. playWhenReady is set before preparing, so playback starts by itself once
   * the player is ready.
   */
  private void setupPlayer() throws Exception {

    initialized = false;

    mediaDataSourceFactory = buildDataSourceFactory(true);
    final AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
        new AdaptiveTrackSelection.Factory();
    final DefaultTrackSelector trackSelector =
        new DefaultTrackSelector(getContext(), videoTrackSelectionFactory);

    player = new SimpleExoPlayer.Builder(getContext(), new DefaultRenderersFactory(getContext()))
        .setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl())
        .setBandwidthMeter(BANDWIDTH_METER).build();
    player.setVideoScalingMode(2);
    player.addListener(this);
    player.seekToDefaultPosition();
    player.setPlayWhenReady(true);

    final TypedVideoUri urlForVideo = urlProvider.getUrlForVideo();
    final MediaSource mediaSource = buildMediaSource(urlForVideo.getUri(), urlForVideo.getVideoType().getType());
    // Prepares without resetting the position or the player state.
    player.prepare(mediaSource, false, false);

    // The view is attached after preparing. For a TextureView this controller also becomes the
    // texture listener, so it can swap surfaces and fit the aspect ratio.
    if (textureView != null) {
      attachTextureViewToPlayer();
      textureView.setSurfaceTextureListener(this);
    } else if (surfaceView != null) {
      attachSurfaceViewToPlayer();
    } else {
      throw new Exception("Surface is mandatory.");
    }
  }

  /**
   * true passes the shared meter; false passes null, so transfers through that factory are not
   * measured.
   */
  private DataSource.Factory buildDataSourceFactory(final boolean useBandwidthMeter) {
    return buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
  }

  private DataSource.Factory buildDataSourceFactory(final DefaultBandwidthMeter bandwidthMeter) {
    return new DefaultDataSourceFactory(
        getContext(),
        bandwidthMeter,
        buildHttpDataSourceFactory(bandwidthMeter)
    );
  }

  private HttpDataSource.Factory buildHttpDataSourceFactory(
      final DefaultBandwidthMeter bandwidthMeter) {
    return new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(bandwidthMeter);
  }

  /**
   * DASH reads media chunks through the metered factory and the manifest through an unmetered one,
   * while progressive media uses the metered factory directly. Any other type throws
   * IllegalStateException. The event listener is added to the inner source before any looping
   * wrapper, and its callbacks run on the background handler.
   */
  private MediaSource buildMediaSource(final Uri uri, final int videoType) {
    final MediaSource mediaSource;
    // Only the stream types 3 and 0 are supported.
    switch (videoType) {
      case 3:
        mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri));
        break;
      case 0:
        mediaSource = new DashMediaSource.Factory(
            new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
            buildDataSourceFactory(false))
            .createMediaSource(MediaItem.fromUri(uri));
        break;
      default: {
        throw new IllegalStateException("Unsupported type: " + videoType);
      }
    }
    mediaSource.addEventListener(handler, getAdaptiveMediaSourceEventListener());
    return loop ? new LoopingMediaSource(mediaSource) : mediaSource;
  }

  private MediaSourceEventListener getAdaptiveMediaSourceEventListener() {
    return new MediaSourceEventListener() {
      @Override
      public void onLoadStarted(final int windowIndex,
                                @Nullable final MediaSource.MediaPeriodId mediaPeriodId,
                                final LoadEventInfo loadEventInfo,
                                final MediaLoadData mediaLoadData) {
      }

      @Override
      public void onLoadCompleted(final int windowIndex,
                                  @Nullable final MediaSource.MediaPeriodId mediaPeriodId,
                                  final LoadEventInfo loadEventInfo,
                                  final MediaLoadData mediaLoadData) {
      }

      @Override
      public void onLoadCanceled(final int windowIndex,
                                 @Nullable final MediaSource.MediaPeriodId mediaPeriodId,
                                 final LoadEventInfo loadEventInfo,
                                 final MediaLoadData mediaLoadData) {
      }

      @Override
      public void onLoadError(final int windowIndex,
                              @Nullable final MediaSource.MediaPeriodId mediaPeriodId,
                              final LoadEventInfo loadEventInfo,
                              final MediaLoadData mediaLoadData,
                              final IOException error,
                              final boolean wasCanceled) {
      }

      public void onReadingStarted(final int windowIndex,
                                   final MediaSource.MediaPeriodId mediaPeriodId) {
      }

      @Override
      public void onUpstreamDiscarded(final int windowIndex,
                                      final MediaSource.MediaPeriodId mediaPeriodId,
                                      final MediaLoadData mediaLoadData) {
      }

      @Override
      public void onDownstreamFormatChanged(final int windowIndex,
                                            @Nullable final MediaSource.MediaPeriodId mediaPeriodId,
                                            final MediaLoadData mediaLoadData) {
      }

      public void onMediaPeriodCreated(final int windowIndex,
                                       final MediaSource.MediaPeriodId mediaPeriodId) {

      }

      public void onMediaPeriodReleased(final int windowIndex,
                                        final MediaSource.MediaPeriodId mediaPeriodId) {

      }
    };
  }

  @Override
  public void onTimelineChanged(final Timeline timeline, final int reason) {

  }

  @Override
  public void onTracksChanged(final Tracks tracks) {
  }

  @Override
  public void onLoadingChanged(final boolean isLoading) {
  }

  /**
   * The ready state can come again after seeks or buffering; the initialized flag limits init() to
   * the first one. An ended state always reaches the observer, but reaches the listener only while
   * one is set.
   */
  @Override
  public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
    switch (playbackState) {
      case Player.STATE_READY:
        if (!initialized) {
          initialized = true;
          init();
        }
        if (pauseWhenReady) {
          pause();
          pauseWhenReady = false;
        }
        break;
      case Player.STATE_ENDED: {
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
   * An unset duration is stored as length 0, while a 60000 ms video stores 60000. Playback is
   * started here only if the observer already marks the video as playing, and play() then sets
   * that flag again.
   */
  private void init() {
    if (observer == null) {
      return;
    }
    // An unknown duration is reported as Long.MIN_VALUE + 1.
    observer.setVideoLength(player.getDuration() == C.TIME_UNSET ? 0 : (int) player.getDuration());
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
  public void onPlayerError(final PlaybackException error) {

  }

  @Override
  public void onPositionDiscontinuity(final int reason) {

  }

  @Override
  public void onPlaybackParametersChanged(final PlaybackParameters playbackParameters) {

  }

  public void onSeekProcessed() {

  }

  /**
   * Raw player position, or 0 once the player has been released.
   */
  public long getPosition() {
    return player != null ? player.getCurrentPosition() : 0;
  }

  @Override
  public long getCurrentPosition() {
    // Returns 0 whenever the duration is still unset, for example before the source is ready, even
    // if the player already has a position.
    return player != null && player.getDuration() != C.TIME_UNSET ? player.getCurrentPosition() : 0;
  }

  @Override
  public long getBufferPosition() {
    // This throws once release() has cleared player or observer. Worked example: a buffered
    // percentage of 50 and a length of 60000 give 30000.
    return player.getBufferedPercentage() * observer.getVideoLength() / 100;
  }

  /**
   * Holds the player with setPlayWhenReady(false) during the jump, records the jump in the
   * observer, and resumes only if the observer still marks the video as playing.
   */
  @Override
  public void seekTo(final long newProgress) {
    if (player == null || observer == null) {
      return;
    }
    player.setPlayWhenReady(false);
    player.seekTo(newProgress);
    observer.jumpTo(newProgress);
    if (observer.getVideoPlaying()) {
      player.setPlayWhenReady(true);
    }
  }

  /**
   * Unlike seekTo, this leaves the observer untouched and the player held with setPlayWhenReady(false).
   */
  @Override
  public void previewSeekTo(final long millis) {
    if (player != null) {
      player.seekTo(millis);
      player.setPlayWhenReady(false);
    }
  }

  @Override
  public void play() {
    if (player != null) {
      player.setPlayWhenReady(true);
    }
    if (observer != null) {
      observer.setVideoPlaying(true);
    }
  }

  @Override
  public void pause() {
    if (observer != null) {
      observer.setVideoPlaying(false);
    }
    if (player != null) {
      player.setPlayWhenReady(false);
    }
  }

  /**
   * stop() halts playback but keeps the player; release() is still needed to free it.
   */
  @Override
  public void forceFinish() {
    if (player != null) {
      player.stop();
    }
  }

  /**
   * Uses player and observer without checks, so call it only between initialize() and release().
   * The observer decides the new position and the player follows it; the player is held during the
   * jump and resumed only if the observer still marks playback as on.
   */
  @Override
  public void previous() {
    if (observer.getVideoPlaying()) {
      player.setPlayWhenReady(false);
    }
    observer.previous();
    player.seekTo(observer.getCurrentPosition());
    if (observer.getVideoPlaying()) {
      player.setPlayWhenReady(true);
    }
  }

  @Override
  public void forward() {
    if (observer.getVideoPlaying()) {
      player.setPlayWhenReady(false);
    }
    // The player seeks only when the observer accepts the step forward; otherwise it resumes where
    // it was.
    if (observer.forward()) {
      player.seekTo(observer.getCurrentPosition());
    }
    if (observer.getVideoPlaying()) {
      player.setPlayWhenReady(true);
    }
  }

  /**
   * The surface is cleared before the player is released. Quitting the looper ends the handler
   * thread for good. With observer null afterwards, later seekTo and init calls return early.
   */
  @Override
  public void release() {
    blockingClearSurface();
    if (player != null) {
      player.removeListener(this);
      player.release();
      playerPosition = C.TIME_UNSET;
      player = null;
    }
    handler.getLooper().quitSafely();

    context = null;
    listener = null;
    observer = null;
  }

  /**
   * Uses player directly, so it needs initialize() first. The new source gets the same looping and
   * event listener as the first one.
   */
  @Override
  public void updatePlayer(final TypedVideoUri videoUri) {
    final MediaSource mediaSource = buildMediaSource(videoUri.getUri(), videoUri.getVideoType().getType());
    player.prepare(mediaSource, false, false);
  }

  private void attachSurfaceViewToPlayer() {
    if (player != null) {
      player.setVideoSurfaceView(surfaceView);
    }
  }

  private void attachTextureViewToPlayer() {
    if (player != null) {
      player.setVideoTextureView(textureView);
    }
  }

  private void updateVideoSurface(final SurfaceTexture surface) {
    // The new Surface goes to the player before the old one is released, so the player never holds
    // a released Surface.
    final Surface previousSurface = videoSurface;
    videoSurface = new Surface(surface);
    updateVideoSurface(videoSurface);
    if (previousSurface != null) {
      previousSurface.release();
    }
  }

  private void updateVideoSurface(final Surface surface) {
    if (player != null) {
      player.setVideoSurface(surface);
    }
  }

  private void blockingClearSurface() {
    if (player != null) {
      player.clearVideoSurface();
    }
  }

  @Override
  public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
    updateVideoSurface(surface);
    // Fits a fixed 1920x1080 frame to the view, not the size of the actual video.
    adjustAspectRatio(1920, 1080);
  }

  /**
   * Scales the texture so the frame covers the whole view, centred, with any excess reaching past
   * the edges. Width and height are swapped when the view is landscape or square. Example: a
   * 1000x1000 view swaps to 1080x1920, so the ratio is 0.5625. A newWidth of 1000 gives a
   * newHeight of 562, which is below 1000, so newHeight becomes 1000 and newWidth 1777. That gives
   * xoff -388, yoff 0 and a scale of 1.777 by 1.0.
   */
  private void adjustAspectRatio(int videoWidth, int videoHeight) {
    if (textureView == null) {
      return;
    }
    int viewWidth = textureView.getWidth();
    int viewHeight = textureView.getHeight();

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
    // setScale replaces the fetched transform and scales about the top-left corner, and the
    // translate then centres the result.
    txform.setScale((float) newWidth / viewWidth, (float) newHeight / viewHeight);
    txform.postTranslate(xoff, yoff);
    textureView.setTransform(txform);
  }

  @Override
  public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
  }

  @Override
  public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
    // Returning true lets the TextureView release the SurfaceTexture.
    blockingClearSurface();
    // The player is detached first, so the Surface is released only after nothing renders into it.
    // Nulling the field means the next available texture starts fresh.
    if (videoSurface != null) {
      videoSurface.release();
      videoSurface = null;
    }
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(final SurfaceTexture surface) {
  }

  public Context getContext() {
    return context;
  }

  /**
   * Affects only sources built by a later setupPlayer, since the URL is read only there.
   */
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

/*
 * Plays a resource video through ExoPlayer on a SurfaceView, keeping the player in step with a
 * VideoObserver that holds position, length and playing flag, and reporting loading, play state,
 * quality and completion to a VideoResourcePlayer. The constructor binds the surface, starts a
 * handler thread for media-source events and builds the URL provider; initialize then creates the
 * track selector, cached data sources and player, prepares the first URL and attaches the surface.
 * The first READY state after each setup runs init, which copies the duration, applies the start
 * position and resumes playback. release tears everything down and nulls the shared references.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.video.VideoObserver;
import de.beltelio.app.beltelio.components.video.VideoResourcePlayer;
import de.beltelio.app.beltelio.ui.base.BaseActivity;

import java.io.IOException;
import java.util.List;

public class LocalVideoController implements SurfaceHolder.Callback, Player.Listener, VideoController {
    // Player value for an unknown time or duration
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * One meter is shared by the player and the metered HTTP data sources, so throughput measured
     * while downloading feeds adaptive track selection.
     */
    private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(null).build();
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private BaseActivity activity;
    private VideoObserver observer;
    private VideoResourcePlayer videoResourcePlayer;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    private TrackSelectionHelper trackSelectionHelper;
    /**
     * Position read from the observer at construction; init seeks to it on the first READY state
     * when it is greater than zero.
     */
    private long startPosition;
    private UrlProvider urlProvider;
    private final boolean includeMusic;
    private Handler handler;
    private HandlerThread handlerThread;

    /**
     * Window and position for the next setupPlayer; both start at zero, and release stores the
     * last window index and sets the position to TIME_UNSET.
     */
    private int playerWindow;
    private long playerPosition;

    private DataSource.Factory mediaDataSourceFactory;
    private final String userAgent;

    /**
     * Cleared by setupPlayer so init runs exactly once, on the first READY state of each player
     * setup.
     */
    private boolean initialized;

    public LocalVideoController(VideoResourcePlayer videoResourcePlayer, VideoObserver observer, boolean includeMusic) {
        this.videoResourcePlayer = videoResourcePlayer;
        this.activity = videoResourcePlayer.getVideoResourcePlayerActivity();
        this.observer = observer;
        this.includeMusic = includeMusic;
        startPosition = observer.getCurrentPosition();
        userAgent = Util.getUserAgent(activity, "beltelio");
        // Binding against the activity fills surfaceView, which setupPlayer and release both use,
        // so the activity layout must contain that view id.
        ButterKnife.bind(this, activity);
        // Media-source events are delivered on this thread's looper rather than the UI thread;
        // release quits it.
        handlerThread = new HandlerThread("gymondoplayer");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        urlProvider = UrlProvider.buildUrlProvider(observer.getVideo(), includeMusic);
    }

    @Override
    public void initialize() {
        // The first URL in the provider's list is the starting source; an empty list makes get(0)
        // throw IndexOutOfBoundsException.
        setupPlayer(urlProvider.getUrlsForVideo(), urlProvider.getUrlsForVideo().get(0));
    }

    private void setupPlayer(List<TypedVideoUri> uris, TypedVideoUri uri) {
        initialized = false;

        // Quality is reported before the player exists, so the UI reflects whether the starting
        // URL is HD right away.
        trackChanged(VideoType.isHD(uri));
        mediaDataSourceFactory = buildDataSourceFactory(true);
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(activity, trackSelectionFactory);
        // The helper receives this controller, all candidate URLs and the current one, for the
        // quality selector built later in buildQualitySelector.
        trackSelectionHelper = new TrackSelectionHelper(trackSelector, trackSelectionFactory, this, uris, uri);

        player = new SimpleExoPlayer.Builder(activity, new DefaultRenderersFactory(activity)).setTrackSelector(trackSelector)
                .setLoadControl(new DefaultLoadControl()).setBandwidthMeter(BANDWIDTH_METER).build();
        // Registering this listener is what drives onPlayerStateChanged and onPlayerError.
        player.addListener(this);

        // The branch tests startPosition but seeks with playerWindow and playerPosition; on the
        // first setup both are zero, and the real start position is applied later by init.
        if (startPosition == TIME_UNSET) {
            player.seekToDefaultPosition(playerWindow);
        } else {
            player.seekTo(playerWindow, playerPosition);
        }

        updatePlayer(uri);
        setVideoSurfaceViewToPlayer();
    }

    @Override
    public void updatePlayer(TypedVideoUri uri) {
        // Play-when-ready is set before preparing, and prepare is called with resetPosition and
        // resetState false, so switching to another URL of the same video keeps the current
        // position.
        player.setPlayWhenReady(true);
        MediaSource mediaSource = buildMediaSource(uri.getUri(), uri.getVideoType().getType());
        player.prepare(mediaSource, false, false);
    }

    @Override
    public void trackChanged(boolean hd) {
        if (videoResourcePlayer != null) {
            videoResourcePlayer.trackChanged(hd);
        }
    }

    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // Reads go to App.getSimpleCache first and fall back to DefaultDataSourceFactory over HTTP
        // with this app's user agent; passing false leaves the bandwidth meter out of the chain.
        final DefaultBandwidthMeter bandwidthMeter = useBandwidthMeter ? BANDWIDTH_METER : null;
        final DataSource.Factory upstreamFactory = buildUpstreamFactory(bandwidthMeter);
        return new CacheDataSource.Factory().setCache(App.getSimpleCache()).setUpstreamDataSourceFactory(upstreamFactory);
    }

    private DataSource.Factory buildUpstreamFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(activity, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(bandwidthMeter);
    }

    private MediaSource buildMediaSource(Uri uri, int type) {
        MediaSource mediaSource = null;
        // Type 0 builds a DASH source whose chunks load through the metered factory and whose
        // manifest loads through an unmetered one; type 3 builds a progressive source; any other
        // type reaches the exception below.
        switch (type) {
            case 0:
                mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory), buildDataSourceFactory(false))
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case 3:
                mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
        }

        if (mediaSource == null) {
            throw new IllegalStateException("Unsupported type: " + type);
        }
        // Load events for the source are posted to the background handler thread.
        mediaSource.addEventListener(handler, getMediaSourceEventListener());
        return mediaSource;
    }

    private MediaSourceEventListener getMediaSourceEventListener() {
        return new MediaSourceEventListener() {
            @Override
            public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception, boolean wasCanceled) {
            }

            public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

            }

            @Override
            public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

            }

            @Override
            public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

            }

            public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

            }

            public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

            }
        };
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 while the player reports an unknown duration, otherwise the player position.
        return player.getDuration() == TIME_UNSET ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getBufferPosition() {
        // Converts the buffered percentage into the observer's length units: 40 percent of a
        // 120000 length gives 48000. After release both references are null and 0 is returned.
        return (player != null && observer != null) ? (player.getBufferedPercentage() * observer.getVideoLength()) / 100 : 0;
    }

    @Override
    public void seekTo(long position) {
        if (player == null) return;
        if (observer == null) return;

        // Playback is held while seeking, the observer's own position is moved to match, and
        // playback resumes only if the observer still marks the video as playing.
        player.setPlayWhenReady(false);
        player.seekTo(position);
        observer.jumpTo(position);

        if (observer.getVideoPlaying()) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void previewSeekTo(long position) {
        if (player == null) return;
        // Moves only the player and not the observer, and always leaves playback paused.
        player.seekTo(position);
        player.setPlayWhenReady(false);
    }

    @Override
    public void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        if (observer != null) {
            observer.setVideoPlaying(true);
        }
        // Screen-on, audio focus and play state are only touched while an activity is attached;
        // release nulls activity and videoResourcePlayer together, so this one check guards both.
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            videoResourcePlayer.requestAudioFocus(true);
            videoResourcePlayer.onPlayStateChanged(true);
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
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            videoResourcePlayer.requestAudioFocus(false);
            videoResourcePlayer.onPlayStateChanged(false);
        }
    }

    @Override
    public void forceFinish() {
        // Stops playback but does not release the player or its surface.
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void previous() {
        // Unlike play and pause this has no null checks, so it may only be called between
        // initialize and release; the observer moves its position first and the player then seeks
        // to it.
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
        // The player seeks only when the observer reports that it moved forward.
        if (observer.forward()) {
            player.seekTo(observer.getCurrentPosition());

        }
        if (observer.getVideoPlaying()) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void release() {
        // The surface is cleared before the callback is removed, and the listener is detached
        // before player.release().
        blockingClearSurface();
        surfaceView.getHolder().removeCallback(this);
        if (player != null) {
            player.setVideoSurfaceHolder(null);
            player.setVideoSurface(null);
            player.removeListener(this);
            player.release();
            // The window index is read after player.release, and the stored position becomes
            // TIME_UNSET for a later setup.
            playerWindow = player.getCurrentWindowIndex();
            playerPosition = TIME_UNSET;
            player = null;
            trackSelector = null;
        }
        // Quitting the thread ends media-source event delivery; the nulled references turn play,
        // pause, seekTo, previewSeekTo and forceFinish into no-ops afterwards.
        handlerThread.quit();
        videoResourcePlayer = null;
        activity = null;
        observer = null;
    }

    @Override
    public boolean buildQualitySelector(ViewGroup parentPopupLayout) {
        // Returns false without a popup layout or before the track selector has mapped any tracks;
        // otherwise the helper builds the selector for renderer index 0 and true is returned.
        if (parentPopupLayout == null) return false;
        final MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();

        if (mappedTrackInfo != null) {
            trackSelectionHelper.buildTrackSelector(parentPopupLayout, mappedTrackInfo, 0);
            return true;
        }
        return false;
    }

    @Override
    public long getVideoId() {
        return observer.getVideo().getId();
    }

    @Override
    public boolean isIncludingMusic() {
        return includeMusic;
    }

    @Override
    public UrlProvider getUrlProvider() { return urlProvider; }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering shows the loading state; READY hides it and, on the first READY after a setup,
        // runs init; ENDED tells both observer and videoResourcePlayer the video finished; the
        // idle state is ignored.
        switch (playbackState) {
            case Player.STATE_BUFFERING: // buffering
                videoResourcePlayer.setLoading(true);
                break;
            case Player.STATE_READY: // ready
                videoResourcePlayer.setLoading(false);
                if(!initialized) {
                    initialized = true;
                    init();
                }
                break;
            case Player.STATE_ENDED: // ended
                observer.onVideoFinished();
                videoResourcePlayer.onVideoFinished();
                break;
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // An error whose message contains "403" is handled like the end of the video rather than
        // as a playback error.
        if(error != null && !TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("403")) {
            observer.onVideoFinished();
            videoResourcePlayer.onVideoFinished();
        } else {
            // The field is copied to a local first because release nulls it, and the error screen
            // must still be reached afterwards.
            VideoResourcePlayer videoResourcePlayer = this.videoResourcePlayer;
            release();
            videoResourcePlayer.showVideoErrorAndClosePlayer();
        }
    }


    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    public void onRepeatModeChanged(int repeatMode) {

    }

    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    private void init() {
        if (observer == null) return;
        // An unknown duration is stored as 0; otherwise the duration is narrowed to int.
        observer.setVideoLength(player.getDuration() == TIME_UNSET ? 0 : (int) player.getDuration());
        // Only positive start positions are applied, so 0 and the negative TIME_UNSET both keep
        // the position already set.
        if (startPosition > 0) {
            seekTo(startPosition);
        }
        // seekTo already resumes a playing video, but play also sets the keep-screen-on flag,
        // audio focus and play-state callbacks.
        if (observer.getVideoPlaying()) {
            play();
        }
        videoResourcePlayer.notifyResourceChanged();
    }

    private void setVideoSurfaceViewToPlayer() {
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
        }
    }

    private void blockingClearSurface() {
        if (player != null) {
            player.clearVideoSurface();
        }
    }

    public void onSeekProcessed() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Reattaches the surface view to the player whenever the surface is recreated.
        setVideoSurfaceViewToPlayer();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the player from the surface before it is destroyed.
        blockingClearSurface();
    }
}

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
import com.google.android.a.k.a.e;
import com.google.android.a.k.h;
import com.google.android.a.k.m;
import com.google.android.a.k.q;
import com.google.android.a.k.t;
import com.google.android.a.l.aa;
import com.google.android.a.u;
import com.google.android.a.v;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.video.VideoObserver;
import de.beltelio.app.beltelio.components.video.VideoResourcePlayer;
import de.beltelio.app.beltelio.ui.base.BaseActivity;

import java.io.IOException;
import java.util.List;

/**
 * Plays a video on the activity's surface_view. It owns a background HandlerThread, which only
 * release() stops.
 */
public class LocalVideoController implements SurfaceHolder.Callback, v.a_2, VideoController {
    // Player value for an unknown time or duration
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * One meter instance is shared by the track selection factory and by every data source factory
     * built with useBandwidthMeter true.
     */
    private final m BANDWIDTH_METER = new m();
    private ac player;
    private com.google.android.a.j.c_2 trackSelector;
    private BaseActivity activity;
    private VideoObserver observer;
    private VideoResourcePlayer videoResourcePlayer;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    private TrackSelectionHelper trackSelectionHelper;
    private long startPosition;
    private UrlProvider urlProvider;
    private final boolean includeMusic;
    private Handler handler;
    private HandlerThread handlerThread;

    private int playerWindow;
    private long playerPosition;

    private h.a_2 mediaDataSourceFactory;
    private final String userAgent;

    private boolean initialized;

    public LocalVideoController(VideoResourcePlayer videoResourcePlayer, VideoObserver observer, boolean includeMusic) {
        this.videoResourcePlayer = videoResourcePlayer;
        this.activity = videoResourcePlayer.getVideoResourcePlayerActivity();
        this.observer = observer;
        this.includeMusic = includeMusic;
        // Read once at construction; on the first ready state, init() seeks here when it is above
        // zero.
        startPosition = observer.getCurrentPosition();
        userAgent = aa.a(activity, "beltelio");
        ButterKnife.bind(this, activity);
        // Media source events are delivered on this thread, not on the UI thread.
        handlerThread = new HandlerThread("gymondoplayer");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        urlProvider = UrlProvider.buildUrlProvider(observer.getVideo(), includeMusic);
    }

    @Override
    public void initialize() {
        // Requires at least one URL; the first one is played initially.
        setupPlayer(urlProvider.getUrlsForVideo(), urlProvider.getUrlsForVideo().get(0));
    }

    private void setupPlayer(List<TypedVideoUri> uris, TypedVideoUri uri) {
        // Reset so that the next ready state runs init() again for this player.
        initialized = false;

        trackChanged(VideoType.isHD(uri));
        mediaDataSourceFactory = buildDataSourceFactory(true);
        com.google.android.a.j.a_2.a_3 trackSelectionFactory = new com.google.android.a.j.a_2.a_3(BANDWIDTH_METER);
        trackSelector = new com.google.android.a.j.c_2(trackSelectionFactory);
        trackSelectionHelper = new TrackSelectionHelper(trackSelector, trackSelectionFactory, this, uris, uri);

        player = h_2.a(new e_2(activity), trackSelector, new com.google.android.a.c_2());
        player.a(this);

        if (startPosition == TIME_UNSET) {
            player.a(playerWindow);
        } else {
            player.a(playerWindow, playerPosition);
        }

        updatePlayer(uri);
        setVideoSurfaceViewToPlayer();
    }

    @Override
    public void updatePlayer(TypedVideoUri uri) {
        // Makes the same call play() makes before the new source is set.
        player.a(true);
        o mediaSource = buildMediaSource(uri.getUri(), uri.getVideoType().getType());
        player.a(mediaSource, false, false);
    }

    @Override
    public void trackChanged(boolean hd) {
        if (videoResourcePlayer != null) {
            videoResourcePlayer.trackChanged(hd);
        }
    }

    private h.a_2 buildDataSourceFactory(boolean useBandwidthMeter) {
        final m bandwidthMeter = useBandwidthMeter ? BANDWIDTH_METER : null;
        final h.a_2 upstreamFactory = buildUpstreamFactory(bandwidthMeter);
        // Wraps the upstream source in the app-wide cache.
        return new e(App.getSimpleCache(), upstreamFactory);
    }

    private h.a_2 buildUpstreamFactory(m bandwidthMeter) {
        return new com.google.android.a.k.o(activity, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
    }

    private t.b_2 buildHttpDataSourceFactory(m bandwidthMeter) {
        return new q(userAgent, bandwidthMeter);
    }

    private o buildMediaSource(Uri uri, int type) {
        o mediaSource = null;
        switch (type) {
            case 0:
                // Type 0 also gets a second factory built without the bandwidth meter.
                mediaSource = new d.c_2(new g.a_2(mediaDataSourceFactory), buildDataSourceFactory(false)).a(uri);
                break;
            case 3:
                mediaSource = new k.a_2(mediaDataSourceFactory).a(uri);
                break;
        }

        // Only types 0 and 3 are supported; any other type throws here.
        if (mediaSource == null) {
            throw new IllegalStateException("Unsupported type: " + type);
        }
        mediaSource.a(handler, getMediaSourceEventListener());
        return mediaSource;
    }

    private p getMediaSourceEventListener() {
        // Every media source event is ignored.
        return new p() {
            @Override
            public void onLoadStarted(int windowIndex, @Nullable o.a_2 mediaPeriodId, b_2 loadEventInfo, c_2 mediaLoadData) {

            }

            @Override
            public void onLoadCompleted(int windowIndex, @Nullable o.a_2 mediaPeriodId, b_2 loadEventInfo, c_2 mediaLoadData) {

            }

            @Override
            public void onLoadCanceled(int windowIndex, @Nullable o.a_2 mediaPeriodId, b_2 loadEventInfo, c_2 mediaLoadData) {

            }

            @Override
            public void onLoadError(int windowIndex, @Nullable o.a_2 mediaPeriodId, b_2 loadEventInfo, c_2 mediaLoadData, IOException exception, boolean wasCanceled) {
            }

            @Override
            public void onReadingStarted(int windowIndex, o.a_2 mediaPeriodId) {

            }

            @Override
            public void onUpstreamDiscarded(int windowIndex, o.a_2 mediaPeriodId, c_2 mediaLoadData) {

            }

            @Override
            public void onDownstreamFormatChanged(int windowIndex, @Nullable o.a_2 mediaPeriodId, c_2 mediaLoadData) {

            }

            @Override
            public void onMediaPeriodCreated(int windowIndex, o.a_2 mediaPeriodId) {

            }

            @Override
            public void onMediaPeriodReleased(int windowIndex, o.a_2 mediaPeriodId) {

            }
        };
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 while the value init() uses as the video length is still TIME_UNSET. Must not
        // be called after release(), because player is then null.
        return player.e() == TIME_UNSET ? 0 : player.f();
    }

    @Override
    public long getBufferPosition() {
        // Scales the video length by the player value over 100. For example, 40 with a length of
        // 120000 gives 48000.
        return (player != null && observer != null) ? (player.h() * observer.getVideoLength()) / 100 : 0;
    }

    @Override
    public void seekTo(long position) {
        if (player == null) return;
        if (observer == null) return;

        // Uses the pause() call, then resumes with the play() call only if the observer still
        // reports playing.
        player.a(false);
        player.a(position);
        observer.jumpTo(position);

        if (observer.getVideoPlaying()) {
            player.a(true);
        }
    }

    /**
     * Moves the player without telling the observer, and leaves it in the pause() state.
     */
    @Override
    public void previewSeekTo(long position) {
        if (player == null) return;
        player.a(position);
        player.a(false);
    }

    /**
     * Each step is guarded, so a call after release() does nothing.
     */
    @Override
    public void play() {
        if (player != null) {
            player.a(true);
        }
        if (observer != null) {
            observer.setVideoPlaying(true);
        }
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
            player.a(false);
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            videoResourcePlayer.requestAudioFocus(false);
            videoResourcePlayer.onPlayStateChanged(false);
        }
    }

    @Override
    public void forceFinish() {
        if (player != null) {
            player.i();
        }
    }

    /**
     * Not guarded against release(); this fails once player or observer is null.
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

    @Override
    public void forward() {
        if (observer.getVideoPlaying()) {
            player.a(false);
        }
        // The player moves only when the observer accepts the step.
        if (observer.forward()) {
            player.a(observer.getCurrentPosition());

        }
        if (observer.getVideoPlaying()) {
            player.a(true);
        }
    }

    @Override
    public void release() {
        // The surface is cleared before the callback is removed, and the listener is detached
        // before player.b().
        blockingClearSurface();
        surfaceView.getHolder().removeCallback(this);
        if (player != null) {
            player.a((SurfaceHolder) null);
            player.a((Surface) null);
            player.b(this);
            player.b();
            // The window index is kept for a later setupPlayer(); the position is marked unset.
            playerWindow = player.d();
            playerPosition = TIME_UNSET;
            player = null;
            trackSelector = null;
        }
        handlerThread.quit();
        videoResourcePlayer = null;
        activity = null;
        observer = null;
    }

    @Override
    public boolean buildQualitySelector(ViewGroup parentPopupLayout) {
        if (parentPopupLayout == null) return false;
        // Returns false until track info exists; after release() trackSelector is null and this
        // throws.
        final com.google.android.a.j.e.a_2 mappedTrackInfo = trackSelector.b();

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
    public void onTimelineChanged(ad timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(x trackGroups, com.google.android.a.j.g trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case 2: // buffering
                videoResourcePlayer.setLoading(true);
                break;
            case 3: // ready
                videoResourcePlayer.setLoading(false);
                if(!initialized) {
                    initialized = true;
                    init();
                }
                break;
            case 4: // ended
                observer.onVideoFinished();
                videoResourcePlayer.onVideoFinished();
                break;
        }
    }

    @Override
    public void onPlaybackParametersChanged(u playbackParameters) {

    }

    @Override
    public void onPlayerError(f_2 error) {
        // A message containing "403" ends the video as finished instead of showing the error.
        if(error != null && !TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("403")) {
            observer.onVideoFinished();
            videoResourcePlayer.onVideoFinished();
        } else {
            // Captured first because release() sets the field to null.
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
        // Observer is null once release() has run.
        if (observer == null) return;
        // The cast truncates values above Integer.MAX_VALUE.
        observer.setVideoLength(player.e() == TIME_UNSET ? 0 : (int) player.e());
        if (startPosition > 0) {
            seekTo(startPosition);
        }
        if (observer.getVideoPlaying()) {
            play();
        }
        videoResourcePlayer.notifyResourceChanged();
    }

    private void setVideoSurfaceViewToPlayer() {
        if (player != null) {
            player.a(surfaceView);
        }
    }

    private void blockingClearSurface() {
        if (player != null) {
            player.c();
        }
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Re-attaches the view when its surface is recreated after surfaceDestroyed.
        setVideoSurfaceViewToPlayer();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        blockingClearSurface();
    }
}

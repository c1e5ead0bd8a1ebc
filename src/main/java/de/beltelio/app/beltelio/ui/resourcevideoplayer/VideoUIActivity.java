/*
 * Abstract base activity for a video player screen. While resumed, it polls the video controller
 * every UPDATE_INTERVAL milliseconds. On each tick it syncs the shared VideoObserver and redraws
 * the seek bar, remaining time, chapter markers and the countdown for the current annotation.
 * Around this it shows cast, quality-selector and music widgets, letting the user choose between
 * the video's own music track and a Spotify playlist driven through a lazily created
 * SpotifyManager whose callbacks land back here. A volume seek bar with range 0–200 is mapped to a
 * gain for the music stream. Subclasses assign the controller field and supply continuePlayback
 * and getResult; most handlers return early while the controller is still null.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import androidx.mediarouter.app.MediaRouteButton;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.SwitchCompat;
import android.util.Property;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.spotify.sdk.android.player.Metadata;
import com.spotify.sdk.android.player.PlayerEvent;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.VideoProgressBar;
import de.beltelio.app.beltelio.components.music.SpotifyAuthCallback;
import de.beltelio.app.beltelio.components.music.SpotifyManager;
import de.beltelio.app.beltelio.components.music.SpotifyPlayerCallback;
import de.beltelio.app.beltelio.components.video.VideoObserver;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.ui.base.CustomBackAction;
import de.beltelio.app.beltelio.ui.base.IntentCode;
import de.beltelio.app.beltelio.ui.custom.ChapterProgressDrawable;
import de.beltelio.app.beltelio.ui.spotify.SpotifyPlaylistActivity;
import de.beltelio.app.beltelio.util.MusicServiceEnum;
import de.beltelio.app.beltelio.util.MusicSettings;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.helper.PackageHelper;
import de.beltelio.app.beltelio.util.helper.TintHelper;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.v1.annotation.AnnotationV1Dto;
import beltelio.rest.dto.v1.playlist.PlaylistV1Dto;
import beltelio.rest.dto.v1.resource.AbstractVideoResourceV1Dto;
import beltelio.rest.dto.v1.resourcechallenge.FitnessVideoResourceChallengeV1Dto;
import beltelio.spotify.PlaylistSimple;

import java.util.Locale;

/**
 * Implements both Spotify callback interfaces so the SpotifyManager can report auth, player,
 * playlist and track events back to this screen. CustomBackAction lets it clear the observer's
 * video on back press once the video has finished.
 */
public abstract class VideoUIActivity extends BaseMobileActivity implements SpotifyAuthCallback, SpotifyPlayerCallback, CustomBackAction {

    /**
     * Milliseconds between two ticks of the polling loop started in onResume.
     */
    protected static final int UPDATE_INTERVAL = 500;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.btn_skip)
    ImageView btnSkip;
    @BindView(R.id.btn_previous)
    ImageView btnPrevious;
    @BindView(R.id.btn_exit)
    ImageView btnExit;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.progress_bar)
    VideoProgressBar progressBar;
    @BindView(R.id.txt_remaining_time)
    TextView txtRemainingTime;
    @BindView(R.id.txt_round_time)
    TextView txtRoundTime;
    @BindView(R.id.txt_subtitle)
    TextView txtSubtitle;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_previous)
    TextView txtPrevious;
    @BindView(R.id.txt_skip)
    TextView txtSkip;
    @BindView(R.id.img_cast)
    ImageView imgCast;
    @BindView(R.id.layout_overlay)
    View layoutOverlay;
    @BindView(R.id.layout_controls)
    LinearLayout layoutControls;
    @BindView(R.id.btn_media_route)
    MediaRouteButton btnMediaRoute;
    @BindView(R.id.txt_cast_title)
    TextView txtCastTitle;
    @BindDimen(R.dimen.video_player_bar_padding)
    int videoPlayerBarPadding;
    @BindView(R.id.layout_loading)
    View layoutLoading;
    @BindView(R.id.layout_quality_selector_widget)
    ViewGroup layoutQualitySelectorWidget;
    @BindView(R.id.layout_quality_selector)
    ViewGroup layoutQualitySelector;
    @BindView(R.id.img_quality)
    ImageView imgQuality;
    @BindView(R.id.img_playlist_background)
    ImageView imgPlaylistBackground;
    @BindView(R.id.switch_spotify)
    SwitchCompat switchSpotify;
    @BindView(R.id.switch_video_music)
    SwitchCompat switchVideoMusic;
    @BindView(R.id.img_music_toggle)
    ImageView imgMusicToggle;
    @BindView(R.id.img_volume_icon)
    ImageView imgVolumeIcon;
    /**
     * Marker size passed to ChapterProgressDrawable when the seek bar's progress drawable is
     * wrapped.
     */
    @BindDimen(R.dimen.seek_bar_marker_width)
    float markerWidth;
    @BindDimen(R.dimen.seek_bar_marker_height)
    float markerHeight;
    @BindDimen(R.dimen.spacing_16)
    int musicPlaylistInformationTopMargin;
    /**
     * Vertical offset used to slide the playlist information block in from below and back out.
     */
    @BindDimen(R.dimen.music_playlist_information_height)
    int musicPlaylistInformationHeight;
    @BindView(R.id.seek_bar_audio_volume)
    SeekBar seekBarAudioVolume;
    @BindView(R.id.layout_music_selection_widget)
    FrameLayout layoutMusicSelectionWidget;
    @BindView(R.id.layout_spotify_overlay)
    FrameLayout layoutSpotifyOverlay;
    @BindView(R.id.txt_music_song_artist)
    TextView txtMusicSongArtist;
    @BindView(R.id.txt_music_song_title)
    TextView txtMusicSongTitle;
    @BindView(R.id.txt_spotify_only_for_premium)
    TextView txtSpotifyOnlyForPremium;
    @BindView(R.id.layout_spotify_current_status)
    FrameLayout layoutSpotifyCurrentStatus;
    @BindView(R.id.layout_music_playlist_information)
    LinearLayout layoutMusicPlaylistInformation;
    @BindView(R.id.img_music_playlist_playback)
    ImageView imgMusicPlaylistPlayback;

    public static final String ARG_RESOURCE_DATA = "resource_data";
    /**
     * Main-thread handler that runs the self-reposting tick task.
     */
    private Handler handler;
    private Runnable task;
    /**
     * Assigned by subclasses; null until then, so click and seek handlers check it before use.
     */
    protected VideoController controller;
    /**
     * Annotation the round progress bar's maximum was last set for, compared by reference so the
     * maximum is reset only when the annotation changes.
     */
    private AnnotationV1Dto lastAnnotation;
    /**
     * Latest round-progress animation; cancelled when the user starts seeking, presses play or
     * pause, or playback stops.
     */
    private ObjectAnimator animator;
    /**
     * True from the start to the end of a seek bar drag; while true, tick does not render and
     * animateProgress sets values without animating.
     */
    private boolean userIsSeeking;
    protected VideoObserver observer;
    protected UIControlsHider uiControlsHider;
    /**
     * Recomputed in onCreate and cleared after the Spotify overlay has been shown once, so it
     * appears at most once per screen.
     */
    private boolean showSpotifyOverlay = true;
    /**
     * Stays false until renderUI runs without showing the Spotify overlay; onMusicToggleClicked
     * ignores taps until then.
     */
    private boolean allowMusicControl = false;
    protected boolean isCasting;
    /**
     * Created in customizeSeekbar. renderUI calls setMax on it without a null check, so
     * setupVideoUI must have run before the first tick renders.
     */
    protected ChapterProgressDrawable chapterProgressDrawable;
    /**
     * Set only by a playlist update whose id equals beltelioPlaylistId, which is parsed from the
     * video's playlist URL in onSpotifyPlayerReady.
     */
    private PlaylistSimple beltelioPlaylist;
    private String beltelioPlaylistId;
    private MusicSettings musicSettings;
    private SpotifyManager spotifyManager;
    /**
     * Whether the video's own music track is selected; cleared when Spotify is switched on.
     */
    boolean playingVideoWithMusic = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        uiControlsHider = new UIControlsHider(
                btnExit, btnPlay, btnPrevious, btnSkip, txtPrevious, txtSkip
        );
        musicSettings = new MusicSettings(this);
        // The overlay is offered only if the Spotify app is installed and the user has not
        // dismissed it before.
        showSpotifyOverlay = PackageHelper.isInstalled(this, "com.spotify.music") &&
                !ServiceLocator.getUserSettings().isSpotifyOverlayShown();
        observer = VideoObserver.INSTANCE;

        // The cast button is wired to the media router only when casting is offered on this
        // screen; otherwise it is removed from the layout.
        if (isCastOnScreen()) {
            CastButtonFactory.setUpMediaRouteButton(this, btnMediaRoute);
        } else {
            btnMediaRoute.setVisibility(View.GONE);
        }

        userIsSeeking = false;
        handler = new Handler();

        // Seek bar units are whole seconds, while the controller works in milliseconds.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops tick from overwriting the thumb and keeps the controls visible while the
                // user drags.
                userIsSeeking = true;
                uiControlsHider.setUserIsInteracting(true);
                cancelProgressBar();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (controller == null) {
                    return;
                }
                // Converts the thumb position back to milliseconds; for example, 75 becomes
                // 75,000.
                controller.seekTo(seekBar.getProgress() * 1000L);
                uiControlsHider.setUserIsInteracting(false);
                userIsSeeking = false;

                // Restarts auto-hiding only if the video is playing, so controls stay visible
                // while paused.
                uiControlsHider.hideControlsIfRequired(observer.getVideoPlaying());
            }
        });

        // Order matters: refreshCastUI sets the cast and Spotify views, then prepareMusicWidget
        // restores the saved music choice.
        refreshCastUI();
        prepareMusicWidget();
        progressBar.setVisibility(View.GONE);
        TintHelper.tintSeekBar(seekbar, ContextCompat.getColor(this, R.color.primary));
        // Draws the quality icon in its default color until a track is chosen by hand.
        trackChanged(false);
    }

    /**
     * Switches the screen between local playback and casting according to isCasting. While
     * casting, the surface and the Spotify controls are hidden and the controls stay pinned;
     * otherwise they are restored.
     */
    protected void refreshCastUI() {
        if (isCasting) {
            if (getCastSession() != null && getCastSession().getCastDevice() != null) {
                // Shows the cast device's name only when both the session and its device are
                // available.
                txtCastTitle.setText(String.format(getString(R.string.cast_to), getCastSession().getCastDevice().getFriendlyName()));
                txtCastTitle.setVisibility(View.VISIBLE);
            }
            if (getSpotifyManager().isPlaying()) {
                // Prevent playing two media at the same time: disable Spotify while casting
                setCheckedSafely(switchSpotify, false);
                switchToSpotify(false);
                Toast.makeText(this, R.string.spotify_not_supported_with_cast, Toast.LENGTH_LONG).show();
            }
            viewDivider.setVisibility(View.GONE);
            switchSpotify.setVisibility(View.GONE);
            layoutSpotifyCurrentStatus.setVisibility(View.GONE);
            imgCast.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.GONE);
            // Keeps the system bars fixed while casting.
            uiControlsHider.setPreventSystemBarsToChange(true);
            uiControlsHider.showControls(true);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
            switchSpotify.setVisibility(View.VISIBLE);
            layoutSpotifyCurrentStatus.setVisibility(View.VISIBLE);
            uiControlsHider.setPreventSystemBarsToChange(false);
            txtCastTitle.setVisibility(View.GONE);
            imgCast.setVisibility(View.GONE);
            surfaceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addCustomOnBackPressAction(this);
        // Hides the system bars shortly after resuming.
        uiControlsHider.hideSystembarsDelayed(100);

        // Each run reposts itself, so ticks repeat every 500 ms until onPause removes the current
        // task.
        task = () -> {
            tick();
            handler.postDelayed(task, UPDATE_INTERVAL);
        };
        handler.postDelayed(task, UPDATE_INTERVAL);
    }

    @Override
    protected void onPause() {
        // Stops the polling loop before the activity leaves the foreground so no tick runs while
        // paused.
        handler.removeCallbacks(task);
        removeCustomOnBackPressAction(this);
        super.onPause();
    }

    private void previewSeekTo(long progress) {
        if (controller == null) {
            return;
        }

        controller.previewSeekTo(progress);
        renderUI(progress);
    }

    private void tick() {
        // No rendering while there is no controller, while the video is paused or finished, while
        // the user is dragging or while the loading view is visible.
        if (controller == null || !observer.getVideoPlaying() || observer.getHasVideoFinished() || userIsSeeking || isLoading()) {
            return;
        }

        // Position in milliseconds. The observer is synced before rendering so the annotation
        // lookups below use the fresh position.
        long progress = controller.getCurrentPosition();
        observer.sync(progress);
        renderUI(progress);
    }

    /**
     * Redraws everything derived from the playback position in milliseconds. For example, 95,400
     * ms puts the seek bar at 95 s. It also fires the one-time Spotify overlay and, when an
     * annotation covers the position, shows its headings and a per-round countdown.
     */
    private void renderUI(long currentPosition) {
        long bufferPosition = controller.getBufferPosition();
        // Buffered position in whole seconds, drawn as the seek bar's secondary progress.
        int bufferProgress = bufferPosition == 0? 0 : (int) (bufferPosition / 1000L);
        seekbar.setSecondaryProgress(bufferProgress);
        seekbar.setProgress((int) (currentPosition / 1000L));
        seekbar.setMax((int) (observer.getVideoLength() / 1000L));

        chapterProgressDrawable.setMax((int) (observer.getVideoLength() / 1000L));

        txtRemainingTime.setText(msTimeToString(observer.getVideoLength() - currentPosition));

        // The first render of a video that carries a playlist pauses the video and shows the
        // overlay. Since the video is then paused, ticks stop until playback resumes, and a later
        // render enables the music toggle.
        if (showSpotifyOverlay && observer.getVideoHoldPlaylist()) {
            controller.pause();
            showSpotifyOverlay();
            showSpotifyOverlay = false;
        } else {
            allowMusicControl = true;
        }

        // Skip is hidden when there are no annotations or the position is already in the last one.
        if (observer.getAnnotations().isEmpty() || observer.isLastAnnotation(currentPosition)) {
            btnSkip.setVisibility(View.INVISIBLE);
            txtSkip.setVisibility(View.INVISIBLE);
        } else {
            btnSkip.setVisibility(View.VISIBLE);
            txtSkip.setVisibility(View.VISIBLE);
        }

        AnnotationV1Dto annotationV1Dto = observer.getAnnotationFor(currentPosition);
        // No annotation at this position: clear all round information and stop here.
        if (annotationV1Dto == null) {
            txtTitle.setText("");
            txtSubtitle.setText("");
            txtRoundTime.setText("");
            progressBar.setVisibility(View.GONE);
            return;
        }

        // The countdown starts only after the annotation's start plus its start offset.
        long start = annotationV1Dto.getStart() + annotationV1Dto.getStartProgress();

        txtTitle.setText(annotationV1Dto.getSubHeading() != null ? annotationV1Dto.getSubHeading().toUpperCase() : "");
        txtSubtitle.setText(annotationV1Dto.getHeading() != null ? annotationV1Dto.getHeading().toUpperCase() : "");

        if (observer.isChallenge(currentPosition)) {
            txtSkip.setText(R.string.video_skip_challenge);
        } else {
            txtSkip.setText(R.string.video_skip);
        }

        if (observer.isFirstAnnotation(annotationV1Dto)) {
            txtPrevious.setText(R.string.video_previous_first);
        } else {
            txtPrevious.setText(R.string.video_previous);
        }

        // Before that point no countdown or round progress is shown.
        if (currentPosition <= start) {
            txtRoundTime.setText("");
            progressBar.setVisibility(View.GONE);
        } else {
            // Example: getStart 55,000 plus startProgress 5,000 gives start 60,000. With end
            // 120,000 and position 90,000, remainingTime is the full round length of 60,000 and
            // progress is 30,000. That leaves remainingProgress 30,000, shown as "0:30". The bar's
            // maximum becomes 60.0 and it animates from 30.0 to 31.0.
            long endTime = annotationV1Dto.getEnd().intValue();
            long remainingTime = endTime - start;
            long progress = currentPosition - start;
            long remainingProgress = remainingTime - progress;

            txtRoundTime.setText(msTimeToString(remainingProgress));

            // Resets the bar's maximum only when a new annotation begins.
            if (lastAnnotation != annotationV1Dto) {
                progressBar.setProgressMax(remainingTime / 1000.0f);
                lastAnnotation = annotationV1Dto;
            }
            animateProgress(progress / 1000.0f);
        }
    }

    /**
     * Animates the round bar from the current value to one second ahead over 950 ms with linear
     * timing. Each tick 500 ms later starts a new animation from the freshly computed value. While
     * the user is seeking, the value is set directly instead.
     */
    private void animateProgress(float currentProgress) {
        progressBar.setVisibility(View.VISIBLE);
        float targetProgress = currentProgress + 1.0f;

        if (userIsSeeking) {
            progressBar.setProgress(currentProgress);
        } else {
            // The Property is built with a null name, so its get and set override the reflective
            // property lookup.
            animator = ObjectAnimator.ofFloat(progressBar, new Property<VideoProgressBar, Float>(float.class, null) {
                @Override
                public Float get(VideoProgressBar object) {
                    return object.getProgress();
                }

                @Override
                public void set(VideoProgressBar object, Float value) {
                    object.setProgress(value);
                }
            }, currentProgress, targetProgress);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(950);
            animator.start();
        }
    }

    /**
     * Cancels only the most recent animation; earlier ones are not tracked.
     */
    private void cancelProgressBar() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Applies the loaded video to the seek bar: music toggle state, wrapped progress drawable,
     * seek bar maximum in seconds and chapter markers. Reads observer.getVideo(), so the video
     * must already be set on the observer.
     */
    protected void setupVideoUI() {
        updateMusicToggleForServices(!MusicServiceEnum.NONE.equals(musicSettings.getMusicSelectedConfig()));
        customizeSeekbar();

        AbstractVideoResourceV1Dto video = observer.getVideo();

        seekbar.setMax(video.getDurationSeconds());

        if (chapterProgressDrawable != null) {
            // Markers are cleared before being re-added so repeated setup does not duplicate them.
            // Challenge markers use their history start and annotation markers their start, both
            // converted from milliseconds to seconds.
            chapterProgressDrawable.clearChallenges();
            for (FitnessVideoResourceChallengeV1Dto challenge : observer.getChallenges()) {
                chapterProgressDrawable.addChallenge(challenge.getHistoryStart() / 1000L);
            }

            chapterProgressDrawable.clearAnnotations();
            for (AnnotationV1Dto annotation : observer.getAnnotations()) {
                chapterProgressDrawable.addAnnotation(annotation.getStart() / 1000L);
            }

            chapterProgressDrawable.setMax(video.getDurationSeconds());
        }
    }

    private void customizeSeekbar() {
        // A StateListDrawable is unwrapped to its current state drawable first.
        Drawable drawable = seekbar.getProgressDrawable();
        if (drawable instanceof StateListDrawable) {
            drawable = drawable.getCurrent();
        }
        seekbar.setThumb(AppCompatResources.getDrawable(this, R.drawable.video_thumb));
        // Wraps the progress drawable only once: when it is already a ChapterProgressDrawable,
        // nothing is nested again and the existing field is kept. Otherwise the drawable must be a
        // LayerDrawable or the cast throws.
        if (!(drawable instanceof ChapterProgressDrawable)) {
            chapterProgressDrawable = new ChapterProgressDrawable((LayerDrawable) drawable, markerWidth, markerHeight);
            chapterProgressDrawable.setShowAnnotations(false);
            chapterProgressDrawable.setChallengeColor(ContextCompat.getColor(this, R.color.primary));
            chapterProgressDrawable.setAnnotationColor(ContextCompat.getColor(this, R.color.primaryText_40));
            seekbar.setProgressDrawable(chapterProgressDrawable);
        }
    }

    /**
     * Formats milliseconds as minutes:seconds, truncating partial seconds. For example, 125,999 ms
     * gives 125 s and "2:05". Negative inputs clamp both parts to zero: -65,000 ms gives minutes
     * -1 and seconds -5, both shown as 0, so "0:00".
     */
    protected String msTimeToString(long msTime) {
        int totalSeconds = (int) (msTime / 1000L);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;

        minutes = minutes > 0 ? minutes : 0;
        seconds = seconds > 0 ? seconds : 0;

        return String.format(Locale.getDefault(), "%d:%02d", minutes, seconds);
    }

    /**
     * The loading view's visibility is the only loading state; isLoading reads it back and tick
     * pauses rendering while it is visible.
     */
    public void setLoading(boolean loading) {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isLoading() {
        return layoutLoading.getVisibility() == View.VISIBLE;
    }

    /**
     * Clears the observer's video before closing so the failed video is not kept in the observer.
     */
    public void showVideoErrorAndClosePlayer() {
        Toast.makeText(this, R.string.error_could_not_load_video, Toast.LENGTH_LONG).show();
        if (observer != null) {
            observer.clearVideo();
        }
        finish();
    }

    /**
     * Called with the new play state. When playing, controls stay visible while casting and
     * otherwise hide after a delay. When stopped, the round animation is cancelled and the
     * controls are shown. Spotify follows the video through setPauseStatus and setPlayStatus.
     */
    public void onPlayStateChanged(boolean videoPlaying) {
        if (videoPlaying) {
            if (isCasting) {
                uiControlsHider.showControls(true);
            } else {
                uiControlsHider.hideControlsDelayed();
            }
            setPauseStatus();
        } else {
            cancelProgressBar();
            uiControlsHider.showControls(false);
            setPlayStatus();
        }
    }

    /**
     * The play icon means the video is paused, so Spotify is paused as well.
     */
    private void setPlayStatus() {
        Draw.loadVector(R.drawable.ic_play_arrow).colorRes(R.color.primaryText).into(btnPlay);
        spotifySafelyChangePlayback(false);
    }

    private void setPauseStatus() {
        spotifySafelyChangePlayback(true);
        Draw.loadVector(R.drawable.ic_pause).colorRes(R.color.primaryText).into(btnPlay);
    }

    /**
     * Returns false so the touch is not consumed. Controls toggle only until the video has
     * finished.
     */
    @OnTouch(R.id.surface_view)
    boolean onVideoClicked() {
        if (!observer.getHasVideoFinished()) {
            uiControlsHider.toggleControls(observer.getVideoPlaying());
        }
        return false;
    }

    @OnTouch(R.id.img_cast)
    boolean onCastImageViewClicked() {
        uiControlsHider.toggleSystemBars();
        return false;
    }

    /**
     * Spotify is switched before the video so the music follows the video's new state.
     */
    @OnClick(R.id.btn_play)
    void onPlayClicked() {
        if (controller == null) {
            return;
        }
        cancelProgressBar();
        if (observer.getVideoPlaying()) {
            spotifySafelyChangePlayback(false);
            controller.pause();
        } else {
            spotifySafelyChangePlayback(true);
            controller.play();
        }
    }

    /**
     * Ends playback, hands the subclass's result bundle to the caller and clears the observer
     * before finishing.
     */
    @OnClick(R.id.btn_exit)
    void onExitClicked() {
        if (controller != null) {
            controller.forceFinish();
        }

        Intent intent = new Intent();
        intent.putExtras(getResult());
        setResult(RESULT_OK, intent);

        observer.clearVideo();

        finish();
    }

    @OnClick(R.id.btn_previous)
    void onSkipBackClicked() {
        if (controller != null) {
            controller.previous();
        }
    }

    @OnClick(R.id.btn_skip)
    void onSkipForwardClicked() {
        if (controller != null) {
            controller.forward();
        }
    }

    /**
     * Clears the observer's video on back press only once the video has finished.
     */
    @Override
    public boolean onCustomBackAction() {
        if(observer.getHasVideoFinished()) {
            observer.clearVideo();
        }

        return false;
    }

    public void showExitButton() {
        btnExit.animate().alpha(1.0F).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    //region Spotify Auth
    @Override
    protected void onDestroy() {
        // The Spotify manager is released before the activity itself is torn down.
        getSpotifyManager().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is offered to the Spotify manager first, then to the base class.
        getSpotifyManager().onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    //endregion

    public abstract Bundle getResult();

    @OnClick(R.id.img_quality)
    void onQualitySelectorClick() {
        // The controls are hidden so they do not cover the quality list.
        uiControlsHider.hideControls();
        layoutQualitySelectorWidget.setVisibility(View.VISIBLE);
    }

    protected void buildQualitySelector() {
        // The quality icon is shown only when the controller reports that it built a selector into
        // the layout.
        if (controller != null && controller.buildQualitySelector(layoutQualitySelector)) {
            imgQuality.setVisibility(View.VISIBLE);
        } else {
            imgQuality.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The quality icon turns white when isNotAutomatic is true and uses the video button color
     * otherwise.
     */
    public void trackChanged(boolean isNotAutomatic) {
        int color = R.color.video_button;
        if (isNotAutomatic) {
            color = R.color.white;
        }

        Draw.loadVector(R.drawable.ic_quality).colorRes(color).into(imgQuality);
    }

    @OnClick(R.id.layout_view_quality_selector_area)
    void onViewQualitySelectorAreaClick() {
        layoutQualitySelectorWidget.setVisibility(View.GONE);
    }

    /**
     * A changed resource may offer different qualities, so the selector is rebuilt.
     */
    public void notifyResourceChanged() {
        buildQualitySelector();
    }

    protected abstract void continuePlayback();

    @Override
    public AppCompatActivity getSpotifyPlayerHolderActivity() {
        return this;
    }

    public boolean isPlayingVideoWithMusic() {
        return this.playingVideoWithMusic;
    }

    public void requestAudioFocus(boolean refocus) {
    }

    //region Spotify Integration
    private SpotifyManager getSpotifyManager() {
        // Created on first use and registered as both the auth and the player callback target.
        // Every Spotify call in this class goes through here.
        if (spotifyManager == null) {
            spotifyManager = new SpotifyManager();
            spotifyManager.setSpotifyAuthCallback(this);
            spotifyManager.setSpotifyPlayerCallback(this);
        }

        return spotifyManager;
    }

    @Override
    public void onSpotifyAuthSuccess() {
        // Callbacks may arrive off the main thread, so the UI work is posted to it. Any exception
        // during setup is printed and reported with a retry toast.
        runOnUiThread(() -> {
            try {
                ServiceLocator.getTracking().track_music_spotify_toggle(true);
                getSpotifyManager().startSpotifySetupAndPlayer();
                Toast.makeText(getBaseContext(), R.string.spotify_connection_success, Toast.LENGTH_LONG).show();
                // The video is paused after Spotify connects; it resumes when the playlist arrives
                // and hideSpotifyOnlyForPremium finishes its animation.
                if (observer.getVideoPlaying()) {
                    controller.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getBaseContext(), R.string.spotify_there_was_an_error_try_again, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onSpotifyAuthFailure(boolean premiumRequired) {
        runOnUiThread(() -> {
            // A missing premium account gets its own message. The switch is then reset without
            // firing its listener and the music icon is redrawn as off.
            int messageBody = (premiumRequired) ? R.string.spotify_you_need_a_premium_account : R.string.spotify_there_was_an_error_try_again;
            Toast.makeText(getBaseContext(), messageBody, Toast.LENGTH_LONG).show();
            setCheckedSafely(switchSpotify, false);
            updateMusicToggleForServices(false);
        });
    }

    @Override
    public void onSpotifyPlayerReady() {
        // Playlist URL format: spotify:user:<userId>:playlist:<playlistId>
        String url = observer.getVideoPlaylists().get(0).getUrl();
        // Example: "spotify:user:u1:playlist:p1" splits into five parts, giving user "u1" at index
        // 2 and playlist "p1" at index 4. A URL with fewer parts throws
        // ArrayIndexOutOfBoundsException, which is caught, and no playlist is fetched.
        String[] split = url.split(":");
        try {
            String userId = split[2];
            beltelioPlaylistId = split[4];

            getSpotifyManager().fetchBeltelioPlaylist(userId, beltelioPlaylistId);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSpotifyPlayerFailed() {
    }

    @Override
    public void onSpotifyPlayerPlaylistUpdate(PlaylistSimple playlist, boolean shouldPlay) {
        // Any playlist update is played, but only the one matching the video's playlist id is kept
        // for the playlist chooser.
        if (playlist.id.equals(beltelioPlaylistId)) {
            beltelioPlaylist = playlist;
        }

        runOnUiThread(() -> {
            // Skips the UI work when the activity is no longer running by the time the posted task
            // runs.
            if (isActivityNotRunning()) {
                return;
            }

            AbstractVideoResourceV1Dto video = observer.getVideo();
            if (video != null) {
                // Uses the playlist's first image as the background, falling back to the video's
                // image.
                String videoImageUrl = ImageHelper.getResourceImageUrl(video.getImageUrl());
                String imageUrl = videoImageUrl;
                if (playlist.images != null && !playlist.images.isEmpty()) {
                    imageUrl = playlist.images.get(0).url;
                }
                GlideApp.with(this)
                        .load(imageUrl)
                        .centerCrop()
                        .into(imgPlaylistBackground);
            }

            // Set the default volume when a playlist is started
            seekBarAudioVolume.setProgress(getDefaultVolume());
            // The icon is updated explicitly alongside the volume reset.
            updateVolumeIcon(getNormalizedVolumeFromSeekbar(getDefaultVolume()));

            // Swaps the premium notice for the playlist information. When that animation ends,
            // playback continues and the video resumes.
            hideSpotifyOnlyForPremium();


            getSpotifyManager().play(playlist.uri, shouldPlay);
        });
    }

    @Override
    public void onPlaybackEvent(PlayerEvent playerEvent) {
        // Refreshes the play or pause icon on the main thread for every player event.
        runOnUiThread(() -> {
            if (isActivityNotRunning()) {
                return;
            }

            setSpotifyPlaylistIconState();
        });
    }

    @Override
    public void onSpotifyPlayerTrackUpdate(Metadata.Track track) {
        runOnUiThread(() -> {
            if (isActivityNotRunning()) {
                return;
            }

            setSpotifyPlaylistIconState();
            // Shows the current song's artist and title once the icon is refreshed.
            txtMusicSongArtist.setText(track.artistName);
            txtMusicSongTitle.setText(track.name);
        });
    }

    @OnClick(R.id.img_music_skip_prev)
    void onPlaylistSkipPrevClick() {
        // Tracking is sent after the skip request.
        getSpotifyManager().prev();
        ServiceLocator.getTracking().track_music_spotify_skip_backward();
    }

    @OnClick(R.id.img_music_skip_next)
    void onPlaylistSkipNextClick() {
        getSpotifyManager().next();
        ServiceLocator.getTracking().track_music_spotify_skip_forward();
    }

    /**
     * Each switch's listener is stored in its tag. It is detached while the checked state is set
     * and reattached afterwards, so code-driven changes never trigger the music handlers. The tag
     * must be set before the first call.
     */
    private void setCheckedSafely(SwitchCompat switchCompat, boolean checked) {
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(checked);
        switchCompat.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) switchCompat.getTag());
    }

    private void prepareMusicWidget() {
        // Enables animated resizing of the Spotify status area.
        layoutSpotifyCurrentStatus.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        boolean useSpotifyMusic = MusicServiceEnum.SPOTIFY.equals(musicSettings.getMusicSelectedConfig());
        boolean useBeltelioMusic = MusicServiceEnum.BELTELIO.equals(musicSettings.getMusicSelectedConfig());

        // Tags must hold the listeners before setCheckedSafely reads them back.
        switchVideoMusic.setTag(onSwitchVideoMusicCheckedChange());
        switchSpotify.setTag(onSwitchSpotifyCheckedChange());
        setCheckedSafely(switchVideoMusic, useBeltelioMusic);

        setCheckedSafely(switchSpotify, useSpotifyMusic);
        if (useSpotifyMusic) {
            // A saved Spotify choice starts the Spotify setup right away.
            switchToSpotify(true);
        }


        TintHelper.tintSeekBar(seekBarAudioVolume, ContextCompat.getColor(this, R.color.music_spotify_thumb));

        playingVideoWithMusic = useBeltelioMusic;

        // Volume range 0–200; the midpoint 100 maps to a normalized volume of 10.
        seekBarAudioVolume.setMax(200);
        seekBarAudioVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float normalizedVolume = getNormalizedVolumeFromSeekbar(progress);
                updateVolumeIcon(normalizedVolume);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ServiceLocator.getTracking().track_music_spotify_volume(seekBar.getProgress());
            }
        });
    }

    /**
     * Picks the icon from the integer part of the normalized volume: 0 is mute, 1–50 is low,
     * 51–100 is high. For example, seekbar 5 gives 0.5, so mute. Seekbar 101 gives 10.9, so low.
     * Seekbar 150 gives 55.0, so high. The tag caches the current icon so it is reloaded only when
     * the range changes.
     */
    private void updateVolumeIcon(float normalizedVolume) {
        int volume = (int) normalizedVolume;

        if (volume == 0) {
            if (imgVolumeIcon.getTag() == null || !imgVolumeIcon.getTag().equals("mute")) {
                imgVolumeIcon.setTag("mute");
                Draw.loadVector(R.drawable.ic_volume_mute).colorRes(R.color.white).into(imgVolumeIcon);
            }
        } else if (volume > 0 && volume <= 50) {
            if (imgVolumeIcon.getTag() == null || !imgVolumeIcon.getTag().equals("mid")) {
                imgVolumeIcon.setTag("mid");
                Draw.loadVector(R.drawable.ic_volume_down).colorRes(R.color.white).into(imgVolumeIcon);
            }
        } else if (volume > 50 && volume <= 100) {
            if (imgVolumeIcon.getTag() == null || !imgVolumeIcon.getTag().equals("high")) {
                imgVolumeIcon.setTag("high");
                Draw.loadVector(R.drawable.ic_volume_up).colorRes(R.color.white).into(imgVolumeIcon);
            }
        }
    }

    /**
     * Turning Spotify on silently turns the video's music off before starting Spotify; playback
     * continues later from the playlist update. Turning it off stops Spotify and continues
     * playback at once.
     */
    private CompoundButton.OnCheckedChangeListener onSwitchSpotifyCheckedChange() {
        return (compoundButton, isChecked) -> {
            if (isChecked) {
                setCheckedSafely(switchVideoMusic, false);
                switchToVideoMusic(false);
                switchToSpotify(true);
            } else {
                ServiceLocator.getTracking().track_music_spotify_toggle(false);
                switchToSpotify(false);
                continuePlayback();
            }
        };
    }

    /**
     * Turning the video's music on silently turns the Spotify switch off and stops Spotify.
     * Playback continues in both directions.
     */
    private CompoundButton.OnCheckedChangeListener onSwitchVideoMusicCheckedChange() {
        return (view, isChecked) -> {
            ServiceLocator.getTracking().track_music_beltelio_toggle(isChecked);
            if (isChecked) {
                setCheckedSafely(switchSpotify, false);
                switchToVideoMusic(true);
                switchToSpotify(false);
            } else {
                switchToVideoMusic(false);
            }

            continuePlayback();
        };
    }

    @OnClick(R.id.layout_music_playlist_playback)
    void onLayoutMusicPlaylistPlaybackClick() {
        // Toggles Spotify playback directly. Later player events redraw the icon through
        // setSpotifyPlaylistIconState.
        if (getSpotifyManager().isPlaying()) {
            ServiceLocator.getTracking().track_music_spotify_pause();
            getSpotifyManager().pause();
            setSpotifyPlaylistIconPlayingState();
        } else {
            ServiceLocator.getTracking().track_music_spotify_play();
            getSpotifyManager().resume();
            setSpotifyPlaylistIconPausedState();
        }
    }

    @OnClick(R.id.img_music_playlist_edit)
    void onChoosePlaylistClicked() {
        boolean shuffle = getSpotifyManager().getShuffle();
        // beltelioPlaylist stays null until a playlist update with the matching id arrives. The
        // request code is 1003.
        startActivityForResult(SpotifyPlaylistActivity.newIntent(beltelioPlaylist, shuffle), IntentCode.REQUEST_SPOTIFY_PLAYLIST);
    }

    /**
     * Shows the pause icon while Spotify plays and the play icon otherwise.
     */
    private void setSpotifyPlaylistIconState() {
        if (getSpotifyManager().isPlaying()) {
            setSpotifyPlaylistIconPlayingState();
        } else {
            setSpotifyPlaylistIconPausedState();
        }
    }

    private void setSpotifyPlaylistIconPlayingState() {
        Draw.loadVector(R.drawable.ic_pause).colorRes(R.color.background_white_70).into(imgMusicPlaylistPlayback);
    }

    private void setSpotifyPlaylistIconPausedState() {
        Draw.loadVector(R.drawable.ic_play_arrow).colorRes(R.color.background_white_70).into(imgMusicPlaylistPlayback);
    }

    @OnClick(R.id.layout_spotify_overlay)
    void onLayoutSpotifyOverlayClick() {
        // Stores that the overlay was seen, so onCreate will not offer it again.
        ServiceLocator.getUserSettings().setSpotifyOverlayShown(true);
        layoutSpotifyOverlay.animate().alpha(0).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once faded out, the overlay is removed, the seek bar comes back and the video
                // resumes. The controller is used without a null check here.
                layoutSpotifyOverlay.clearAnimation();
                layoutSpotifyOverlay.setVisibility(View.GONE);
                seekbar.setVisibility(View.VISIBLE);
                controller.play();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    private void showSpotifyOverlay() {
        // The overlay fades in from fully transparent; the seek bar is hidden only when the fade
        // ends.
        uiControlsHider.hideControls();
        layoutSpotifyOverlay.setAlpha(0);
        layoutSpotifyOverlay.setVisibility(View.VISIBLE);
        layoutSpotifyOverlay.animate().alpha(1).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layoutSpotifyOverlay.clearAnimation();
                seekbar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    @OnClick(R.id.layout_view_music_selection_area)
    void onViewMusicSelectionAreaClick() {
        // Tapping outside the music selection widget closes it and brings the seek bar back.
        layoutMusicSelectionWidget.setVisibility(View.GONE);
        seekbar.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_music_toggle)
    void onMusicToggleClicked() {
        // Ignored until renderUI has enabled music control.
        if (!allowMusicControl) {
            return;
        }

        // Videos with a playlist open the music selection widget. Others simply toggle the video's
        // own music track.
        if (observer.getVideoHoldPlaylist()) {
            ServiceLocator.getTracking().track_music_settings_selected();
            uiControlsHider.hideControls();
            seekbar.setVisibility(View.INVISIBLE);
            layoutMusicSelectionWidget.setVisibility(View.VISIBLE);
        } else {
            // Both calls read the old switch state, because switchToVideoMusic does not change the
            // switch. For example, with the switch unchecked, video music is turned on and the
            // switch is then set to checked.
            switchToVideoMusic(!switchVideoMusic.isChecked());
            setCheckedSafely(switchVideoMusic, !switchVideoMusic.isChecked());
            continuePlayback();
        }
    }

    private void showSpotifyOnlyForPremium() {
        // Playlist information disappears at once while the premium notice fades in.
        txtSpotifyOnlyForPremium.setAlpha(0f);
        txtSpotifyOnlyForPremium.setVisibility(View.VISIBLE);
        layoutMusicPlaylistInformation.setVisibility(View.GONE);
        txtSpotifyOnlyForPremium.animate()
                .translationY(0)
                .alpha(1f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        txtSpotifyOnlyForPremium.clearAnimation();
                        layoutMusicPlaylistInformation.clearAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
    }

    private void hideSpotifyOnlyForPremium() {
        // The notice slides up by its own height while fading out, as the playlist information
        // slides in.
        final int startPosition = txtSpotifyOnlyForPremium.getHeight();
        showSpotifyPlaylistInformation();
        txtSpotifyOnlyForPremium.animate()
                .alpha(0f)
                .translationY(-startPosition)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        txtSpotifyOnlyForPremium.clearAnimation();
                        layoutMusicPlaylistInformation.clearAnimation();

                        // Playback continues only after the animation ends, then the video is
                        // resumed if a controller exists.
                        continuePlayback();
                        if (controller != null) {
                            controller.play();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
    }

    private void showSpotifyPlaylistInformation() {
        // Starts transparent and pushed down by its own block height, then slides up into place.
        layoutMusicPlaylistInformation.setAlpha(0f);
        layoutMusicPlaylistInformation.setTranslationY(musicPlaylistInformationHeight);
        layoutMusicPlaylistInformation.setVisibility(View.VISIBLE);
        layoutMusicPlaylistInformation.animate()
                .alpha(1f)
                .translationY(0f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        txtSpotifyOnlyForPremium.clearAnimation();
                        layoutMusicPlaylistInformation.clearAnimation();
                        // When the slide ends, the premium notice is removed and the playback icon
                        // matches the player's state.
                        txtSpotifyOnlyForPremium.setVisibility(View.GONE);
                        setSpotifyPlaylistIconState();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
    }

    private void hideSpotifyPlaylistInformation() {
        // Reverse of showSpotifyPlaylistInformation: the premium notice fades in while the
        // playlist information slides down and fades out.
        showSpotifyOnlyForPremium();
        layoutMusicPlaylistInformation.animate()
                .alpha(0f)
                .translationY(musicPlaylistInformationHeight)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        txtSpotifyOnlyForPremium.clearAnimation();
                        layoutMusicPlaylistInformation.clearAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
    }

    /**
     * Switching on turns the video's music flag off and initialises the manager, whose auth and
     * player callbacks carry the rest. Switching off stops Spotify and swaps the playlist
     * information back for the premium notice.
     */
    private void switchToSpotify(boolean isChecked) {
        if (isChecked) {
            playingVideoWithMusic = false;
            getSpotifyManager().init(this);
        } else {
            getSpotifyManager().stop();
            hideSpotifyPlaylistInformation();
        }

        updateMusicToggleForServices(isChecked);
    }

    private void switchToVideoMusic(boolean isChecked) {
        playingVideoWithMusic = isChecked;
        updateMusicToggleForServices(playingVideoWithMusic);
    }

    /**
     * With two music sources available, the icon shows "on" if either switch is checked. With one
     * or none, it uses the given flag.
     */
    private void updateMusicToggleForServices(boolean isChecked) {
        if (musicServicesAvailable() > 1) {
            updateMusicToggle(switchSpotify.isChecked() || switchVideoMusic.isChecked());
        } else {
            updateMusicToggle(isChecked);
        }
    }
    //endregion

    @Override
    public float getStreamVolumeGain() {
        // Converts the normalized volume to a gain, falling back to the default when the volume
        // seek bar is not bound. For example, 100 gives 10 and so 0.1; 200 gives 100 and so 1.0.
        float streamVolume = getNormalizedVolumeFromSeekbar(seekBarAudioVolume != null ? seekBarAudioVolume.getProgress() : getDefaultVolume()) / 100.0f;
        return streamVolume;
    }

    /**
     * Default seekbar volume for the playlist type of the current video.
     *
     * @return seekbar volume, in the range 0 -> 200
     */
    private int getDefaultVolume() {
        // Default seekbar value 100, normalized to 10, which is a gain of 0.1.
        int volume = 100;

        // Only videos that carry a playlist look at its type; others keep 100.
        if (observer.getVideoHoldPlaylist()) {
            PlaylistV1Dto playlistV1Dto = observer.getVideoPlaylists().get(0);
            switch (playlistV1Dto.getType()) {
                case "YOGA":
                    // 172 normalizes to -80 + 154.8 = 74.8, a gain of about 0.75.
                    volume = 172;
                    break;
                case "CARDIO_INTERVAL":
                case "GET_STRONG":
                    // 105 normalizes to -80 + 94.5 = 14.5, a gain of 0.145.
                    volume = 105;
                    break;
            }
        }

        return volume;
    }

    /**
     * Counts how many music sources this video offers, from 0 to 2: the video's own music track
     * and a Spotify playlist.
     */
    private int musicServicesAvailable() {
        int musicPossibleCount = 0;

        if (controller != null && controller.getUrlProvider() != null && controller.getUrlProvider().hasMusic()) {
            musicPossibleCount++;
        }

        if (observer != null && observer.getVideoHoldPlaylist()) {
            musicPossibleCount++;
        }

        return musicPossibleCount;
    }

    protected void updateMusicToggle(boolean isEnabled) {
        // Does nothing while the activity is going away or before the controller and its URL
        // provider exist.
        if (isDestroyed() || isFinishing() || controller == null || observer == null || controller.getUrlProvider() == null) {
            return;
        }

        // The icon is hidden for non-fitness videos and for videos with neither their own music
        // nor a playlist.
        if (!observer.isFitnessVideoResource() || (!controller.getUrlProvider().hasMusic() && !observer.getVideoHoldPlaylist())) {
            imgMusicToggle.setVisibility(View.INVISIBLE);
            return;
        }

        imgMusicToggle.setVisibility(View.VISIBLE);
        if (isEnabled) {
            Draw.loadVector(R.drawable.ic_music_on).colorRes(R.color.white).into(imgMusicToggle);
        } else {
            Draw.loadVector(R.drawable.ic_music_off).colorRes(R.color.video_button).into(imgMusicToggle);
        }
    }

    /**
     * Pauses or resumes Spotify only while the Spotify switch is on, and never once the activity
     * is finishing.
     */
    private void spotifySafelyChangePlayback(boolean forcePlaying) {
        if (isFinishing()) {
            return;
        }

        if (switchSpotify.isChecked()) {
            if (forcePlaying) {
                getSpotifyManager().resume();
            } else {
                getSpotifyManager().pause();
            }
        }
    }

    //region Spotify Volume Normalization
    /**
     * Maps the seekbar value to a normalized volume.
     *
     * @param seekbarVolume from 0 -> 200
     * @return 0 -> 10 for seekbar values up to 100, 10 -> 100 above
     */
    private float getNormalizedVolumeFromSeekbar(int seekbarVolume) {
        // Linear at the low end: seekbar 50 gives 5.0 and seekbar 100 gives 10.0.
        if (seekbarVolume <= 100) {
            return seekbarVolume / 10.0f;
        }

        float spotifyDbGain = -80f;
        // Above 100 the slope rises to 0.9 per step from an offset of -80. Seekbar 101 gives 10.9
        // and 200 gives 100, so both segments meet at 10.
        float dbStep = spotifyDbGain + seekbarVolume * 0.9f;

        return dbStep;
    }
    //endregion
}

/*
 * Connects a VideoUIActivity to the views of its inflated layout and to a few dimension resources.
 * The constructor looks up each required view under a root view and stores it in the activity's
 * fields. For each tappable view it installs a listener that forwards clicks or touches to a
 * handler method on the activity, and keeps its own reference to that view. unbind reverses this
 * once: it clears the activity's view fields, removes all fifteen installed listeners and drops
 * the held views, and a second call throws. No handler can fire before the constructor has run.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.mediarouter.app.MediaRouteButton;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.VideoProgressBar;

/**
 * Holds the bound activity and the listener-bearing views, so that unbind can undo exactly what
 * the constructor set up.
 */
public class VideoUIActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and reset to null by unbind, which uses the null value to detect a
   * repeated call.
   */
  private VideoUIActivity target;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched in the whole window.
   * The activity's content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public VideoUIActivity_ViewBinding(VideoUIActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lint suppression covers the two touch listeners below, which forward raw touch events
   * instead of going through performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public VideoUIActivity_ViewBinding(VideoUIActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a listener: the found View is cast into the activity's field
    // and also stored in one of this binding's own fields for unbind.
    View view;
    // findRequiredView throws if the id is not found under source, and its message includes the
    // quoted description. A layout missing any of these ids therefore cannot be bound.
    target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutOverlay = Utils.findRequiredView(source, R.id.layout_overlay, "field 'layoutOverlay'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.txtRoundTime = Utils.findRequiredViewAsType(source, R.id.txt_round_time, "field 'txtRoundTime'", TextView.class);
    target.txtRemainingTime = Utils.findRequiredViewAsType(source, R.id.txt_remaining_time, "field 'txtRemainingTime'", TextView.class);
    // The description names both the field and the handler, so a missing id reports both uses in
    // the error.
    view = Utils.findRequiredView(source, R.id.img_music_toggle, "field 'imgMusicToggle' and method 'onMusicToggleClicked'");
    // castView checks the found view against ImageView and throws with this description if the
    // type does not match.
    target.imgMusicToggle = Utils.castView(view, R.id.img_music_toggle, "field 'imgMusicToggle'", ImageView.class);
    imgMusicToggleView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has
    // finished being dispatched, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMusicToggleClicked();
      }
    });
    target.txtCastTitle = Utils.findRequiredViewAsType(source, R.id.txt_cast_title, "field 'txtCastTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_cast, "field 'imgCast' and method 'onCastImageViewClicked'");
    target.imgCast = Utils.castView(view, R.id.img_cast, "field 'imgCast'", ImageView.class);
    imgCastView = view;
    // A touch listener runs for every MotionEvent on the view (down, each move, up), not once per
    // tap, so onCastImageViewClicked may be called several times per gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The handler's boolean is returned as-is: true consumes the event, and false lets the
        // view's own handling continue.
        return target.onCastImageViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.surface_view, "field 'surfaceView' and method 'onVideoClicked'");
    target.surfaceView = Utils.castView(view, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    surfaceVideoView = view;
    // As with the cast image, onVideoClicked is called for each touch event on the surface, and
    // its result decides whether the surface consumes that event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onExitClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", ImageView.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitClicked();
      }
    });
    // Bound only as a field: no listener is attached, so unbind only has to null it.
    target.layoutControls = Utils.findRequiredViewAsType(source, R.id.layout_controls, "field 'layoutControls'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onPlayClicked'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onSkipBackClicked'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", ImageView.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onSkipForwardClicked'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", ImageView.class);
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipForwardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_quality, "field 'imgQuality' and method 'onQualitySelectorClick'");
    target.imgQuality = Utils.castView(view, R.id.img_quality, "field 'imgQuality'", ImageView.class);
    imgQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQualitySelectorClick();
      }
    });
    target.txtPrevious = Utils.findRequiredViewAsType(source, R.id.txt_previous, "field 'txtPrevious'", TextView.class);
    target.txtSkip = Utils.findRequiredViewAsType(source, R.id.txt_skip, "field 'txtSkip'", TextView.class);
    // The lookup checks the view against the VideoProgressBar type, so the layout must declare
    // that class at this id.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", VideoProgressBar.class);
    target.btnMediaRoute = Utils.findRequiredViewAsType(source, R.id.btn_media_route, "field 'btnMediaRoute'", MediaRouteButton.class);
    target.layoutQualitySelectorWidget = Utils.findRequiredViewAsType(source, R.id.layout_quality_selector_widget, "field 'layoutQualitySelectorWidget'", ViewGroup.class);
    target.layoutQualitySelector = Utils.findRequiredViewAsType(source, R.id.layout_quality_selector, "field 'layoutQualitySelector'", ViewGroup.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.layout_spotify_overlay, "field 'layoutSpotifyOverlay' and method 'onLayoutSpotifyOverlayClick'");
    target.layoutSpotifyOverlay = Utils.castView(view, R.id.layout_spotify_overlay, "field 'layoutSpotifyOverlay'", FrameLayout.class);
    layoutSpotifyOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutSpotifyOverlayClick();
      }
    });
    target.layoutMusicSelectionWidget = Utils.findRequiredViewAsType(source, R.id.layout_music_selection_widget, "field 'layoutMusicSelectionWidget'", FrameLayout.class);
    target.switchVideoMusic = Utils.findRequiredViewAsType(source, R.id.switch_video_music, "field 'switchVideoMusic'", SwitchCompat.class);
    target.switchSpotify = Utils.findRequiredViewAsType(source, R.id.switch_spotify, "field 'switchSpotify'", SwitchCompat.class);
    target.txtSpotifyOnlyForPremium = Utils.findRequiredViewAsType(source, R.id.txt_spotify_only_for_premium, "field 'txtSpotifyOnlyForPremium'", TextView.class);
    target.layoutMusicPlaylistInformation = Utils.findRequiredViewAsType(source, R.id.layout_music_playlist_information, "field 'layoutMusicPlaylistInformation'", LinearLayout.class);
    target.layoutSpotifyCurrentStatus = Utils.findRequiredViewAsType(source, R.id.layout_spotify_current_status, "field 'layoutSpotifyCurrentStatus'", FrameLayout.class);
    target.imgPlaylistBackground = Utils.findRequiredViewAsType(source, R.id.img_playlist_background, "field 'imgPlaylistBackground'", ImageView.class);
    target.txtMusicSongTitle = Utils.findRequiredViewAsType(source, R.id.txt_music_song_title, "field 'txtMusicSongTitle'", TextView.class);
    target.txtMusicSongArtist = Utils.findRequiredViewAsType(source, R.id.txt_music_song_artist, "field 'txtMusicSongArtist'", TextView.class);
    target.imgMusicPlaylistPlayback = Utils.findRequiredViewAsType(source, R.id.img_music_playlist_playback, "field 'imgMusicPlaylistPlayback'", ImageView.class);
    target.imgVolumeIcon = Utils.findRequiredViewAsType(source, R.id.img_volume_icon, "field 'imgVolumeIcon'", ImageView.class);
    target.seekBarAudioVolume = Utils.findRequiredViewAsType(source, R.id.seek_bar_audio_volume, "field 'seekBarAudioVolume'", SeekBar.class);
    // From here on, views are bound only for a handler. No activity field receives them, and this
    // binding's own field is the only reference that unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.view_quality_selector_area, "method 'onViewQualitySelectorAreaClick'");
    viewQualitySelectorAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewQualitySelectorAreaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_music_skip_previous, "method 'onPlaylistSkipPrevClick'");
    imgMusicSkipPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaylistSkipPrevClick();
      }
    });
    // The previous and next playlist controls each have their own handler, so each needs a
    // separate listener and a separate field for unbind.
    view = Utils.findRequiredView(source, R.id.img_music_skip_next, "method 'onPlaylistSkipNextClick'");
    imgMusicSkipNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaylistSkipNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_music_playlist_playback, "method 'onLayoutMusicPlaylistPlaybackClick'");
    layoutMusicPlaylistPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutMusicPlaylistPlaybackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_spotify_choose_playlist, "method 'onChoosePlaylistClicked'");
    txtSpotifyChoosePlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoosePlaylistClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_music_selection_area, "method 'onViewMusicSelectionAreaClick'");
    viewMusicSelectionAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMusicSelectionAreaClick();
      }
    });

    // Resources come from the source view's context, so the values follow that context's
    // configuration, such as screen density.
    Resources res = source.getContext().getResources();
    // getDimension returns a float in pixels. For example, a 2.5dp value at density 2.0 gives 5.0,
    // keeping fractions for the seek bar markers.
    target.markerWidth = res.getDimension(R.dimen.seek_bar_marker_width);
    target.markerHeight = res.getDimension(R.dimen.seek_bar_marker_height);
    // getDimensionPixelSize converts to whole pixels. For example, 2.5dp at density 2.0 gives 5,
    // and a fraction such as 4.6 is rounded to an int.
    target.videoPlayerBarPadding = res.getDimensionPixelSize(R.dimen.video_player_bar_padding);
    target.musicPlaylistInformationHeight = res.getDimensionPixelSize(R.dimen.music_playlist_information_height);
    // The top margin is read from the shared spacing dimension, so changing that resource also
    // moves this margin.
    target.musicPlaylistInformationTopMargin = res.getDimensionPixelSize(R.dimen.spacing_16);
  }

  /**
   * One entry per view that got a listener in the constructor. They are needed because unbind
   * removes listeners through these references, and 151 to 196 store no activity field.
   */
  private View imgMusicToggleView;
  private View imgCastView;
  private View surfaceVideoView;
  private View btnExitView;
  private View btnPlayView;
  private View btnPreviousView;
  private View btnSkipView;
  private View imgQualityView;
  private View layoutSpotifyOverlayView;
  private View viewQualitySelectorAreaView;
  private View imgMusicSkipPreviousView;
  private View imgMusicSkipNextView;
  private View layoutMusicPlaylistPlaybackView;
  private View txtSpotifyChoosePlaylistView;
  private View viewMusicSelectionAreaView;

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing the field lets the rest of the method use the activity
    // after the binding has already been marked as unbound.
    VideoUIActivity target = this.target;
    // A second unbind finds target null and throws instead of trying to clear views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so the view hierarchy is
    // not kept alive through the activity.
    target.layoutLoading = null;
    target.layoutOverlay = null;
    target.txtTitle = null;
    target.txtSubtitle = null;
    target.seekbar = null;
    target.txtRoundTime = null;
    target.txtRemainingTime = null;
    target.imgMusicToggle = null;
    target.txtCastTitle = null;
    target.imgCast = null;
    target.surfaceView = null;
    target.btnExit = null;
    target.layoutControls = null;
    target.btnPlay = null;
    target.btnPrevious = null;
    target.btnSkip = null;
    target.imgQuality = null;
    target.txtPrevious = null;
    target.txtSkip = null;
    target.progressBar = null;
    target.btnMediaRoute = null;
    target.layoutQualitySelectorWidget = null;
    target.layoutQualitySelector = null;
    target.viewDivider = null;
    target.layoutSpotifyOverlay = null;
    target.layoutMusicSelectionWidget = null;
    target.switchVideoMusic = null;
    target.switchSpotify = null;
    target.txtSpotifyOnlyForPremium = null;
    target.layoutMusicPlaylistInformation = null;
    target.layoutSpotifyCurrentStatus = null;
    target.imgPlaylistBackground = null;
    target.txtMusicSongTitle = null;
    target.txtMusicSongArtist = null;
    target.imgMusicPlaylistPlayback = null;
    target.imgVolumeIcon = null;
    target.seekBarAudioVolume = null;

    // Each anonymous listener captured the activity, so detaching it removes the view's reference
    // back to the activity. Each view is then dropped from this binding.
    imgMusicToggleView.setOnClickListener(null);
    imgMusicToggleView = null;
    // The cast image and the surface had touch listeners, not click listeners, so the same kind is
    // cleared here. Clearing a click listener would leave the touch handler attached.
    imgCastView.setOnTouchListener(null);
    imgCastView = null;
    surfaceVideoView.setOnTouchListener(null);
    surfaceVideoView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    imgQualityView.setOnClickListener(null);
    imgQualityView = null;
    layoutSpotifyOverlayView.setOnClickListener(null);
    layoutSpotifyOverlayView = null;
    viewQualitySelectorAreaView.setOnClickListener(null);
    viewQualitySelectorAreaView = null;
    imgMusicSkipPreviousView.setOnClickListener(null);
    imgMusicSkipPreviousView = null;
    imgMusicSkipNextView.setOnClickListener(null);
    imgMusicSkipNextView = null;
    layoutMusicPlaylistPlaybackView.setOnClickListener(null);
    layoutMusicPlaylistPlaybackView = null;
    txtSpotifyChoosePlaylistView.setOnClickListener(null);
    txtSpotifyChoosePlaylistView = null;
    // The last of the fifteen listener views. After this every field of the binding is null, and
    // only a new binding can reconnect the activity.
    viewMusicSelectionAreaView.setOnClickListener(null);
    viewMusicSelectionAreaView = null;
  }
}

/*
 * Holds typed references to the views of the include_video_player_music layout so callers reach
 * them without their own lookups. The static inflate methods create the layout and hand its root
 * to bind. bind finds each of the nineteen required child views by ID and passes them, with the
 * root cast to FrameLayout, into the private constructor. Instances only come from bind, so every
 * public field is set once and refers to a view under the same root. If any required view is
 * absent, bind throws instead of returning a partial binding.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class IncludeVideoPlayerMusicBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind requires the
   * layout's top element to be a FrameLayout, since it casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public final view fields below are filled only by bind, and each is non-null because bind
   * throws before construction when any lookup returns null.
   */
  @NonNull
  public final AppCompatImageView imgMusicPlaylistPlayback;

  @NonNull
  public final AppCompatImageView imgMusicSkipNext;

  @NonNull
  public final AppCompatImageView imgMusicSkipPrevious;

  @NonNull
  public final AppCompatImageView imgPlaylistBackground;

  @NonNull
  public final AppCompatImageView imgVolumeIcon;

  @NonNull
  public final FrameLayout layoutMusicPlaylistArt;

  @NonNull
  public final LinearLayout layoutMusicPlaylistCurrentTrack;

  @NonNull
  public final LinearLayout layoutMusicPlaylistInformation;

  @NonNull
  public final FrameLayout layoutMusicPlaylistPlayback;

  @NonNull
  public final FrameLayout layoutSpotifyCurrentStatus;

  @NonNull
  public final SeekBar seekBarAudioVolume;

  @NonNull
  public final SwitchCompat switchSpotify;

  @NonNull
  public final SwitchCompat switchVideoMusic;

  @NonNull
  public final TextView txtMusicSongArtist;

  @NonNull
  public final TextView txtMusicSongTitle;

  @NonNull
  public final TextView txtSpotifyChoosePlaylist;

  @NonNull
  public final TextView txtSpotifyOnlyForPremium;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewMusicSelectionArea;

  /**
   * Private so that instances only come from bind, which has already null-checked every argument;
   * it stores the references and does no lookups of its own.
   */
  private IncludeVideoPlayerMusicBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgMusicPlaylistPlayback,
      @NonNull AppCompatImageView imgMusicSkipNext,
      @NonNull AppCompatImageView imgMusicSkipPrevious,
      @NonNull AppCompatImageView imgPlaylistBackground,
      @NonNull AppCompatImageView imgVolumeIcon,
      @NonNull FrameLayout layoutMusicPlaylistArt,
      @NonNull LinearLayout layoutMusicPlaylistCurrentTrack,
      @NonNull LinearLayout layoutMusicPlaylistInformation,
      @NonNull FrameLayout layoutMusicPlaylistPlayback,
      @NonNull FrameLayout layoutSpotifyCurrentStatus, @NonNull SeekBar seekBarAudioVolume,
      @NonNull SwitchCompat switchSpotify, @NonNull SwitchCompat switchVideoMusic,
      @NonNull TextView txtMusicSongArtist, @NonNull TextView txtMusicSongTitle,
      @NonNull TextView txtSpotifyChoosePlaylist, @NonNull TextView txtSpotifyOnlyForPremium,
      @NonNull View viewDivider, @NonNull View viewMusicSelectionArea) {
    this.rootView = rootView;
    this.imgMusicPlaylistPlayback = imgMusicPlaylistPlayback;
    this.imgMusicSkipNext = imgMusicSkipNext;
    this.imgMusicSkipPrevious = imgMusicSkipPrevious;
    this.imgPlaylistBackground = imgPlaylistBackground;
    this.imgVolumeIcon = imgVolumeIcon;
    this.layoutMusicPlaylistArt = layoutMusicPlaylistArt;
    this.layoutMusicPlaylistCurrentTrack = layoutMusicPlaylistCurrentTrack;
    this.layoutMusicPlaylistInformation = layoutMusicPlaylistInformation;
    this.layoutMusicPlaylistPlayback = layoutMusicPlaylistPlayback;
    this.layoutSpotifyCurrentStatus = layoutSpotifyCurrentStatus;
    this.seekBarAudioVolume = seekBarAudioVolume;
    this.switchSpotify = switchSpotify;
    this.switchVideoMusic = switchVideoMusic;
    this.txtMusicSongArtist = txtMusicSongArtist;
    this.txtMusicSongTitle = txtMusicSongTitle;
    this.txtSpotifyChoosePlaylist = txtSpotifyChoosePlaylist;
    this.txtSpotifyOnlyForPremium = txtSpotifyOnlyForPremium;
    this.viewDivider = viewDivider;
    this.viewMusicSelectionArea = viewMusicSelectionArea;
  }

  /**
   * Returns the same FrameLayout passed to bind, with a narrower type than ViewBinding's View, so
   * callers can use FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoPlayerMusicBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it still names the view
    // that was not found, for the error path below.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code after it; only
    // reaching the return at its end means all nineteen views were found.
    missingId: {
      id = R.id.imgMusicPlaylistPlayback;
      // findChildViewById returns null rather than throwing when nothing under rootView matches,
      // hence the explicit null check after each lookup.
      AppCompatImageView imgMusicPlaylistPlayback = ViewBindings.findChildViewById(rootView, id);
      if (imgMusicPlaylistPlayback == null) {
        break missingId;
      }
      id = R.id.imgMusicSkipNext;
      AppCompatImageView imgMusicSkipNext = ViewBindings.findChildViewById(rootView, id);
      if (imgMusicSkipNext == null) {
        break missingId;
      }
      id = R.id.imgMusicSkipPrevious;
      AppCompatImageView imgMusicSkipPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgMusicSkipPrevious == null) {
        break missingId;
      }
      id = R.id.imgPlaylistBackground;
      AppCompatImageView imgPlaylistBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaylistBackground == null) {
        break missingId;
      }
      id = R.id.imgVolumeIcon;
      AppCompatImageView imgVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgVolumeIcon == null) {
        break missingId;
      }
      id = R.id.layoutMusicPlaylistArt;
      FrameLayout layoutMusicPlaylistArt = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicPlaylistArt == null) {
        break missingId;
      }
      id = R.id.layoutMusicPlaylistCurrentTrack;
      LinearLayout layoutMusicPlaylistCurrentTrack = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicPlaylistCurrentTrack == null) {
        break missingId;
      }
      id = R.id.layoutMusicPlaylistInformation;
      LinearLayout layoutMusicPlaylistInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicPlaylistInformation == null) {
        break missingId;
      }
      id = R.id.layoutMusicPlaylistPlayback;
      FrameLayout layoutMusicPlaylistPlayback = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicPlaylistPlayback == null) {
        break missingId;
      }
      id = R.id.layoutSpotifyCurrentStatus;
      FrameLayout layoutSpotifyCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpotifyCurrentStatus == null) {
        break missingId;
      }
      // Lookups run in this fixed order, so only the first missing view is reported: if
      // seekBarAudioVolume is absent, the ten lookups above succeed, id is left as
      // R.id.seekBarAudioVolume, and the message names that ID even if later views are missing
      // too.
      id = R.id.seekBarAudioVolume;
      SeekBar seekBarAudioVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAudioVolume == null) {
        break missingId;
      }
      id = R.id.switchSpotify;
      SwitchCompat switchSpotify = ViewBindings.findChildViewById(rootView, id);
      if (switchSpotify == null) {
        break missingId;
      }
      id = R.id.switchVideoMusic;
      SwitchCompat switchVideoMusic = ViewBindings.findChildViewById(rootView, id);
      if (switchVideoMusic == null) {
        break missingId;
      }
      id = R.id.txtMusicSongArtist;
      TextView txtMusicSongArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtMusicSongArtist == null) {
        break missingId;
      }
      id = R.id.txtMusicSongTitle;
      TextView txtMusicSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMusicSongTitle == null) {
        break missingId;
      }
      id = R.id.txtSpotifyChoosePlaylist;
      TextView txtSpotifyChoosePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotifyChoosePlaylist == null) {
        break missingId;
      }
      id = R.id.txtSpotifyOnlyForPremium;
      TextView txtSpotifyOnlyForPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotifyOnlyForPremium == null) {
        break missingId;
      }
      // The fully qualified R here is the same R class imported above, so this lookup behaves like
      // the others.
      id = de.beltelio.app.beltelio.R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }
      id = R.id.viewMusicSelectionArea;
      View viewMusicSelectionArea = ViewBindings.findChildViewById(rootView, id);
      if (viewMusicSelectionArea == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new IncludeVideoPlayerMusicBinding((FrameLayout) rootView, imgMusicPlaylistPlayback,
          imgMusicSkipNext, imgMusicSkipPrevious, imgPlaylistBackground, imgVolumeIcon,
          layoutMusicPlaylistArt, layoutMusicPlaylistCurrentTrack, layoutMusicPlaylistInformation,
          layoutMusicPlaylistPlayback, layoutSpotifyCurrentStatus, seekBarAudioVolume,
          switchSpotify, switchVideoMusic, txtMusicSongArtist, txtMusicSongTitle,
          txtSpotifyChoosePlaylist, txtSpotifyOnlyForPremium, viewDivider, viewMusicSelectionArea);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, for example ending in
    // id/seekBarAudioVolume, so the message names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no parent to build layout
   * params from and the root stays detached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static IncludeVideoPlayerMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoPlayerMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is always false
    // here and done separately below, so bind receives the inflated root rather than the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.include_video_player_music, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }
}

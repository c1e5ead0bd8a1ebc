/*
 * Binds the bottom bar views of the video player: start and end guidelines, language, music toggle
 * and quality icons, a seek bar, and two text views. inflate builds include_video_player_bottom,
 * optionally attaches it to a parent, and hands the new root to bind. bind can also be called on a
 * root that already holds this layout. bind checks the eight views in a fixed order and throws on
 * the first one absent, so a returned binding has all fields set and its root is the
 * ConstraintLayout itself.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeVideoPlayerBottomBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, set by the cast in bind and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are bound although they draw nothing. A layout that drops either one makes bind
   * throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView imgLanguage;

  @NonNull
  public final AppCompatImageView imgMusicToggle;

  @NonNull
  public final AppCompatImageView imgQuality;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView txtRemainingTime;

  @NonNull
  public final TextView txtSubtitle;

  /**
   * Private, so instances come only from bind with all eight views found.
   */
  private IncludeVideoPlayerBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatImageView imgLanguage, @NonNull AppCompatImageView imgMusicToggle,
      @NonNull AppCompatImageView imgQuality, @NonNull SeekBar seekBar,
      @NonNull TextView txtRemainingTime, @NonNull TextView txtSubtitle) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imgLanguage = imgLanguage;
    this.imgMusicToggle = imgMusicToggle;
    this.imgQuality = imgQuality;
    this.seekBar = seekBar;
    this.txtRemainingTime = txtRemainingTime;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoPlayerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the bar detached, with no parent for layout params. The caller must add getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoPlayerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the bar's own root comes back for binding. The parent
    // still supplies layout params when it is given.
    View root = inflater.inflate(R.layout.include_video_player_bottom, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root holding the eight child ids. The root must be a ConstraintLayout, which is
   * checked only by the final cast.
   */
  @NonNull
  public static IncludeVideoPlayerBottomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Guidelines are checked first. If the bar's content is missing entirely, the reported id is
      // guidelineEnd.
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imgLanguage;
      AppCompatImageView imgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguage == null) {
        break missingId;
      }

      id = R.id.imgMusicToggle;
      AppCompatImageView imgMusicToggle = ViewBindings.findChildViewById(rootView, id);
      if (imgMusicToggle == null) {
        break missingId;
      }

      id = R.id.imgQuality;
      AppCompatImageView imgQuality = ViewBindings.findChildViewById(rootView, id);
      if (imgQuality == null) {
        break missingId;
      }

      // This id is snake case while most here are camel case. Both forms must match the layout's
      // ids exactly.
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txtRemainingTime;
      TextView txtRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingTime == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      // The cast comes after all eight lookups, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new IncludeVideoPlayerBottomBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, imgLanguage, imgMusicToggle, imgQuality, seekBar, txtRemainingTime,
          txtSubtitle);
    }
    // Resolves the id of the failed lookup to its resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

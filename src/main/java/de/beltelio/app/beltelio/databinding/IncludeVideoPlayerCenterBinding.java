/*
 * Binds the center controls of the video player: play, previous and skip icons, text views for
 * previous and skip, and a cast title text. inflate builds include_video_player_center, optionally
 * attaches it to a parent, and passes the new root to bind. bind looks up the six views by id in a
 * fixed order and returns a binding rooted at the ConstraintLayout, or throws naming the first id
 * not found.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeVideoPlayerCenterBinding implements ViewBinding {
  /**
   * The root view, stored after the cast in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final AppCompatImageView imgPrevious;

  @NonNull
  public final AppCompatImageView imgSkip;

  @NonNull
  public final TextView txtCastTitle;

  @NonNull
  public final TextView txtPrevious;

  @NonNull
  public final TextView txtSkip;

  /**
   * Private, so only bind creates instances, and only after all six views are found.
   */
  private IncludeVideoPlayerCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPlay, @NonNull AppCompatImageView imgPrevious,
      @NonNull AppCompatImageView imgSkip, @NonNull TextView txtCastTitle,
      @NonNull TextView txtPrevious, @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.imgPrevious = imgPrevious;
    this.imgSkip = imgSkip;
    this.txtCastTitle = txtCastTitle;
    this.txtPrevious = txtPrevious;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoPlayerCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the controls with no parent and unattached. The caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoPlayerCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the controls' own root is returned and bound, even when
    // attaching is requested below.
    View root = inflater.inflate(R.layout.include_video_player_center, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root whose children carry the six ids.
   */
  @NonNull
  public static IncludeVideoPlayerCenterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // imgPlay is checked first. If several controls are absent, its id is the one named in the
      // error.
      id = R.id.imgPlay;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgPrevious;
      AppCompatImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.imgSkip;
      AppCompatImageView imgSkip = ViewBindings.findChildViewById(rootView, id);
      if (imgSkip == null) {
        break missingId;
      }

      id = R.id.txtCastTitle;
      TextView txtCastTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCastTitle == null) {
        break missingId;
      }

      id = R.id.txtPrevious;
      TextView txtPrevious = ViewBindings.findChildViewById(rootView, id);
      if (txtPrevious == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      // The cast happens only after every lookup passes, so a wrong root type surfaces as
      // ClassCastException.
      return new IncludeVideoPlayerCenterBinding((ConstraintLayout) rootView, imgPlay, imgPrevious,
          imgSkip, txtCastTitle, txtPrevious, txtSkip);
    }
    // Converts the id left in id by the failed lookup into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

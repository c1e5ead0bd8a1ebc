/*
 * Binds the tv_card_user_workout layout, a ConstraintLayout with three ImageViews and five
 * TextViews. inflate creates the tree and passes it to bind, which checks eight child IDs in turn
 * and then builds the holder. The root itself also fills layoutRootUserWorkoutCardTv, so that
 * field and getRoot return the same object. Any missing child stops binding with a
 * NullPointerException that names it.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvCardUserWorkoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ImageView imgOverlay;

  /**
   * Same instance as rootView; it is set by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRootUserWorkoutCardTv;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtHeaderTitle;

  @NonNull
  public final TextView txtProgramTitle;

  @NonNull
  public final TextView txtWorkoutDescription;

  @NonNull
  public final TextView txtWorkoutTitle;

  private TvCardUserWorkoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLock,
      @NonNull ImageView imgMain, @NonNull ImageView imgOverlay,
      @NonNull ConstraintLayout layoutRootUserWorkoutCardTv, @NonNull TextView txtHeader,
      @NonNull TextView txtHeaderTitle, @NonNull TextView txtProgramTitle,
      @NonNull TextView txtWorkoutDescription, @NonNull TextView txtWorkoutTitle) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.imgMain = imgMain;
    this.imgOverlay = imgOverlay;
    this.layoutRootUserWorkoutCardTv = layoutRootUserWorkoutCardTv;
    this.txtHeader = txtHeader;
    this.txtHeaderTitle = txtHeaderTitle;
    this.txtProgramTitle = txtProgramTitle;
    this.txtWorkoutDescription = txtWorkoutDescription;
    this.txtWorkoutTitle = txtWorkoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCardUserWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardUserWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment, if requested, is done by the addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.tv_card_user_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardUserWorkoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so after a break it names the failing view. For
    // example, it is R.id.txtHeader when the three images exist but txtHeader does not.
    missingId: {
      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgOverlay;
      ImageView imgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgOverlay == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is cast and reused, so this step cannot
      // break out of the block. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout layoutRootUserWorkoutCardTv = (ConstraintLayout) rootView;

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtHeaderTitle;
      TextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      id = R.id.txtProgramTitle;
      TextView txtProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtProgramTitle == null) {
        break missingId;
      }

      id = R.id.txtWorkoutDescription;
      TextView txtWorkoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutDescription == null) {
        break missingId;
      }

      // Last of the eight checks; reaching the return below means every field is non-null.
      id = R.id.txtWorkoutTitle;
      TextView txtWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutTitle == null) {
        break missingId;
      }

      return new TvCardUserWorkoutBinding((ConstraintLayout) rootView, imgLock, imgMain, imgOverlay,
          layoutRootUserWorkoutCardTv, txtHeader, txtHeaderTitle, txtProgramTitle,
          txtWorkoutDescription, txtWorkoutTitle);
    }
    // Reached only through a break, with id set by the last lookup tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

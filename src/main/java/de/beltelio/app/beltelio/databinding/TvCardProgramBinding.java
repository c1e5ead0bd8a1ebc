/*
 * Binds a tv_card_program layout with a ConstraintLayout root to eight typed fields: three images,
 * three text views, an untyped overlay view and the root again as layoutRootProgramCardTv. bind
 * checks the seven children in a fixed order and throws on the first absent one, naming its
 * resource. Otherwise it builds the instance in one constructor call. The inflate overloads are
 * thin wrappers that inflate the layout and pass its root to bind.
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

public final class TvCardProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ImageView imgTitle;

  /**
   * Refers to the root itself, so it is always the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutRootProgramCardTv;

  @NonNull
  public final TextView txtFlag;

  @NonNull
  public final TextView txtFreeFlag;

  @NonNull
  public final TextView txtProgramDescription;

  /**
   * Declared as a plain View, so bind applies no cast and accepts a view of any type with the
   * viewOverlay id.
   */
  @NonNull
  public final View viewOverlay;

  private TvCardProgramBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLock,
      @NonNull ImageView imgMain, @NonNull ImageView imgTitle,
      @NonNull ConstraintLayout layoutRootProgramCardTv, @NonNull TextView txtFlag,
      @NonNull TextView txtFreeFlag, @NonNull TextView txtProgramDescription,
      @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.imgMain = imgMain;
    this.imgTitle = imgTitle;
    this.layoutRootProgramCardTv = layoutRootProgramCardTv;
    this.txtFlag = txtFlag;
    this.txtFreeFlag = txtFreeFlag;
    this.txtProgramDescription = txtProgramDescription;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCardProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since it is dereferenced by addView.
    View root = inflater.inflate(R.layout.tv_card_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardProgramBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Checks run from imgLock through viewOverlay. With both imgTitle and txtFlag absent, for
      // example, imgTitle is the id that gets reported.
      id = R.id.imgLock;
      ImageView imgLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      // The root is cast here, between the image and text lookups. A root that is not a
      // ConstraintLayout fails with ClassCastException before txtFlag is checked.
      ConstraintLayout layoutRootProgramCardTv = (ConstraintLayout) rootView;

      id = R.id.txtFlag;
      TextView txtFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFlag == null) {
        break missingId;
      }

      id = R.id.txtFreeFlag;
      TextView txtFreeFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFreeFlag == null) {
        break missingId;
      }

      id = R.id.txtProgramDescription;
      TextView txtProgramDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProgramDescription == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      // No cast, matching the View-typed field.
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      return new TvCardProgramBinding((ConstraintLayout) rootView, imgLock, imgMain, imgTitle,
          layoutRootProgramCardTv, txtFlag, txtFreeFlag, txtProgramDescription, viewOverlay);
    }
    // At this point id holds the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

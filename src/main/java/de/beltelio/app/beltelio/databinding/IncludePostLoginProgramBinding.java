/*
 * Binds a program card whose root is a CardView and exposes its start button, guidelines, images,
 * nested container, video surface and text views. The inflate overloads pass the inflated root to
 * bind, which looks up ten children in constructor order and stops at the first absent one. None
 * of the public fields is the root itself, so the card is reachable only through getRoot.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludePostLoginProgramBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot can return the concrete type and callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnStartProgram;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imgProgram;

  @NonNull
  public final ImageView imgTitleProgram;

  @NonNull
  public final ConstraintLayout layoutProgramTitleImage;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView txtPlay;

  @NonNull
  public final TextView txtProgramInformation;

  @NonNull
  public final TextView txtSubtitle;

  private IncludePostLoginProgramBinding(@NonNull CardView rootView,
      @NonNull Button btnStartProgram, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView imgProgram,
      @NonNull ImageView imgTitleProgram, @NonNull ConstraintLayout layoutProgramTitleImage,
      @NonNull SurfaceView surfaceView, @NonNull TextView txtPlay,
      @NonNull TextView txtProgramInformation, @NonNull TextView txtSubtitle) {
    this.rootView = rootView;
    this.btnStartProgram = btnStartProgram;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imgProgram = imgProgram;
    this.imgTitleProgram = imgTitleProgram;
    this.layoutProgramTitleImage = layoutProgramTitleImage;
    this.surfaceView = surfaceView;
    this.txtPlay = txtPlay;
    this.txtProgramInformation = txtProgramInformation;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePostLoginProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the card comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePostLoginProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create matching layout params. The add happens below and needs a
    // non-null parent when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_post_login_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePostLoginProgramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id appears in the error when several children are absent.
      // With guidelineRight and txtPlay both missing, the break comes at guidelineRight and only
      // it is named.
      id = R.id.btnStartProgram;
      Button btnStartProgram = ViewBindings.findChildViewById(rootView, R.id.btnStartProgram);
      if (btnStartProgram == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guidelineLeft);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guidelineRight);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.imgProgram;
      ImageView imgProgram = ViewBindings.findChildViewById(rootView, R.id.imgProgram);
      if (imgProgram == null) {
        break missingId;
      }

      id = R.id.imgTitleProgram;
      ImageView imgTitleProgram = ViewBindings.findChildViewById(rootView, R.id.imgTitleProgram);
      if (imgTitleProgram == null) {
        break missingId;
      }

      id = R.id.layoutProgramTitleImage;
      // This nested container is found by id like the others. The views checked after it are still
      // found if they sit inside it, because each lookup searches every descendant of the root,
      // not only its direct children.
      ConstraintLayout layoutProgramTitleImage = ViewBindings.findChildViewById(rootView, R.id.layoutProgramTitleImage);
      if (layoutProgramTitleImage == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, R.id.surfaceView);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.txtPlay;
      TextView txtPlay = ViewBindings.findChildViewById(rootView, R.id.txtPlay);
      if (txtPlay == null) {
        break missingId;
      }

      id = R.id.txtProgramInformation;
      TextView txtProgramInformation = ViewBindings.findChildViewById(rootView, R.id.txtProgramInformation);
      if (txtProgramInformation == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, R.id.txtSubtitle);
      if (txtSubtitle == null) {
        break missingId;
      }

      // The root is cast to CardView only after all ten lookups succeed. A wrongly typed root that
      // also lacks a child reports the missing child rather than a ClassCastException.
      return new IncludePostLoginProgramBinding((CardView) rootView, btnStartProgram, guidelineLeft,
          guidelineRight, imgProgram, imgTitleProgram, layoutProgramTitleImage, surfaceView, txtPlay,
          txtProgramInformation, txtSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

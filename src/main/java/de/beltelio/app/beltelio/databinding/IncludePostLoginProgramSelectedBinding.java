/*
 * Binds the selected variant of a program card: a CardView root with three guidelines, two images,
 * a SurfaceView and two text views, with the root also exposed as layoutProgramContainer. Both
 * inflate overloads go through bind, which checks eight children in order and throws a
 * NullPointerException naming the first absent one. Every field is final and set once, by the
 * private constructor.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludePostLoginProgramSelectedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView imgProgram;

  @NonNull
  public final ImageView imgTitleProgram;

  @NonNull
  public final CardView layoutProgramContainer;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView txtPlay;

  @NonNull
  public final TextView txtProgramInformation;

  private IncludePostLoginProgramSelectedBinding(@NonNull CardView rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineVertical, @NonNull ImageView imgProgram,
      @NonNull ImageView imgTitleProgram, @NonNull CardView layoutProgramContainer,
      @NonNull SurfaceView surfaceView, @NonNull TextView txtPlay,
      @NonNull TextView txtProgramInformation) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineVertical = guidelineVertical;
    this.imgProgram = imgProgram;
    this.imgTitleProgram = imgTitleProgram;
    this.layoutProgramContainer = layoutProgramContainer;
    this.surfaceView = surfaceView;
    this.txtPlay = txtPlay;
    this.txtProgramInformation = txtProgramInformation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePostLoginProgramSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the card is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePostLoginProgramSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the lines below, so bind always receives the inflated card rather
    // than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_post_login_program_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePostLoginProgramSelectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, so with guidelineVertical and txtPlay both missing the block
      // breaks at guidelineVertical and names only it.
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

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, R.id.guidelineVertical);
      if (guidelineVertical == null) {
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

      // layoutProgramContainer is the root itself, so it is cast rather than searched for. The
      // cast sits between lookups, so a root that is not a CardView fails with ClassCastException
      // only after the first five lookups have succeeded.
      CardView layoutProgramContainer = (CardView) rootView;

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

      // rootView and layoutProgramContainer end up holding the same CardView, so a change made
      // through either field shows through both.
      return new IncludePostLoginProgramSelectedBinding((CardView) rootView, guidelineLeft,
          guidelineRight, guidelineVertical, imgProgram, imgTitleProgram, layoutProgramContainer,
          surfaceView, txtPlay, txtProgramInformation);
    }
    // Only a break reaches this point, and id then holds the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_program layout: a CardView root with two Guidelines, three ImageViews (lock,
 * background, title), a FrameLayout for the accent colour, a ConstraintLayout around the title
 * image, a flag TextView and an overlay View. Every instance is built through bind, either
 * directly on an existing view or after an inflate method has inflated item_program. bind resolves
 * all nine children in declaration order and only then builds the object, so a caller never
 * receives a binding with an unresolved field.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemProgramBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Guidelines are required children too: bind throws if either guideline id is absent from the
   * layout.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgProgramBackground;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final FrameLayout layoutProgramAccentColor;

  @NonNull
  public final ConstraintLayout layoutProgramTitleImage;

  @NonNull
  public final TextView txtFlag;

  @NonNull
  public final View viewOverlay;

  private ItemProgramBinding(@NonNull CardView rootView, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView imgLock,
      @NonNull ImageView imgProgramBackground, @NonNull ImageView imgTitle,
      @NonNull FrameLayout layoutProgramAccentColor,
      @NonNull ConstraintLayout layoutProgramTitleImage, @NonNull TextView txtFlag,
      @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imgLock = imgLock;
    this.imgProgramBackground = imgProgramBackground;
    this.imgTitle = imgTitle;
    this.layoutProgramAccentColor = layoutProgramAccentColor;
    this.layoutProgramTitleImage = layoutProgramTitleImage;
    this.txtFlag = txtFlag;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches; addView does that afterwards when attachToParent is true,
   * which requires parent to be non-null.
   */
  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramBinding bind(@NonNull View rootView) {
    int id;
    // Each step first assigns id and then searches, so the first null result leaves the block with
    // id pointing at that child. For example, if the guidelines and the first two images exist but
    // the title image does not, id is R.id.imgTitle.
    missingId: {
      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }
      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }
      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }
      id = R.id.imgProgramBackground;
      ImageView imgProgramBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgProgramBackground == null) {
        break missingId;
      }
      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }
      id = R.id.layoutProgramAccentColor;
      FrameLayout layoutProgramAccentColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgramAccentColor == null) {
        break missingId;
      }
      id = R.id.layoutProgramTitleImage;
      ConstraintLayout layoutProgramTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgramTitleImage == null) {
        break missingId;
      }
      id = R.id.txtFlag;
      TextView txtFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtFlag == null) {
        break missingId;
      }
      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ItemProgramBinding((CardView) rootView, guidelineLeft, guidelineRight, imgLock,
          imgProgramBackground, imgTitle, layoutProgramAccentColor, layoutProgramTitleImage,
          txtFlag, viewOverlay);
    }
    // The resource name of the failing id is appended to the fixed message text and thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a program card layout: a CardView root with background and title images, a lock icon, an
 * accent-color frame, a title-image ConstraintLayout with left and right guidelines, a more-info
 * text and a foreground view. The two inflate methods create the card, optionally add it to a
 * parent, and delegate to bind. bind resolves all nine children by ID and builds the binding only
 * when none is missing. Because every field is required, an instance never holds a null view.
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

public final class DashboardItemProgramBinding implements ViewBinding {
  /**
   * The root returned by getRoot as CardView; bind casts the view it receives to this type.
   */
  @NonNull
  private final CardView rootView;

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
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView txtMoreInfo;

  @NonNull
  public final View viewProgramForeground;

  private DashboardItemProgramBinding(@NonNull CardView rootView, @NonNull ImageView imgLock,
      @NonNull ImageView imgProgramBackground, @NonNull ImageView imgTitle,
      @NonNull FrameLayout layoutProgramAccentColor,
      @NonNull ConstraintLayout layoutProgramTitleImage, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull TextView txtMoreInfo,
      @NonNull View viewProgramForeground) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.imgProgramBackground = imgProgramBackground;
    this.imgTitle = imgTitle;
    this.layoutProgramAccentColor = layoutProgramAccentColor;
    this.layoutProgramTitleImage = layoutProgramTitleImage;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.txtMoreInfo = txtMoreInfo;
    this.viewProgramForeground = viewProgramForeground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from the XML are not turned into layout params;
   * use the three-argument form with the target container to keep them.
   */
  @NonNull
  public static DashboardItemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the eventual container as parent with attachToParent false resolves the card's layout
   * params and leaves adding the view to the caller.
   */
  @NonNull
  public static DashboardItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the card root; the optional attach is done
    // by the addView below.
    View root = inflater.inflate(R.layout.dashboard_item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardItemProgramBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id tracks the current lookup so the code after the block can name it; the order, imgLock
    // first and viewProgramForeground last, decides which ID is reported when several are missing.
    missingId: {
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

      // Guidelines draw nothing, yet they are still required here: a layout without leftGuideline
      // fails binding.
      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.txtMoreInfo;
      TextView txtMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreInfo == null) {
        break missingId;
      }

      id = R.id.viewProgramForeground;
      View viewProgramForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewProgramForeground == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed; a root that is not a CardView throws
      // ClassCastException here.
      return new DashboardItemProgramBinding((CardView) rootView, imgLock, imgProgramBackground,
          imgTitle, layoutProgramAccentColor, layoutProgramTitleImage, leftGuideline, rightGuideline,
          txtMoreInfo, viewProgramForeground);
    }
    // Turns the numeric ID into the form package:id/entry, so a missing txtMoreInfo gives a
    // message ending in id/txtMoreInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

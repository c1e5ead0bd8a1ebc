/*
 * Binds a tv_card_resource layout with a ConstraintLayout root to three images, five text views
 * and the root itself under the name layoutRootResourceCardTv. bind looks up the eight children in
 * a fixed order, stops at the first absent one and throws with its resource name. Otherwise it
 * passes everything to the private constructor in one step. The inflate overloads create the view
 * tree and delegate to bind, so every instance has all fields non-null.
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

public final class TvCardResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ImageView imgOverlay;

  /**
   * Holds the same object as rootView and getRoot, not a child view.
   */
  @NonNull
  public final ConstraintLayout layoutRootResourceCardTv;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtHeaderTitle;

  @NonNull
  public final TextView txtProgramTitle;

  @NonNull
  public final TextView txtResourceDescription;

  @NonNull
  public final TextView txtResourceTitle;

  private TvCardResourceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLock,
      @NonNull ImageView imgMain, @NonNull ImageView imgOverlay,
      @NonNull ConstraintLayout layoutRootResourceCardTv, @NonNull TextView txtHeader,
      @NonNull TextView txtHeaderTitle, @NonNull TextView txtProgramTitle,
      @NonNull TextView txtResourceDescription, @NonNull TextView txtResourceTitle) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.imgMain = imgMain;
    this.imgOverlay = imgOverlay;
    this.layoutRootResourceCardTv = layoutRootResourceCardTv;
    this.txtHeader = txtHeader;
    this.txtHeaderTitle = txtHeaderTitle;
    this.txtProgramTitle = txtProgramTitle;
    this.txtResourceDescription = txtResourceDescription;
    this.txtResourceTitle = txtResourceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root for placing in a hierarchy.
    return rootView;
  }

  @NonNull
  public static TvCardResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is attached manually below and only on request. parent must then be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.tv_card_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardResourceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Images are checked before texts, in the order shown. If imgOverlay and txtHeader are both
      // missing, for example, imgOverlay is the id reported.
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

      id = R.id.imgOverlay;
      ImageView imgOverlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOverlay == null) {
        break missingId;
      }

      // Taken from the root, so it is never missing. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the three image lookups but before any text view is
      // checked.
      ConstraintLayout layoutRootResourceCardTv = (ConstraintLayout) rootView;

      id = R.id.txtHeader;
      TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtHeaderTitle;
      TextView txtHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      id = R.id.txtProgramTitle;
      TextView txtProgramTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProgramTitle == null) {
        break missingId;
      }

      // The description is checked before the title, so with both absent the error names
      // txtResourceDescription.
      id = R.id.txtResourceDescription;
      TextView txtResourceDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtResourceDescription == null) {
        break missingId;
      }

      id = R.id.txtResourceTitle;
      TextView txtResourceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtResourceTitle == null) {
        break missingId;
      }

      // The explicit root cast repeats the one above and cannot fail once that one passed.
      return new TvCardResourceBinding((ConstraintLayout) rootView, imgLock, imgMain, imgOverlay,
          layoutRootResourceCardTv, txtHeader, txtHeaderTitle, txtProgramTitle,
          txtResourceDescription, txtResourceTitle);
    }
    // id holds the last value assigned, which is the lookup that failed. Its resource name becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

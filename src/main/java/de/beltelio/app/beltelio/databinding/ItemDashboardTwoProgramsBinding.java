/*
 * Gives typed access to the views of the item_dashboard_two_programs layout. Both inflate methods
 * end in bind. bind takes the root as the promotion card, looks up five required children in
 * order, and passes them all to the private constructor. The first child that cannot be found
 * stops the search and turns into a NullPointerException that names its resource id, so no binding
 * with missing views is ever built.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemDashboardTwoProgramsBinding implements ViewBinding {
  /**
   * Holds the same CardView as cardPromotion; bind casts the one root view twice and passes it for
   * both arguments.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardPromotion;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final View viewClickable;

  private ItemDashboardTwoProgramsBinding(@NonNull CardView rootView,
      @NonNull CardView cardPromotion, @NonNull ImageView imgBackground,
      @NonNull ImageView imgClose, @NonNull TextView txtAction, @NonNull TextView txtStart,
      @NonNull View viewClickable) {
    this.rootView = rootView;
    this.cardPromotion = cardPromotion;
    this.imgBackground = imgBackground;
    this.imgClose = imgClose;
    this.txtAction = txtAction;
    this.txtStart = txtStart;
    this.viewClickable = viewClickable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardTwoProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardTwoProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the explicit addView below, because the inflater is always told
    // not to attach; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_dashboard_two_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardTwoProgramsBinding bind(@NonNull View rootView) {
    // A root of any type other than CardView throws ClassCastException here, before the child
    // lookups start.
    CardView cardPromotion = (CardView) rootView;

    // The id variable outlives the labeled block so that the code after it knows which lookup
    // failed; it is always assigned before each lookup.
    int id;
    missingId: {
      id = R.id.imgBackground;
      ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtAction;
      TextView txtAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txtStart;
      TextView txtStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.viewClickable;
      View viewClickable = ViewBindings.findChildViewById(rootView, id);
      if (viewClickable == null) {
        break missingId;
      }

      return new ItemDashboardTwoProgramsBinding((CardView) rootView, cardPromotion, imgBackground,
          imgClose, txtAction, txtStart, viewClickable);
    }
    // Reached only through a break, with id set to the first missing child; for example, a layout
    // lacking txtAction skips the txtStart and viewClickable checks and reports txtAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the card_go_premium layout, so callers can read and
 * change them without looking up ids again. inflate builds the layout detached and hands its root
 * to bind; callers can also call bind on a root they already have. bind looks up fourteen child
 * views by id in a fixed order and passes them, with the root, to the private constructor, so
 * every public field is set once and is never null. The root must be a ConstraintLayout, because
 * bind casts it to that type and getRoot returns it as one.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class CardGoPremiumBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is kept private, so the public fields expose only
   * the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMainShimmer;

  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  @NonNull
  public final Space spcTopMargin;

  @NonNull
  public final TextView txtDiscountPrice;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtPerMonth;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPromotion;

  @NonNull
  public final View viewContainer;

  @NonNull
  public final View viewShimmerBottom;

  @NonNull
  public final View viewShimmerMiddle;

  @NonNull
  public final View viewShimmerTop;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores the references.
   */
  private CardGoPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout layoutMain, @NonNull LinearLayout layoutMainShimmer,
      @NonNull ShimmerFrameLayout layoutShimmer, @NonNull Space spcTopMargin,
      @NonNull TextView txtDiscountPrice, @NonNull TextView txtDuration,
      @NonNull TextView txtPerMonth, @NonNull TextView txtPrice, @NonNull TextView txtPromotion,
      @NonNull View viewContainer, @NonNull View viewShimmerBottom, @NonNull View viewShimmerMiddle,
      @NonNull View viewShimmerTop) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutMain = layoutMain;
    this.layoutMainShimmer = layoutMainShimmer;
    this.layoutShimmer = layoutShimmer;
    this.spcTopMargin = spcTopMargin;
    this.txtDiscountPrice = txtDiscountPrice;
    this.txtDuration = txtDuration;
    this.txtPerMonth = txtPerMonth;
    this.txtPrice = txtPrice;
    this.txtPromotion = txtPromotion;
    this.viewContainer = viewContainer;
    this.viewShimmerBottom = viewShimmerBottom;
    this.viewShimmerMiddle = viewShimmerMiddle;
    this.viewShimmerTop = viewShimmerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached;
   * the caller must add it to a parent itself.
   */
  @NonNull
  public static CardGoPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so that the root's layout params are built for that
   * parent type; the root is then added by hand when attachToParent is true. attachToParent true
   * with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static CardGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root itself rather than the parent,
    // and the root is what bind needs.
    View root = inflater.inflate(R.layout.card_go_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in declaration order, and the first one not found
   * ends the search: for example, if txtDuration is absent, txtPerMonth and the later views are
   * never looked up. A view that is found but has the wrong class fails on its cast with a
   * ClassCastException instead.
   */
  @NonNull
  public static CardGoPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return, so any code after the block runs only
    // when a lookup failed, and id then holds that lookup's id.
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutMain);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutMainShimmer;
      LinearLayout layoutMainShimmer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutMainShimmer);
      if (layoutMainShimmer == null) {
        break missingId;
      }

      id = R.id.layoutShimmer;
      ShimmerFrameLayout layoutShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.layoutShimmer);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = R.id.spcTopMargin;
      Space spcTopMargin = (Space) ViewBindings.findChildViewById(rootView, R.id.spcTopMargin);
      if (spcTopMargin == null) {
        break missingId;
      }

      id = R.id.txtDiscountPrice;
      TextView txtDiscountPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtDiscountPrice);
      if (txtDiscountPrice == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtDuration);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtPerMonth;
      TextView txtPerMonth = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtPerMonth);
      if (txtPerMonth == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtPrice);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPromotion;
      TextView txtPromotion = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtPromotion);
      if (txtPromotion == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      View viewContainer = ViewBindings.findChildViewById(rootView, R.id.viewContainer);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.viewShimmerBottom;
      View viewShimmerBottom = ViewBindings.findChildViewById(rootView, R.id.viewShimmerBottom);
      if (viewShimmerBottom == null) {
        break missingId;
      }

      id = R.id.viewShimmerMiddle;
      View viewShimmerMiddle = ViewBindings.findChildViewById(rootView, R.id.viewShimmerMiddle);
      if (viewShimmerMiddle == null) {
        break missingId;
      }

      id = R.id.viewShimmerTop;
      View viewShimmerTop = ViewBindings.findChildViewById(rootView, R.id.viewShimmerTop);
      if (viewShimmerTop == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast here, so a root that is
      // not a ConstraintLayout fails only after every child was found.
      return new CardGoPremiumBinding((ConstraintLayout) rootView, cardView, layoutMain,
          layoutMainShimmer, layoutShimmer, spcTopMargin, txtDiscountPrice, txtDuration,
          txtPerMonth, txtPrice, txtPromotion, viewContainer, viewShimmerBottom, viewShimmerMiddle,
          viewShimmerTop);
    }
    // getResourceName turns the numeric id into the package:type/entry form of the resource, so
    // the message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so a missing view fails
    // at bind time instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the premium screen's views under a CoordinatorLayout root: an app bar with a collapsing
 * toolbar, a Compose header, two GoPremiumCard views, a shimmer layout, a scroll view, price and
 * promotion texts and a bottom area with a button. inflate builds the tree, and bind resolves each
 * view by id in field declaration order. Any absent view stops the whole binding with a
 * NullPointerException that names it. No binding is ever built partly filled: either all seventeen
 * looked-up views are found or no object exists. layoutMain is the root itself.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.beltelio.presentation.features.gopremium.GoPremiumCard;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityGoPremiumBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnGoPremium;

  /**
   * cardOneMonth and cardTwelveMonths share the GoPremiumCard type; only their ids tell them
   * apart.
   */
  @NonNull
  public final GoPremiumCard cardOneMonth;

  @NonNull
  public final GoPremiumCard cardTwelveMonths;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A ComposeView inside this view-based layout; the binding only holds the reference and sets no
   * content on it.
   */
  @NonNull
  public final ComposeView composeHeader;

  /**
   * Guideline is a ConstraintLayout helper, so part of this layout is a ConstraintLayout even
   * though the root is a CoordinatorLayout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCards;

  /**
   * Refers to the same object as rootView; the root is exposed twice, once through getRoot and
   * once through this field.
   */
  @NonNull
  public final CoordinatorLayout layoutMain;

  @NonNull
  public final LinearLayout layoutPromotion;

  /**
   * ShimmerFrameLayout comes from the shimmer library; it is held here like any other child, and
   * the binding starts no shimmer.
   */
  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtPriceDescription;

  @NonNull
  public final TextView txtPromotionDescription;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewDivider;

  /**
   * The parameter order must match the argument order in the call at the end of bind, because
   * several parameters share a type; all arguments have already been checked for null there.
   */
  private ActivityGoPremiumBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnGoPremium, @NonNull GoPremiumCard cardOneMonth,
      @NonNull GoPremiumCard cardTwelveMonths, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ComposeView composeHeader, @NonNull Guideline guideline,
      @NonNull FrameLayout layoutBottom, @NonNull LinearLayout layoutCards,
      @NonNull CoordinatorLayout layoutMain, @NonNull LinearLayout layoutPromotion,
      @NonNull ShimmerFrameLayout layoutShimmer, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView txtPriceDescription,
      @NonNull TextView txtPromotionDescription, @NonNull View viewBackground,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnGoPremium = btnGoPremium;
    this.cardOneMonth = cardOneMonth;
    this.cardTwelveMonths = cardTwelveMonths;
    this.collapsingToolbar = collapsingToolbar;
    this.composeHeader = composeHeader;
    this.guideline = guideline;
    this.layoutBottom = layoutBottom;
    this.layoutCards = layoutCards;
    this.layoutMain = layoutMain;
    this.layoutPromotion = layoutPromotion;
    this.layoutShimmer = layoutShimmer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtPriceDescription = txtPriceDescription;
    this.txtPromotionDescription = txtPromotionDescription;
    this.viewBackground = viewBackground;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false returns this layout's own root and still gives
    // it layout parameters from parent; attaching happens below only when asked for.
    View root = inflater.inflate(R.layout.activity_go_premium, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, yet this call needs it non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so after a break id names the first missing view;
    // for example, if every view up to layoutCards is found but layoutPromotion is not, the
    // message names layoutPromotion and later views are never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnGoPremium;
      Button btnGoPremium = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGoPremium == null) {
        break missingId;
      }

      id = R.id.cardOneMonth;
      GoPremiumCard cardOneMonth = (GoPremiumCard) ViewBindings.findChildViewById(rootView, id);
      if (cardOneMonth == null) {
        break missingId;
      }

      id = R.id.cardTwelveMonths;
      GoPremiumCard cardTwelveMonths = (GoPremiumCard) ViewBindings.findChildViewById(rootView, id);
      if (cardTwelveMonths == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.composeHeader;
      ComposeView composeHeader = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeHeader == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      FrameLayout layoutBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutCards;
      LinearLayout layoutCards = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCards == null) {
        break missingId;
      }

      // This is not looked up: the root itself is cast, so a missing-view message can never name
      // layoutMain, and a root that is not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;

      id = R.id.layoutPromotion;
      LinearLayout layoutPromotion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotion == null) {
        break missingId;
      }

      id = R.id.layoutShimmer;
      ShimmerFrameLayout layoutShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtPriceDescription;
      TextView txtPriceDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPriceDescription == null) {
        break missingId;
      }

      id = R.id.txtPromotionDescription;
      TextView txtPromotionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPromotionDescription == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      // Kept as a plain View, so no cast can fail for this lookup; only its absence stops binding.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root is cast again for the rootView
      // argument.
      return new ActivityGoPremiumBinding((CoordinatorLayout) rootView, appbar, btnGoPremium,
          cardOneMonth, cardTwelveMonths, collapsingToolbar, composeHeader, guideline, layoutBottom,
          layoutCards, layoutMain, layoutPromotion, layoutShimmer, scrollView, toolbar,
          txtPriceDescription, txtPromotionDescription, viewBackground, viewDivider);
    }
    // getResourceName gives the package-qualified name of the missing id, which makes the message
    // readable where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

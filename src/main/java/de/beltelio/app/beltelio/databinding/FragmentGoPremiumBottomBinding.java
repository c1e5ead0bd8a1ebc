/*
 * Binds the lower part of the premium offer screen, made up of membership texts, a divider, a
 * ViewPager and the CircleViewIndicator that sits with it, all under a ConstraintLayout root. The
 * inflate overloads inflate R.layout.fragment_go_premium_bottom and pass the root to bind, which
 * resolves seven child ids in a fixed order and casts the root to ConstraintLayout. The first
 * missing id ends bind with a NullPointerException naming it. The binding holds the views only;
 * pager adapters and any link between the pager and the indicator are set up by the caller.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.beltelio.presentation.common.CircleViewIndicator;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentGoPremiumBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleViewIndicator circleViewIndicator;

  @NonNull
  public final TextView txtAppReviewsTitle;

  @NonNull
  public final TextView txtMembershipDisclaimer;

  @NonNull
  public final TextView txtMembershipSubtitle;

  @NonNull
  public final TextView txtMembershipTitle;

  /**
   * Typed as a plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Uses the ViewPager from androidx.viewpager, not ViewPager2, so it takes a PagerAdapter-based
   * adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentGoPremiumBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleViewIndicator circleViewIndicator, @NonNull TextView txtAppReviewsTitle,
      @NonNull TextView txtMembershipDisclaimer, @NonNull TextView txtMembershipSubtitle,
      @NonNull TextView txtMembershipTitle, @NonNull View viewDivider,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.circleViewIndicator = circleViewIndicator;
    this.txtAppReviewsTitle = txtAppReviewsTitle;
    this.txtMembershipDisclaimer = txtMembershipDisclaimer;
    this.txtMembershipSubtitle = txtMembershipSubtitle;
    this.txtMembershipTitle = txtMembershipTitle;
    this.viewDivider = viewDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoPremiumBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoPremiumBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; a given parent affects only layout params until the
    // branch below adds the root.
    View root = inflater.inflate(R.layout.fragment_go_premium_bottom, parent, false);
    if (attachToParent) {
      // NullPointerException results if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoPremiumBottomBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps out of this block with id still set to that lookup's id. If
    // txtMembershipTitle is missing, for example, the four lookups before it succeed and the error
    // names R.id.txtMembershipTitle.
    missingId: {
      id = R.id.circleViewIndicator;
      CircleViewIndicator circleViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleViewIndicator == null) {
        break missingId;
      }

      id = R.id.txtAppReviewsTitle;
      TextView txtAppReviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAppReviewsTitle == null) {
        break missingId;
      }

      id = R.id.txtMembershipDisclaimer;
      TextView txtMembershipDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtMembershipDisclaimer == null) {
        break missingId;
      }

      id = R.id.txtMembershipSubtitle;
      TextView txtMembershipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMembershipSubtitle == null) {
        break missingId;
      }

      id = R.id.txtMembershipTitle;
      TextView txtMembershipTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMembershipTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Unlike the fitness check bindings, the root here must be a ConstraintLayout; any other
      // type throws ClassCastException.
      return new FragmentGoPremiumBottomBinding((ConstraintLayout) rootView, circleViewIndicator,
          txtAppReviewsTitle, txtMembershipDisclaimer, txtMembershipSubtitle, txtMembershipTitle,
          viewDivider, viewPager);
    }
    // Converts the failing id to a resource name of the form package:id/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

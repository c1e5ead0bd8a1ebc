/*
 * Binds the billing screen's views and click handlers onto a BillingFragment and later releases
 * them. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it straight into the fragment's package-visible fields. It also attaches debouncing
 * click listeners that forward to the fragment's handlers. The listener-bearing views are kept in
 * this object's own fields so that unbind can detach them. unbind must be called once after the
 * fragment's view is gone; the held target reference is what marks the binding as live.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.CircleViewIndicator;

public class BillingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private BillingFragment target;

  /**
   * Kept only so unbind can remove the listener; the six purchase fields below stay null when
   * their view is not in the layout.
   */
  private View slideToBottomView;

  private View purchaseYearlyView;

  private View purchaseYearlyBottomView;

  private View purchaseSemiannualView;

  private View purchaseSemiannualBottomView;

  private View purchaseQuarterlyView;

  private View purchaseQuarterlyBottomView;

  @UiThread
  public BillingFragment_ViewBinding(final BillingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted description is used in that error message.
    target.pagerSuccessStory = Utils.findRequiredViewAsType(source, R.id.pager_success_story, "field 'pagerSuccessStory'", ViewPager.class);
    target.cpiSuccessStory = Utils.findRequiredViewAsType(source, R.id.cpi_success_story, "field 'cpiSuccessStory'", CircleViewIndicator.class);
    target.pagerPrograms = Utils.findRequiredViewAsType(source, R.id.pager_programs, "field 'pagerPrograms'", ViewPager.class);
    target.pagerRecipes = Utils.findRequiredViewAsType(source, R.id.pager_recipes, "field 'pagerRecipes'", ViewPager.class);
    target.pagerCustomers = Utils.findRequiredViewAsType(source, R.id.pager_customers, "field 'pagerCustomers'", ViewPager.class);
    target.cpiCustomers = Utils.findRequiredViewAsType(source, R.id.cpi_customers, "field 'cpiCustomers'", CircleViewIndicator.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.layoutBillingHeader = Utils.findRequiredViewAsType(source, R.id.layout_billing_header, "field 'layoutBillingHeader'", RelativeLayout.class);
    target.txtSecondaryOption = Utils.findRequiredViewAsType(source, R.id.txt_secondary_option, "field 'txtSecondaryOption'", TextView.class);
    target.txtMessageGoPremium = Utils.findRequiredViewAsType(source, R.id.txt_message_go_premium, "field 'txtMessageGoPremium'", TextView.class);
    target.imgBackgroundBlurred = Utils.findRequiredViewAsType(source, R.id.img_background_blurred, "field 'imgBackgroundBlurred'", ImageView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.txtGoPremiumTitle = Utils.findRequiredViewAsType(source, R.id.txt_go_premium_title, "field 'txtGoPremiumTitle'", TextView.class);
    // One lookup serves both a field and a click handler, so the view is found once and then cast,
    // rather than searched for twice.
    view = Utils.findRequiredView(source, R.id.slide_to_bottom, "field 'txtSlideToBottom' and method 'onClickJumpToBottom'");
    target.txtSlideToBottom = Utils.castView(view, R.id.slide_to_bottom, "field 'txtSlideToBottom'", TextView.class);
    slideToBottomView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJumpToBottom();
      }
    });
    // Plain findViewById is used here, so a layout without this card simply gets no listener
    // instead of failing.
    view = source.findViewById(R.id.purchase_yearly);
    if (view != null) {
      purchaseYearlyView = view;
      // Both the top and the bottom yearly cards call the same fragment method, so either
      // placement starts the same flow.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.purchaseYearlyClicked();
        }
      });
    }
    view = source.findViewById(R.id.purchase_yearly_bottom);
    if (view != null) {
      purchaseYearlyBottomView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.purchaseYearlyClicked();
        }
      });
    }
    // Each top card and its matching bottom card share one handler, so a change to one click
    // target should be made to its twin as well.
    view = source.findViewById(R.id.purchase_semiannual);
    if (view != null) {
      purchaseSemiannualView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.purchaseMonthlyClicked();
        }
      });
    }
    view = source.findViewById(R.id.purchase_semiannual_bottom);
    if (view != null) {
      purchaseSemiannualBottomView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.purchaseMonthlyClicked();
        }
      });
    }
    view = source.findViewById(R.id.purchase_quarterly);
    if (view != null) {
      purchaseQuarterlyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.purchaseWeeklyClicked();
        }
      });
    }
    view = source.findViewById(R.id.purchase_quarterly_bottom);
    if (view != null) {
      purchaseQuarterlyBottomView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.purchaseWeeklyClicked();
        }
      });
    }
    // Unlike the click bindings above, these three lookups are required, so the layout must
    // contain all three top cards or binding throws here. The array order is quarterly,
    // semiannual, yearly, which code indexing buttons relies on.
    target.buttons = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.purchase_quarterly, "field 'buttons'", CardView.class), Utils.findRequiredViewAsType(source, R.id.purchase_semiannual, "field 'buttons'", CardView.class), Utils.findRequiredViewAsType(source, R.id.purchase_yearly, "field 'buttons'", CardView.class));
    // findOptionalViewAsType returns null for an absent id, so entries in secondaryButtons may be
    // null and readers must check each one. The order matches buttons, so index i in both arrays
    // refers to the same plan.
    target.secondaryButtons = Utils.arrayOf(Utils.findOptionalViewAsType(source, R.id.purchase_quarterly_bottom, "field 'secondaryButtons'", CardView.class), Utils.findOptionalViewAsType(source, R.id.purchase_semiannual_bottom, "field 'secondaryButtons'", CardView.class), Utils.findOptionalViewAsType(source, R.id.purchase_yearly_bottom, "field 'secondaryButtons'", CardView.class));
    // Converts the dimension resource to whole pixels for the current screen density, so the
    // fragment gets a ready-to-use pixel value.
    target.paddingBottom = source.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_16);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingFragment target = this.target;
    // Fails fast on a second unbind instead of silently clearing fields that may belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the fragment from holding onto a destroyed view hierarchy.
    // paddingBottom is a primitive and holds no view, so it is left as is.
    target.pagerSuccessStory = null;
    target.cpiSuccessStory = null;
    target.pagerPrograms = null;
    target.pagerRecipes = null;
    target.pagerCustomers = null;
    target.cpiCustomers = null;
    target.scrollView = null;
    target.layoutBillingHeader = null;
    target.txtSecondaryOption = null;
    target.txtMessageGoPremium = null;
    target.imgBackgroundBlurred = null;
    target.imgBackground = null;
    target.txtGoPremiumTitle = null;
    target.txtSlideToBottom = null;
    target.buttons = null;
    target.secondaryButtons = null;

    // slideToBottomView needs no null check because its lookup was required and would have thrown
    // during binding if the view were absent.
    slideToBottomView.setOnClickListener(null);
    slideToBottomView = null;
    if (purchaseYearlyView != null) {
      purchaseYearlyView.setOnClickListener(null);
      purchaseYearlyView = null;
    }
    if (purchaseYearlyBottomView != null) {
      purchaseYearlyBottomView.setOnClickListener(null);
      purchaseYearlyBottomView = null;
    }
    if (purchaseSemiannualView != null) {
      purchaseSemiannualView.setOnClickListener(null);
      purchaseSemiannualView = null;
    }
    if (purchaseSemiannualBottomView != null) {
      purchaseSemiannualBottomView.setOnClickListener(null);
      purchaseSemiannualBottomView = null;
    }
    if (purchaseQuarterlyView != null) {
      purchaseQuarterlyView.setOnClickListener(null);
      purchaseQuarterlyView = null;
    }
    if (purchaseQuarterlyBottomView != null) {
      purchaseQuarterlyBottomView.setOnClickListener(null);
      purchaseQuarterlyBottomView = null;
    }
  }
}

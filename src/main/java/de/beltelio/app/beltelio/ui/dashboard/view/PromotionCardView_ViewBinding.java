/*
 * Connects a PromotionCardView to its layout by storing three required views in the card's fields.
 * The close icon calls onCloseClicked, and an R.id.view_clickable view, if the layout has one,
 * calls onViewClicked. Both handlers go through debouncing listeners. unbind clears the fields and
 * the listeners and may run only once per binding. Because of @CallSuper, subclass overrides must
 * call it.
 */
package de.beltelio.app.beltelio.ui.dashboard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class PromotionCardView_ViewBinding implements Unbinder {
  private PromotionCardView target;

  private View imgCloseView;

  @Nullable
  private View viewClickableView;

  @UiThread
  public PromotionCardView_ViewBinding(PromotionCardView target) {
    this(target, target);
  }

  @UiThread
  public PromotionCardView_ViewBinding(final PromotionCardView target, View source) {
    this.target = target;

    View view;
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.promotionCard = Utils.findRequiredViewAsType(source, R.id.card_promotion, "field 'promotionCard'", CardView.class);
    // This is a required lookup, so a layout without img_close fails while binding instead of
    // leaving the close action unwired.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    // A plain findViewById makes this view optional: layouts without view_clickable bind without
    // error, and viewClickableView stays null.
    view = source.findViewById(R.id.view_clickable);
    if (view != null) {
      viewClickableView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled right after the check, so a repeated unbind throws before any view is
    // touched.
    PromotionCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStart = null;
    target.txtAction = null;
    target.promotionCard = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;

    // This is null when the layout had no view_clickable, and then there is no listener to remove.
    if (viewClickableView != null) {
      viewClickableView.setOnClickListener(null);
      viewClickableView = null;
    }
  }
}

/*
 * Wires a HelpFragment to its layout. Two views are stored on the fragment, and eight tappable
 * rows each get a listener that calls one handler on the fragment. Each tapped view is also kept
 * in a field of this binding so unbind can detach its listener. unbind clears the fragment fields
 * and then every listener, and it throws IllegalStateException on a second call because target is
 * already null.
 */
package de.beltelio.app.beltelio.ui.help;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  /**
   * The eight view fields below match the eight listeners set in the constructor, one each and in
   * the same order. Adding a clickable view means adding a field here, a block in the constructor
   * and a pair of lines in unbind.
   */
  private View view2131362884;

  private View view2131362104;

  private View view2131362756;

  private View view2131362098;

  private View view2131362470;

  private View view2131362619;

  private View view2131362232;

  private View view2131362344;

  @UiThread
  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    // The version view is both a field and a click target. It is found once with findRequiredView
    // and then checked with castView, which fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onVersionClicked'");
    target.version = Utils.castView(view, R.id.version, "field 'version'", TextView.class);
    view2131362884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionClicked();
      }
    });
    // A required view fails the binding at once if its id is missing from the layout, and the
    // quoted text names the member in that error.
    target.layoutHelpContent =
        Utils.findRequiredViewAsType(source, R.id.layout_help_content, "field 'layoutHelpContent'", CoordinatorLayout.class);
    // Click-only views like this one are not stored on the fragment, only in this binding.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onFeedbackClicked'");
    view2131362104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'onCustomerServiceClicked'");
    view2131362756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerServiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq, "method 'onFaqClicked'");
    view2131362098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaqClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onPrivacyClicked'");
    view2131362470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_and_conditions, "method 'onTermsAndConditionsClicked'");
    view2131362619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsAndConditionsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imprint, "method 'onImprintClicked'");
    view2131362232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImprintClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.license, "method 'onLicenseClicked'");
    view2131362344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLicenseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above instead of
    // running again.
    this.target = null;

    target.version = null;
    target.layoutHelpContent = null;

    view2131362884.setOnClickListener(null);
    view2131362884 = null;
    view2131362104.setOnClickListener(null);
    view2131362104 = null;
    view2131362756.setOnClickListener(null);
    view2131362756 = null;
    view2131362098.setOnClickListener(null);
    view2131362098 = null;
    view2131362470.setOnClickListener(null);
    view2131362470 = null;
    view2131362619.setOnClickListener(null);
    view2131362619 = null;
    view2131362232.setOnClickListener(null);
    view2131362232 = null;
    view2131362344.setOnClickListener(null);
    view2131362344 = null;
  }
}

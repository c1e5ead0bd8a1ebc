/*
 * Binds the vital data consent fragment's title text view and routes clicks on its activate and
 * cancel buttons to the fragment's onActivateClick$app_mobileRelease and
 * onCancelClick$app_mobileRelease methods. Each click goes through DebouncingOnClickListener,
 * which ignores a repeat click right after the first. Both buttons are stored so unbind can clear
 * their listeners and the title reference.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class PostLoginVitalDataConsentFragment_ViewBinding implements Unbinder {
  private PostLoginVitalDataConsentFragment target;

  /**
   * Activate button, kept for listener removal in unbind.
   */
  private View view2131361868;

  /**
   * Cancel button, kept for listener removal in unbind.
   */
  private View view2131361870;

  @UiThread
  public PostLoginVitalDataConsentFragment_ViewBinding(
      final PostLoginVitalDataConsentFragment target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // findRequiredView fails with an exception if the layout has no view with this id, so the
    // layout must contain both buttons.
    view = Utils.findRequiredView(source, R.id.btn_activate, "method 'onActivateClick$app_mobileRelease'");
    view2131361868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClick$app_mobileRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick$app_mobileRelease'");
    view2131361870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick$app_mobileRelease();
      }
    });
  }

  @Override
  public void unbind() {
    PostLoginVitalDataConsentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    // Both listeners are removed so neither button can call into the fragment after unbind.
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
    view2131361870.setOnClickListener(null);
    view2131361870 = null;
  }
}

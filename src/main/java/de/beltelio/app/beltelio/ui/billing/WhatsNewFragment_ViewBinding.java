/*
 * Fills WhatsNewFragment's five image and text fields and its continue button from the given root
 * view, and makes that button call onCloseClicked$app_mobileRelease. unbind nulls all six fields
 * and detaches the listener. Every lookup is required, so a layout missing one of these ids fails
 * during binding rather than leaving a null field.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class WhatsNewFragment_ViewBinding implements Unbinder {
  private WhatsNewFragment target;

  private View view2131361872;

  @UiThread
  public WhatsNewFragment_ViewBinding(final WhatsNewFragment target, View source) {
    this.target = target;

    View view;
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.imgGradient = Utils.findRequiredViewAsType(source, R.id.img_gradient, "field 'imgGradient'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    // The continue button is both a field and a click source, so it is found once as a plain View.
    // It is then cast to Button for the field and kept as a View for the listener.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onCloseClicked$app_mobileRelease'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    view2131361872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked$app_mobileRelease();
      }
    });
  }

  @Override
  public void unbind() {
    WhatsNewFragment target = this.target;
    // target is nulled on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;
    target.imgGradient = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.imgIcon = null;
    target.btnContinue = null;

    // Detaching the listener drops its reference to the fragment, so the button no longer holds it
    // after unbind.
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
  }
}

/*
 * Binds the vital data fragment's views: date of birth text, weight input, the two text input
 * layouts, forward button and program title image. The date of birth view and the forward button
 * serve both as fields and as click targets, calling setDateOfBirth and onForwardClicked through
 * DebouncingOnClickListener, which ignores a repeat click right after the first. Those two views
 * are kept so unbind can detach their listeners after clearing all six fields.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class PostLoginVitalDataFragment_ViewBinding implements Unbinder {
  private PostLoginVitalDataFragment target;

  /**
   * Date of birth view, kept for listener removal in unbind.
   */
  private View view2131362047;

  /**
   * Forward button, kept for listener removal in unbind.
   */
  private View view2131361878;

  @UiThread
  public PostLoginVitalDataFragment_ViewBinding(final PostLoginVitalDataFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the view must exist or binding fails
    // with an exception.
    view = Utils.findRequiredView(source, R.id.date_of_birth, "field 'txtDateOfBirth' and method 'setDateOfBirth'");
    // castView checks that the same view is a TextView before assigning the field, failing
    // otherwise.
    target.txtDateOfBirth = Utils.castView(view, R.id.date_of_birth, "field 'txtDateOfBirth'", TextView.class);
    view2131362047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDateOfBirth();
      }
    });
    target.txtWeight = Utils.findRequiredViewAsType(source, R.id.txt_weight, "field 'txtWeight'", TextInputEditText.class);
    target.tilWeight = Utils.findRequiredViewAsType(source, R.id.til_weight, "field 'tilWeight'", TextInputLayout.class);
    target.tilDateOfBirth = Utils.findRequiredViewAsType(source, R.id.til_date_of_birth, "field 'tilDateOfBirth'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_forward, "field 'btnForward' and method 'onForwardClicked'");
    // The forward view must be a Button to fill btnForward, while the listener is attached to it
    // regardless.
    target.btnForward = Utils.castView(view, R.id.btn_forward, "field 'btnForward'", Button.class);
    view2131361878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClicked();
      }
    });
    target.imgProgramTitle = Utils.findRequiredViewAsType(source, R.id.img_program_title, "field 'imgProgramTitle'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostLoginVitalDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDateOfBirth = null;
    target.txtWeight = null;
    target.tilWeight = null;
    target.tilDateOfBirth = null;
    target.btnForward = null;
    target.imgProgramTitle = null;

    // Listeners are cleared after the fields are nulled, so neither view calls back into the
    // fragment once unbound.
    view2131362047.setOnClickListener(null);
    view2131362047 = null;
    view2131361878.setOnClickListener(null);
    view2131361878 = null;
  }
}

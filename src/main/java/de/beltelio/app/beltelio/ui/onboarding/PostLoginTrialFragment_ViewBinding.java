/*
 * Binds the trial fragment's subtitle text and title image views, and routes clicks on the forward
 * button to onForwardClick. DebouncingOnClickListener drops a second click arriving right after
 * the first, so the step is not tracked or navigated twice. The button is kept in a field so
 * unbind can remove its listener.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class PostLoginTrialFragment_ViewBinding implements Unbinder {
  private PostLoginTrialFragment target;

  /**
   * Held only so unbind can detach the click listener from the same button.
   */
  private View view2131361878;

  @UiThread
  public PostLoginTrialFragment_ViewBinding(final PostLoginTrialFragment target, View source) {
    this.target = target;

    View view;
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    target.imgProgramTitle = Utils.findRequiredViewAsType(source, R.id.img_program_title, "field 'imgProgramTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_forward, "method 'onForwardClick'");
    view2131361878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostLoginTrialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubtitle = null;
    target.imgProgramTitle = null;

    // Detaching the listener stops a click arriving after unbind from calling into the released
    // fragment.
    view2131361878.setOnClickListener(null);
    view2131361878 = null;
  }
}

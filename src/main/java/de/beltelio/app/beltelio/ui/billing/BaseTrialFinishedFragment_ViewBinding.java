/*
 * Binds the fragment's description, title image and continue button by id from the given source
 * view. It routes clicks on the button through a debounced listener to onContinueClicked. unbind
 * reverses every binding and may run only once. The quoted strings name the field or method in the
 * error that is raised when a required view is missing or has the wrong type.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BaseTrialFinishedFragment_ViewBinding implements Unbinder {
  private BaseTrialFinishedFragment target;

  private View btnContinueView;

  @UiThread
  public BaseTrialFinishedFragment_ViewBinding(final BaseTrialFinishedFragment target, View source) {
    this.target = target;

    View view;
    target.txtProgramDescription = Utils.findRequiredViewAsType(source, R.id.txt_program_description, "field 'txtProgramDescription'", TextView.class);
    target.imgProgramTitle = Utils.findRequiredViewAsType(source, R.id.img_program_title, "field 'imgProgramTitle'", ImageView.class);
    // The raw button view is kept in its own field so unbind can still remove the listener after
    // the target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onContinueClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers the continue action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTrialFinishedFragment target = this.target;
    // Clearing target first makes a second unbind call fail here, instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtProgramDescription = null;
    target.imgProgramTitle = null;
    target.btnContinue = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}

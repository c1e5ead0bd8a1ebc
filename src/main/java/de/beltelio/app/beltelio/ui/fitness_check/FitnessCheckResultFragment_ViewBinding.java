/*
 * Connects the result fragment's next button to onClickButtonStart, on top of the bindings its
 * base class makes. unbind removes the listener and drops the references, and may run only once.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class FitnessCheckResultFragment_ViewBinding extends BaseFitnessCheckResultFragment_ViewBinding {
  private FitnessCheckResultFragment target;

  private View view2131361898;

  @UiThread
  public FitnessCheckResultFragment_ViewBinding(final FitnessCheckResultFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickButtonStart'");
    view2131361898 = view;
    // The debouncing listener ignores a click that follows another before it was handled, so the
    // screen isn't finished twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonStart();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, before any state is touched.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131361898.setOnClickListener(null);
    view2131361898 = null;

    super.unbind();
  }
}

/*
 * Wires a ChallengeFragment to its layout: the constructor looks up each required view, throwing
 * if one is missing, stores the title, keypad, done and digit views in the fragment, and routes
 * clicks on done, backspace and exit to the fragment's handlers. unbind reverses this once,
 * nulling the fragment fields and detaching those click listeners.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class ChallengeFragment_ViewBinding implements Unbinder {
  private ChallengeFragment target;

  /**
   * Views that received click listeners are kept here so unbind can detach them after the
   * fragment's own fields are cleared.
   */
  private View view2131362071;

  private View view2131361844;

  private View view2131361923;

  @UiThread
  public ChallengeFragment_ViewBinding(final ChallengeFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.keypad = Utils.findRequiredViewAsType(source, R.id.keypad, "field 'keypad'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onDoneClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", ImageView.class);
    view2131362071 = view;
    // Clicks reach onDoneClicked through ButterKnife's debouncing listener, which filters rapid
    // repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    // Backspace is bound only for its click handler; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.backspace, "method 'onBackspaceClicked'");
    view2131361844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackspaceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_exit, "method 'onClickButtonExit'");
    view2131361923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonExit();
      }
    });
    // Array order follows the fragment's BindViews declaration, inputDigit2 first, which updateUI
    // depends on.
    target.inputDigits = Utils.arrayOf(new TextView[] {
        Utils.findRequiredViewAsType(source, R.id.inputDigit2, "field 'inputDigits'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.inputDigit1, "field 'inputDigits'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.inputDigit0, "field 'inputDigits'", TextView.class) });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeFragment target = this.target;
    // A second unbind throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.keypad = null;
    target.done = null;
    target.inputDigits = null;

    view2131362071.setOnClickListener(null);
    view2131362071 = null;
    view2131361844.setOnClickListener(null);
    view2131361844 = null;
    view2131361923.setOnClickListener(null);
    view2131361923 = null;
  }
}

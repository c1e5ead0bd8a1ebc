/*
 * Binds the shared promotion-card views through the parent binding, then makes the R.id.txt_action
 * view call onTxtActionClick on the card through a debouncing listener. unbind removes that
 * listener before it hands the rest of the cleanup to the parent.
 */
package de.beltelio.app.beltelio.ui.dashboard.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class MotivationalCardView_ViewBinding extends PromotionCardView_ViewBinding {
  private MotivationalCardView target;

  private View txtActionView;

  @UiThread
  public MotivationalCardView_ViewBinding(MotivationalCardView target) {
    // The card itself is the root under which child views are looked up.
    this(target, target);
  }

  @UiThread
  public MotivationalCardView_ViewBinding(final MotivationalCardView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_action, "method 'onTxtActionClick'");
    txtActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTxtActionClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here before any listener is touched, so the parent cleanup also runs at
    // most once through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    txtActionView.setOnClickListener(null);
    txtActionView = null;

    super.unbind();
  }
}

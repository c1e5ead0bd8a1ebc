/*
 * Binds the popup's shared views and three click handlers onto PopUpBaseFragment. The title,
 * subtitle, activate button and close icon are required, while the ignore button is bound only if
 * the layout has it. Subclass bindings call this constructor first and call unbind last.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class PopUpBaseFragment_ViewBinding implements Unbinder {
  private PopUpBaseFragment target;

  private View activateView;

  private View closeView;

  private View ignoreView;

  @UiThread
  public PopUpBaseFragment_ViewBinding(final PopUpBaseFragment target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    // The activate button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_activate, "field 'activateButton' and method 'onActivateClick'");
    target.activateButton = Utils.castView(view, R.id.btn_activate, "field 'activateButton'", Button.class);
    activateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClick();
      }
    });
    // The close icon has no field and is kept only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    // findViewById returns null when the layout has no ignore button, and ignoreView then stays
    // null.
    view = source.findViewById(R.id.btn_ignore);
    if (view != null) {
      ignoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onIgnoreClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PopUpBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a repeated unbind hits the exception above.
    this.target = null;

    target.txtTitle = null;
    target.txtSubtitle = null;
    target.activateButton = null;

    activateView.setOnClickListener(null);
    activateView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    // The null check mirrors the optional lookup, so layouts without an ignore button still unbind
    // without error.
    if (ignoreView != null) {
      ignoreView.setOnClickListener(null);
      ignoreView = null;
    }
  }
}

/*
 * Fills PopupLoaderFragment's five view fields from the inflated root and routes clicks on the
 * close image to onCloseClicked. unbind clears those fields, detaches the click listener and
 * rejects a second call. All lookups are required, so a layout missing any of these ids fails at
 * bind time.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class PopupLoaderFragment_ViewBinding implements Unbinder {
  private PopupLoaderFragment target;

  /**
   * The close image has no field on the target, so this reference is the only way to detach its
   * listener later.
   */
  private View imgCloseView;

  @UiThread
  public PopupLoaderFragment_ViewBinding(final PopupLoaderFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'container'", ViewGroup.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.imgGradient = Utils.findRequiredViewAsType(source, R.id.img_gradient, "field 'imgGradient'", ImageView.class);
    // Bound as a plain View, because only its background color is set, through setBackgroundColor.
    target.viewFilter = Utils.findRequiredView(source, R.id.view_filter, "field 'viewFilter'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClicked'");
    imgCloseView = view;
    // Debounced, so clicks that follow too closely on a previous one are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupLoaderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imgBackground = null;
    target.imgGradient = null;
    target.viewFilter = null;
    target.txtTitle = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}

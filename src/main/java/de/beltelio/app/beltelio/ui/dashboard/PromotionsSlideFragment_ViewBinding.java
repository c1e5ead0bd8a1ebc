/*
 * Binds a PromotionsSlideFragment to its layout. The constructor stores the required LinearLayout
 * in layoutList and the spacing_2 size in pixels in spacing2. unbind clears the view field and the
 * stored target.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class PromotionsSlideFragment_ViewBinding implements Unbinder {
  private PromotionsSlideFragment target;

  @UiThread
  public PromotionsSlideFragment_ViewBinding(PromotionsSlideFragment target, View source) {
    this.target = target;

    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.spacing2 = res.getDimensionPixelSize(R.dimen.spacing_2);
  }

  @Override
  public void unbind() {
    PromotionsSlideFragment target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutList = null;
  }
}

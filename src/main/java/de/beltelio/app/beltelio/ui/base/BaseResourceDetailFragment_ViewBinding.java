/*
 * Connects the views of a BaseResourceDetailFragment layout to its fields and routes the
 * background image's click to onPlayClicked; unbind undoes both. The constructor must run on the
 * UI thread with the inflated view as source, and unbind may be called only once.
 */
package de.beltelio.app.beltelio.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

/**
 * Butterknife view binding for {@link BaseResourceDetailFragment}
 */
public class BaseResourceDetailFragment_ViewBinding implements Unbinder {
  private BaseResourceDetailFragment target;

  /**
   * Holds the clickable background view so unbind can remove its listener; it stays null when the
   * layout lacks that view.
   */
  private View view2131362218;

  @UiThread
  public BaseResourceDetailFragment_ViewBinding(final BaseResourceDetailFragment target, View source) {
    this.target = target;

    target.layoutInfoBar = Utils.findRequiredViewAsType(source, R.id.layout_info_bar, "field 'layoutInfoBar'", LinearLayout.class);
    View view;
    view = source.findViewById(R.id.img_resource_background);
    target.imgResourceBackground = Utils.castView(view, R.id.img_resource_background, "field 'imgResourceBackground'", ImageView.class);
    // The listener is attached only when the optional view exists, and DebouncingOnClickListener
    // drops clicks that follow one another too quickly.
    if (view != null) {
      view2131362218 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPlayClicked();
        }
      });
    }
    target.imgRoundPlay = Utils.findOptionalViewAsType(source, R.id.img_round_play, "field 'imgRoundPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseResourceDetailFragment target = this.target;
    // Because the first call clears target, a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutInfoBar = null;
    target.imgResourceBackground = null;
    target.imgRoundPlay = null;

    if (view2131362218 != null) {
      view2131362218.setOnClickListener(null);
      view2131362218 = null;
    }
  }
}

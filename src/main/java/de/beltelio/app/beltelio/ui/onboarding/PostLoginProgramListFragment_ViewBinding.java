/*
 * Connects the program list fragment to its layout: finds the pager and indicator views and
 * resolves the page margin dimension to pixels. unbind drops the view references so the fragment
 * stops holding views after they are gone.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.CircleViewIndicator;

public class PostLoginProgramListFragment_ViewBinding implements Unbinder {
  private PostLoginProgramListFragment target;

  @UiThread
  public PostLoginProgramListFragment_ViewBinding(PostLoginProgramListFragment target,
      View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleViewIndicator.class);
    // Resolved once at bind time; as a plain int it is not cleared in unbind.
    target.pagerMargin = source.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_24);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostLoginProgramListFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
  }
}

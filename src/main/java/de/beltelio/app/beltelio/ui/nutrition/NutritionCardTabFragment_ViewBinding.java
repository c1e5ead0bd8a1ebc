/*
 * Binds the nutrition card tab screen into a NutritionCardTabFragment: a ViewPager, a
 * CircleViewIndicator, a toolbar and a subtitle text. Nothing here links the indicator to the
 * pager; the binding only assigns the four fields and nulls them in unbind.
 */
package de.beltelio.app.beltelio.ui.nutrition;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.CircleViewIndicator;

public final class NutritionCardTabFragment_ViewBinding implements Unbinder {
    private NutritionCardTabFragment target;

    @UiThread
    public NutritionCardTabFragment_ViewBinding(NutritionCardTabFragment target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        // This lookup only checks that the view under R.id.indicator is a CircleViewIndicator. Any
        // other view type there makes binding fail with an exception naming 'indicator'.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleViewIndicator.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NutritionCardTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.indicator = null;
        target.toolbar = null;
        target.txtSubtitle = null;
    }
}

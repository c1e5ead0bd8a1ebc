/*
 * Binds the shared header views of a NutritionSwipeFragment: the app bar, the background and
 * header images, and the gradient. It also reads an image offset in pixels. The class is open so
 * that subclass bindings can call this constructor first and this unbind last. @CallSuper marks
 * that overrides must call it.
 */
package de.beltelio.app.beltelio.ui.nutrition;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class NutritionSwipeFragment_ViewBinding implements Unbinder {
    private NutritionSwipeFragment target;

    @UiThread
    public NutritionSwipeFragment_ViewBinding(NutritionSwipeFragment target, View source) {
        this.target = target;

        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
        target.imgHeaderBackground = Utils.findRequiredViewAsType(source, R.id.img_header_background, "field 'imgHeaderBackground'", ImageView.class);
        target.viewGradient = Utils.findRequiredView(source, R.id.view_gradient, "field 'viewGradient'");

        Resources res = source.getContext().getResources();
        // The offset is stored as whole pixels and stays set after unbind, since only view
        // references are cleared.
        target.imageOffset = res.getDimensionPixelSize(R.dimen.spacing_120);
    }

    @Override
    @CallSuper
    public void unbind() {
        NutritionSwipeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // NutritionPlateRulesFragment_ViewBinding calls this after clearing its own fields.
        this.target = null;

        target.appbar = null;
        target.imgBackground = null;
        target.imgHeaderBackground = null;
        target.viewGradient = null;
    }
}

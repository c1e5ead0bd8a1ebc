/*
 * Reads three dimension resources into a BaseRecipeLayout as whole pixel values; it binds no
 * views, so unbind has nothing to release.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import de.beltelio.app.beltelio.R;

@SuppressWarnings("FieldCanBeLocal")
public class BaseRecipeLayout_ViewBinding implements Unbinder {

    @UiThread
    public BaseRecipeLayout_ViewBinding(BaseRecipeLayout target) {
        // The layout itself supplies the context.
        this(target, target.getContext());
    }

    @Deprecated
    @UiThread
    public BaseRecipeLayout_ViewBinding(BaseRecipeLayout target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public BaseRecipeLayout_ViewBinding(BaseRecipeLayout target, Context context) {
        Resources res = context.getResources();
        // getDimensionPixelSize converts the dimension to pixels for the current density and
        // rounds it to an int.
        target.mediumSpacing = res.getDimensionPixelSize(R.dimen.spacing_8);
        target.largeSpacing = res.getDimensionPixelSize(R.dimen.material_margin);
        target.contentTextSize = res.getDimensionPixelSize(R.dimen.recipe_text_content);
    }

    /**
     * Empty, but marked CallSuper so that subclasses which release their own fields end by calling
     * it.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}

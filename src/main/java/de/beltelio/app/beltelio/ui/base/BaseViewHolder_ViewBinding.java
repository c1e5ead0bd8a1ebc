/*
 * Fills a BaseViewHolder's spacing and text-size fields with pixel sizes read from dimension
 * resources, so every holder shares the same measurements. The View constructor only forwards its
 * Context, and unbind has nothing to clear because only int values are assigned.
 */
package de.beltelio.app.beltelio.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import de.beltelio.app.beltelio.R;

public class BaseViewHolder_ViewBinding implements Unbinder {
    @Deprecated
    @UiThread
    public BaseViewHolder_ViewBinding(BaseViewHolder target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public BaseViewHolder_ViewBinding(BaseViewHolder target, Context context) {
        final Resources res = context.getResources();
        target.mediumSpacing = res.getDimensionPixelSize(R.dimen.spacing_8);
        target.largeSpacing = res.getDimensionPixelSize(R.dimen.spacing_16);
        target.contentTextSize = res.getDimensionPixelSize(R.dimen.text_14);
        target.elementTextSize = res.getDimensionPixelSize(R.dimen.text_16);
    }

    /**
     * Subclass bindings call this after nulling their own view fields.
     */
    @CallSuper
    @Override
    public void unbind() {
    }
}

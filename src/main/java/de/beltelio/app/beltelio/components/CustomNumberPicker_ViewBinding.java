/*
 * Fills CustomNumberPicker's itemHeight with the item_picker_height dimension from the context's
 * resources; the constructors taking the target alone or a source view both delegate to the
 * context form.
 */
package de.beltelio.app.beltelio.components;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import de.beltelio.app.beltelio.R;

public class CustomNumberPicker_ViewBinding implements Unbinder {
    @UiThread
    public CustomNumberPicker_ViewBinding(CustomNumberPicker target) {
        this(target, target.getContext());
    }

    @Deprecated
    @UiThread
    public CustomNumberPicker_ViewBinding(CustomNumberPicker target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public CustomNumberPicker_ViewBinding(CustomNumberPicker target, Context context) {
        Resources res = context.getResources();
        // getDimensionPixelSize rounds the dimension to whole pixels.
        target.itemHeight = res.getDimensionPixelSize(R.dimen.item_picker_height);
    }

    @Override
    @CallSuper public void unbind() {
    }
}

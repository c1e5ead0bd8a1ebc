/*
 * Binds the single title TextView of SubHeaderViewHolder by id and clears it on unbind. A missing
 * or non-TextView title throws while binding, and unbinding twice throws IllegalStateException.
 */
package de.beltelio.app.beltelio.ui.profile.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class SubHeaderViewHolder_ViewBinding implements Unbinder {
    private SubHeaderViewHolder target;

    @UiThread
    public SubHeaderViewHolder_ViewBinding(SubHeaderViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        SubHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
    }
}

/*
 * Connects BaseResourceDetailActivity's view fields to views found under a root view and routes
 * clicks on the floating play button to onFloatingPlayClicked. Optional fields are left null when
 * their view is missing, while toolbar and appbar must be present. unbind clears every field and
 * the click listener, and it may run only once.
 */
package de.beltelio.app.beltelio.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BaseResourceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    private BaseResourceDetailActivity target;

    /**
     * Remembered so that unbind can detach the click listener it installed.
     */
    private View view7f0a0055;

    @UiThread
    public BaseResourceDetailActivity_ViewBinding(BaseResourceDetailActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseResourceDetailActivity_ViewBinding(final BaseResourceDetailActivity target, View source) {
        this.target = target;

        View view;
        target.imgResourceBackground = Utils.findOptionalViewAsType(source, R.id.img_resource_background, "field 'imgResourceBackground'", ImageView.class);
        target.resourceTitle = Utils.findOptionalViewAsType(source, R.id.resource_title, "field 'resourceTitle'", TextView.class);
        // A required lookup throws when the id is absent, naming the field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.tabletContent = Utils.findOptionalViewAsType(source, R.id.tablet_content, "field 'tabletContent'", LinearLayout.class);
        // A plain lookup, so a layout without the button leaves the field null and installs no
        // listener.
        view = source.findViewById(R.id.btn_floating_play);
        target.btnFloatingPlay = Utils.castView(view, R.id.btn_floating_play, "field 'btnFloatingPlay'", FloatingActionButton.class);
        if (view != null) {
            view7f0a0055 = view;
            // The debouncing listener lets through only the first of several rapid clicks.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onFloatingPlayClicked();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseResourceDetailActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgResourceBackground = null;
        target.resourceTitle = null;
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.tabletContent = null;
        target.btnFloatingPlay = null;

        // The listener is detached only if a button was found at bind time.
        if (view7f0a0055 != null) {
            view7f0a0055.setOnClickListener(null);
            view7f0a0055 = null;
        }
    }
}

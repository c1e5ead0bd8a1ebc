/*
 * Binds a DrawerActivity's navigation view, drawer layout and toolbar by looking them up in a
 * source view, by default the window's decor view, and nulls them again on unbind. unbind may run
 * once per binding; a second call throws because the target reference is already cleared.
 */
package de.beltelio.app.beltelio.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class DrawerActivity_ViewBinding implements Unbinder {
    private DrawerActivity target;

    @UiThread
    public DrawerActivity_ViewBinding(DrawerActivity target) {
        // The decor view is the root of the whole window, so views anywhere in the activity are
        // found; the content must already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrawerActivity_ViewBinding(DrawerActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationView = null;
        target.drawerLayout = null;
        target.toolbar = null;
    }
}

/*
 * Binds ShoppingListActivity's view fields from a root view after the drawer base binding has
 * bound its own. The tab strip is required, so a layout without it fails at bind time; the other
 * five views are looked up as optional and stay null when absent. unbind clears every field it set
 * and then lets the base binding clean up. A second unbind throws.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.DrawerActivity_ViewBinding;

public class ShoppingListActivity_ViewBinding extends DrawerActivity_ViewBinding {
    private ShoppingListActivity target;

    @UiThread
    public ShoppingListActivity_ViewBinding(ShoppingListActivity target) {
        // With no explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingListActivity_ViewBinding(ShoppingListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.collapsingToolbar = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findOptionalViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.imgBackground = Utils.findOptionalViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
        target.collapsibleBackground = Utils.findOptionalViewAsType(source, R.id.collapsible_background, "field 'collapsibleBackground'", PercentRelativeLayout.class);
        target.textShoppingListTitle = Utils.findOptionalViewAsType(source, R.id.txt_shopping_list_title, "field 'textShoppingListTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ShoppingListActivity target = this.target;
        // Clearing target first makes any later unbind call fail with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.imgBackground = null;
        target.collapsibleBackground = null;
        target.textShoppingListTitle = null;

        // The base binding's fields are released only after this class's own fields.
        super.unbind();
    }
}

/*
 * Binds RecipesActivity's tab bar and overlap dimension on top of the ListActivity bindings, and
 * clears the tab reference on unbind. The one-argument constructor uses the window's decor view as
 * the search root.
 */
package de.beltelio.app.beltelio.ui.recipes.list;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.list.ListActivity_ViewBinding;

public class RecipesActivity_ViewBinding extends ListActivity_ViewBinding {
    private RecipesActivity target;

    @UiThread
    public RecipesActivity_ViewBinding(RecipesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecipesActivity_ViewBinding(RecipesActivity target, View source) {
        super(target, source);

        this.target = target;

        // Fails at bind time if R.id.tabs is absent or is not a TabLayout.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.maxTabTranslationY = source.getContext().getResources().getDimensionPixelSize(R.dimen.overlap_toolbar_two_rows);
    }

    @Override
    public void unbind() {
        RecipesActivity target = this.target;
        // A second unbind throws. Target is nulled before its fields are cleared, so this binding
        // cannot be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;

        super.unbind();
    }
}

/*
 * Binds a ListActivity's views from a source view and wires its clear-filter button to the
 * activity's click handler, after the parent drawer binding has run through super. The collapsing
 * toolbar, app bar, slogan and header background are optional lookups that leave the field null
 * when the layout lacks that id. The clear-filter button is required, so a missing id makes the
 * lookup throw. unbind clears this class's fields and listener before handing off to the parent,
 * and a second call throws.
 */
package de.beltelio.app.beltelio.ui.base.list;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.DrawerActivity_ViewBinding;

public class ListActivity_ViewBinding extends DrawerActivity_ViewBinding {
  private ListActivity target;

  private View clearFilterView;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // Uses the window's decor view as the source, so the whole activity hierarchy is searched for
    // each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    // The parent binding runs first, so the drawer fields are set before the list fields below.
    super(target, source);

    this.target = target;

    target.collapsingToolbar = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findOptionalViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clear_filter, "field 'clearFilter' and method 'onClearFilterClick'");
    target.clearFilter = Utils.castView(view, R.id.clear_filter, "field 'clearFilter'", Button.class);
    // The view is kept here so unbind can detach the listener after target.clearFilter has been
    // nulled.
    clearFilterView = view;
    // The debouncing listener collapses rapid repeated taps into a single onClearFilterClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearFilterClick();
      }
    });
    target.slogan = Utils.findOptionalViewAsType(source, R.id.slogan, "field 'slogan'", TextView.class);
    target.backgroundHeader = Utils.findOptionalViewAsType(source, R.id.img_program_background, "field 'backgroundHeader'", ImageView.class);
    // Read in pixels from a dimension resource; it is a plain int holding no view, so unbind
    // leaves it as is.
    target.filterWidth = source.getContext().getResources().getDimensionPixelSize(R.dimen.landscape_filter_width);
  }

  @Override
  public void unbind() {
    ListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.appbar = null;
    target.clearFilter = null;
    target.slogan = null;
    target.backgroundHeader = null;

    clearFilterView.setOnClickListener(null);
    clearFilterView = null;

    // The parent's bindings are released only after this class's own fields and listener are
    // cleared.
    super.unbind();
  }
}

/*
 * Binds RecipeDetailFragment's required main layout and the scroll section height, read from the
 * same dimension the activity uses, and unbind clears the layout reference once.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class RecipeDetailFragment_ViewBinding implements Unbinder {
  private RecipeDetailFragment target;

  @UiThread
  public RecipeDetailFragment_ViewBinding(RecipeDetailFragment target, View source) {
    this.target = target;

    // Required lookup: binding fails if the layout has no layout_main.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.scrollSectionHeight = res.getDimensionPixelSize(R.dimen.recipe_scroll_section_height);
  }

  @Override
  public void unbind() {
    RecipeDetailFragment target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
  }
}

/*
 * Binds the required section title and divider of a ShoppingLimitReached straight from the item
 * view. On unbind it clears both before the base binding releases its part.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class ShoppingLimitReached_ViewBinding extends BaseViewHolder_ViewBinding {
  private ShoppingLimitReached target;

  @UiThread
  public ShoppingLimitReached_ViewBinding(ShoppingLimitReached target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Required lookup that throws if the layout lacks the title id.
    target.txtSectionTitle = Utils.findRequiredViewAsType(source, R.id.txt_section_title, "field 'txtSectionTitle'", TextView.class);
    // Bound as a plain View because only its visibility is changed.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    ShoppingLimitReached target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSectionTitle = null;
    target.viewDivider = null;

    super.unbind();
  }
}

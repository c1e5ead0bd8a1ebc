/*
 * Binds the optional section title of a BaseShoppingElement from its item view and releases it in
 * unbind. Subclass bindings call this constructor first and this unbind last.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class BaseShoppingElement_ViewBinding extends BaseViewHolder_ViewBinding {
  private BaseShoppingElement target;

  @UiThread
  public BaseShoppingElement_ViewBinding(BaseShoppingElement target, View source) {
    super(target, source.getContext());

    this.target = target;

    // The optional lookup leaves the field null when the layout has no such id, where a required
    // lookup would throw.
    target.txtSectionTitle = Utils.findOptionalViewAsType(source, R.id.txt_section_title, "field 'txtSectionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseShoppingElement target = this.target;
    // A second unbind fails fast, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSectionTitle = null;

    super.unbind();
  }
}

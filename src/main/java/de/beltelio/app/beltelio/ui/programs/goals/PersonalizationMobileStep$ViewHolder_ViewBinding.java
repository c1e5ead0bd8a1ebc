/*
 * Connects the four views of a personalization list row to the fields of a
 * PersonalizationMobileStep.ViewHolder by resource id. Unbind sets those fields back to null and
 * then hands over to the base binding, which received the row's context.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class PersonalizationMobileStep$ViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private PersonalizationMobileStep.ViewHolder target;

  @UiThread
  public PersonalizationMobileStep$ViewHolder_ViewBinding(PersonalizationMobileStep.ViewHolder target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is of another class; the
    // quoted field name appears in that error.
    target.chkItemSelector = Utils.findRequiredViewAsType(source, R.id.chk_item_selector, "field 'chkItemSelector'", CheckBox.class);
    target.imgExpand = Utils.findRequiredViewAsType(source, R.id.img_expand, "field 'imgExpand'", ImageView.class);
    target.layoutExpandable = Utils.findRequiredViewAsType(source, R.id.layout_expandable, "field 'layoutExpandable'", LinearLayout.class);
    target.txtExpandableTitle = Utils.findRequiredViewAsType(source, R.id.txt_expandable_title, "field 'txtExpandableTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalizationMobileStep.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chkItemSelector = null;
    target.imgExpand = null;
    target.layoutExpandable = null;
    target.txtExpandableTitle = null;

    // The base unbind runs last, after this class has cleared its own four fields.
    super.unbind();
  }
}

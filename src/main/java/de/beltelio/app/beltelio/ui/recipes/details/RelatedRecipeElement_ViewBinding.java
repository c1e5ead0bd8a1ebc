/*
 * Looks up the title, details and favourite views of a RelatedRecipeElement in its source view and
 * stores them in the element's fields, after the parent binding has bound its own views. Unbind
 * reverses this, nulling these fields before the parent's.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class RelatedRecipeElement_ViewBinding extends BaseRecipeDetailElement_ViewBinding {
  private RelatedRecipeElement target;

  @UiThread
  public RelatedRecipeElement_ViewBinding(RelatedRecipeElement target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the given
    // type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", TextView.class);
    target.imgFavourite = Utils.findRequiredViewAsType(source, R.id.img_favourite, "field 'imgFavourite'", ImageView.class);
  }

  @Override
  public void unbind() {
    RelatedRecipeElement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDetails = null;
    target.imgFavourite = null;

    super.unbind();
  }
}

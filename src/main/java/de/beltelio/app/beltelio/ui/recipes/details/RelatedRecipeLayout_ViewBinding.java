/*
 * Finds the RecyclerView of a RelatedRecipeLayout in the source view and stores it in the layout's
 * field. Unbind nulls that field before the parent binding clears its own.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class RelatedRecipeLayout_ViewBinding extends BaseRecipeLayout_ViewBinding {
  private RelatedRecipeLayout target;

  @UiThread
  public RelatedRecipeLayout_ViewBinding(RelatedRecipeLayout target) {
    this(target, target);
  }

  @UiThread
  public RelatedRecipeLayout_ViewBinding(RelatedRecipeLayout target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.moreRecipesList = Utils.findRequiredViewAsType(source, R.id.list_more_recipes, "field 'moreRecipesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RelatedRecipeLayout target = this.target;
    // A second unbind fails here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreRecipesList = null;

    super.unbind();
  }
}

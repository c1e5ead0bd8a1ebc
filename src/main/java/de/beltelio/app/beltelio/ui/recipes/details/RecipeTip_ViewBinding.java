/*
 * Binds the tip text and card views of a RecipeTip to its fields, and clears them again on unbind.
 * The parent binding is built first from the source's context, and unbind clears this level before
 * calling the parent's.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class RecipeTip_ViewBinding extends BaseRecipeLayout_ViewBinding {
  private RecipeTip target;

  @UiThread
  public RecipeTip_ViewBinding(RecipeTip target) {
    // The tip is its own view, so it is also the source in which the child views are looked up.
    this(target, target);
  }

  @UiThread
  public RecipeTip_ViewBinding(RecipeTip target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
    target.tipCard = Utils.findRequiredViewAsType(source, R.id.tip_card, "field 'tipCard'", CardView.class);
  }

  @Override
  public void unbind() {
    RecipeTip target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipText = null;
    target.tipCard = null;

    super.unbind();
  }
}

/*
 * Binds a RecipeSuggestionsFragment to its layout. The recipe RecyclerView goes into listRecipe, a
 * debounced click on the show-more text calls onShowMoreClick$app_mobileRelease, and spacing2
 * receives the spacing_2 size in pixels. unbind clears the view field, detaches the listener and
 * may run only once.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class RecipeSuggestionsFragment_ViewBinding implements Unbinder {
  private RecipeSuggestionsFragment target;

  private View txtShowMore;

  @UiThread
  public RecipeSuggestionsFragment_ViewBinding(final RecipeSuggestionsFragment target, View source) {
    this.target = target;

    target.listRecipe = Utils.findRequiredViewAsType(source, R.id.list_recipe, "field 'listRecipe'", RecyclerView.class);
    View view;
    // The description string only appears in the exception thrown when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.txt_show_more, "method 'onShowMoreClick$app_mobileRelease'");
    txtShowMore = view;
    // Debouncing drops rapid repeat taps, so a double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMoreClick$app_mobileRelease();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.spacing2 = res.getDimensionPixelSize(R.dimen.spacing_2);
  }

  @Override
  public void unbind() {
    RecipeSuggestionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecipe = null;

    txtShowMore.setOnClickListener(null);
    txtShowMore = null;
  }
}

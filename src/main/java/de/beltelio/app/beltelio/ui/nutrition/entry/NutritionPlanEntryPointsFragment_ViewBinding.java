/*
 * Binds the fragment's listActions field to the RecyclerView with id list_actions under the given
 * root, and clears it on unbind. The lookup throws if the id is missing or the view is not a
 * RecyclerView; unbind may run only once.
 */
package de.beltelio.app.beltelio.ui.nutrition.entry;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class NutritionPlanEntryPointsFragment_ViewBinding implements Unbinder {
  private NutritionPlanEntryPointsFragment target;

  @UiThread
  public NutritionPlanEntryPointsFragment_ViewBinding(NutritionPlanEntryPointsFragment target,
      View source) {
    this.target = target;

    target.listActions = Utils.findRequiredViewAsType(source, R.id.list_actions, "field 'listActions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NutritionPlanEntryPointsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listActions = null;
  }
}

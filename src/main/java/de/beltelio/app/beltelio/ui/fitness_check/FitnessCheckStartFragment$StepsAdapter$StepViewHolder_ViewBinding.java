/*
 * Binds the step row's title TextView into its view holder and clears it again on unbind. Binding
 * fails with an exception if the row layout has no title_item view.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class FitnessCheckStartFragment$StepsAdapter$StepViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private FitnessCheckStartFragment.StepsAdapter.StepViewHolder target;

  @UiThread
  public FitnessCheckStartFragment$StepsAdapter$StepViewHolder_ViewBinding(
      FitnessCheckStartFragment.StepsAdapter.StepViewHolder target, View source) {
    // The base class receives only the context of the row view.
    super(target, source.getContext());

    this.target = target;

    target.titleItem = Utils.findRequiredViewAsType(source, R.id.title_item, "field 'titleItem'", TextView.class);
  }

  @Override
  public void unbind() {
    FitnessCheckStartFragment.StepsAdapter.StepViewHolder target = this.target;
    // Unbinding twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleItem = null;

    super.unbind();
  }
}

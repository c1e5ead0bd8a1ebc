/*
 * Binds one bottom-graph row to its BottomGraphViewHolder. It first hands the holder and the row's
 * context to the base holder binding, then stores the required current and previous progress bars
 * and the title. unbind nulls these three fields and then defers to the base unbind, throwing if
 * called twice.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class BaseFitnessCheckResultFragment$BottomGraphAdapter$BottomGraphViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private BaseFitnessCheckResultFragment.BottomGraphAdapter.BottomGraphViewHolder target;

  @UiThread
  public BaseFitnessCheckResultFragment$BottomGraphAdapter$BottomGraphViewHolder_ViewBinding(BaseFitnessCheckResultFragment.BottomGraphAdapter.BottomGraphViewHolder target,
      View source) {
    // The parent binding receives only the row view's context, not the view itself.
    super(target, source.getContext());

    this.target = target;

    target.currentProgress = Utils.findRequiredViewAsType(source, R.id.current_progress, "field 'currentProgress'", ProgressBar.class);
    target.previousProgress = Utils.findRequiredViewAsType(source, R.id.previous_progress, "field 'previousProgress'", ProgressBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseFitnessCheckResultFragment.BottomGraphAdapter.BottomGraphViewHolder target = this.target;
    // The target is cleared before the holder's views, so a repeated call stops here without
    // touching them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentProgress = null;
    target.previousProgress = null;
    target.textTitle = null;

    super.unbind();
  }
}

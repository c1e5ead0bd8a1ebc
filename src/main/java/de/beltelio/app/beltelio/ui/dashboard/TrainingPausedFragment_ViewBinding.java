/*
 * Binds a TrainingPausedFragment to its layout. listProgramList gets the required program_list
 * RecyclerView and spacing2 gets the spacing_2 dimension in pixels. unbind nulls the list field
 * and can run only once.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class TrainingPausedFragment_ViewBinding implements Unbinder {
  private TrainingPausedFragment target;

  @UiThread
  public TrainingPausedFragment_ViewBinding(TrainingPausedFragment target, View source) {
    this.target = target;

    target.listProgramList = Utils.findRequiredViewAsType(source, R.id.program_list, "field 'listProgramList'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once, at binding time, from the layout's context, so the value follows that
    // context's configuration.
    target.spacing2 = res.getDimensionPixelSize(R.dimen.spacing_2);
  }

  @Override
  public void unbind() {
    TrainingPausedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listProgramList = null;
  }
}

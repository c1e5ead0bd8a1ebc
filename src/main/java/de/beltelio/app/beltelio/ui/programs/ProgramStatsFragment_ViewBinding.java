/*
 * Binds two required ProgramStatsView entries, layout_program_1 and layout_program_2, into one
 * list field of ProgramStatsFragment in that order, and nulls it on unbind. A missing view or a
 * wrong type throws during binding, and a second unbind throws.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class ProgramStatsFragment_ViewBinding implements Unbinder {
  private ProgramStatsFragment target;

  @UiThread
  public ProgramStatsFragment_ViewBinding(ProgramStatsFragment target, View source) {
    this.target = target;

    target.layoutPrograms = Utils.listOf(
        Utils.<ProgramStatsView>findRequiredViewAsType(source, R.id.layout_program_1, "field 'layoutPrograms'", ProgramStatsView.class),
        Utils.<ProgramStatsView>findRequiredViewAsType(source, R.id.layout_program_2, "field 'layoutPrograms'", ProgramStatsView.class));
  }

  @Override
  public void unbind() {
    ProgramStatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPrograms = null;
  }
}

/*
 * Extends the ChartFragment binding with the calories page's views. The constructor lets the base
 * binding run first, then finds the calories view, texts, empty state and programs button, and
 * sends debounced clicks on the button to target.goToPrograms. unbind clears these fields, removes
 * the listener and then hands over to the base unbind.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.custom.CaloriesView;

public class CaloriesFragment_ViewBinding extends ChartFragment_ViewBinding {
  private CaloriesFragment target;

  /**
   * The clicked view is kept so unbind can detach its listener.
   */
  private View viewGoToPrograms;

  @UiThread
  public CaloriesFragment_ViewBinding(final CaloriesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.caloriesView = Utils.findRequiredViewAsType(source, R.id.caloriesView, "field 'caloriesView'", CaloriesView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    // A single lookup serves both the field and the click handler; castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.go_to_programs, "field 'goToPrograms' and method 'goToPrograms'");
    target.goToPrograms = Utils.castView(view, R.id.go_to_programs, "field 'goToPrograms'", Button.class);
    viewGoToPrograms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToPrograms();
      }
    });
  }

  @Override
  public void unbind() {
    CaloriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caloriesView = null;
    target.title = null;
    target.description = null;
    target.empty = null;
    target.goToPrograms = null;

    // Detaching the listener stops later clicks from reaching the released fragment.
    viewGoToPrograms.setOnClickListener(null);
    viewGoToPrograms = null;

    // The base unbind runs last, after this class's own null check, so a repeated call throws
    // before touching the base fields.
    super.unbind();
  }
}

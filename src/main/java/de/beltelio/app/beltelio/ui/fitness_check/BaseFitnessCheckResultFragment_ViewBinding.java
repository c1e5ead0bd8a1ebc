/*
 * Connects a BaseFitnessCheckResultFragment to its inflated layout by looking up each id under the
 * source view and storing it in the fragment's matching field. Every lookup except text_last_date
 * is required, so a layout lacking any of the other ids fails while binding. The typed lookups
 * also require each view to be of the stated class. unbind nulls every field set here and throws
 * on a second call, and because of @CallSuper, overrides must call it.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BaseFitnessCheckResultFragment_ViewBinding implements Unbinder {
  private BaseFitnessCheckResultFragment target;

  /**
   * The only constructor takes the root view explicitly. The raw target type lets one binding
   * serve every CONTROLLER type.
   */
  @UiThread
  public BaseFitnessCheckResultFragment_ViewBinding(BaseFitnessCheckResultFragment target,
      View source) {
    this.target = target;

    target.bottomGraph = Utils.findRequiredViewAsType(source, R.id.bottom_graph, "field 'bottomGraph'", RecyclerView.class);
    target.textSubLineHeader = Utils.findRequiredViewAsType(source, R.id.text_sub_line_header, "field 'textSubLineHeader'", TextView.class);
    target.textBottomChartHeader = Utils.findRequiredViewAsType(source, R.id.text_bottom_chart_header, "field 'textBottomChartHeader'", TextView.class);
    // Any layout may omit this view; a missing one yields null, which is why refreshUI and
    // changeColors test the field before use.
    target.textLastDate = Utils.findOptionalViewAsType(source, R.id.text_last_date, "field 'textLastDate'", TextView.class);
    target.textLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'textLevel'", TextView.class);
    target.textMotivationalText = Utils.findRequiredViewAsType(source, R.id.text_motivational_text, "field 'textMotivationalText'", TextView.class);
    target.chartFitnessContainer = Utils.findRequiredViewAsType(source, R.id.chart_fitness_container, "field 'chartFitnessContainer'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_container, "field 'nestedScrollView'", NestedScrollView.class);
    target.textLevelExpert = Utils.findRequiredViewAsType(source, R.id.text_level_expert, "field 'textLevelExpert'", TextView.class);
    target.textLevelAdvanced = Utils.findRequiredViewAsType(source, R.id.text_level_advanced, "field 'textLevelAdvanced'", TextView.class);
    target.textLevelMedium = Utils.findRequiredViewAsType(source, R.id.text_level_medium, "field 'textLevelMedium'", TextView.class);
    target.textLevelBeginner = Utils.findRequiredViewAsType(source, R.id.text_level_beginner, "field 'textLevelBeginner'", TextView.class);
    // Reference lines are bound as plain View, so any view class is accepted. The fragment later
    // casts referenceLineExpert's layout params to LinearLayout.LayoutParams, which ties that line
    // to a LinearLayout parent.
    target.referenceLineExpert = Utils.findRequiredView(source, R.id.reference_line_expert, "field 'referenceLineExpert'");
    target.referenceLineAdvanced = Utils.findRequiredView(source, R.id.reference_line_advanced, "field 'referenceLineAdvanced'");
    target.referenceLineMedium = Utils.findRequiredView(source, R.id.reference_line_medium, "field 'referenceLineMedium'");
    target.referenceLineBeginner = Utils.findRequiredView(source, R.id.reference_line_beginner, "field 'referenceLineBeginner'");
    // buttonStart and containerLegends are package-private in the fragment, and this binding can
    // set them because it is in the same package.
    target.buttonStart = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'buttonStart'", Button.class);
    target.containerLegends = Utils.findRequiredViewAsType(source, R.id.container_legends, "field 'containerLegends'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled. After
    // this the fragment's view fields must not be used until a new binding runs.
    BaseFitnessCheckResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomGraph = null;
    target.textSubLineHeader = null;
    target.textBottomChartHeader = null;
    target.textLastDate = null;
    target.textLevel = null;
    target.textMotivationalText = null;
    target.chartFitnessContainer = null;
    target.nestedScrollView = null;
    target.textLevelExpert = null;
    target.textLevelAdvanced = null;
    target.textLevelMedium = null;
    target.textLevelBeginner = null;
    target.referenceLineExpert = null;
    target.referenceLineAdvanced = null;
    target.referenceLineMedium = null;
    target.referenceLineBeginner = null;
    target.buttonStart = null;
    target.containerLegends = null;
  }
}

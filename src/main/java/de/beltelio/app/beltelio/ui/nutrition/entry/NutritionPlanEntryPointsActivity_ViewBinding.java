/*
 * Connects NutritionPlanEntryPointsActivity's view fields and click handlers to the views in its
 * layout, and undoes that on unbind. The constructor looks up each id under a root view and
 * assigns the result to the matching activity field, failing when a required id is missing. Three
 * views also get click listeners that forward to activity methods. unbind may run at most once; it
 * nulls the fields and detaches those three listeners, using private View fields kept for that
 * purpose.
 */
package de.beltelio.app.beltelio.ui.nutrition.entry;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.custom.ProgressCircleView;

public final class NutritionPlanEntryPointsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NutritionPlanEntryPointsActivity target;

  /**
   * This and the next two fields keep the clickable views, so unbind can still remove their
   * listeners after the activity's own fields are nulled.
   */
  private View layoutPrevView;

  private View layoutNextView;

  private View closeView;

  @UiThread
  public NutritionPlanEntryPointsActivity_ViewBinding(NutritionPlanEntryPointsActivity target) {
    // Uses the window's decor view as the search root, so every view in the window can be found,
    // including the framework content container.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NutritionPlanEntryPointsActivity_ViewBinding(final NutritionPlanEntryPointsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field and method from this description, if the id
    // is absent. The same view serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.layout_prev, "field 'layoutPrev' and method 'onBtnPrevClicked'");
    // castView fails if the view is not a FrameLayout, instead of assigning a view of the wrong
    // type.
    target.layoutPrev = Utils.castView(view, R.id.layout_prev, "field 'layoutPrev'", FrameLayout.class);
    layoutPrevView = view;
    // The debouncing listener suppresses a click that arrives while a previous click is still
    // being handled, so a rapid double tap calls onBtnPrevClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPrevClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_next, "field 'layoutNext' and method 'onBtnNextClicked'");
    target.layoutNext = Utils.castView(view, R.id.layout_next, "field 'layoutNext'", FrameLayout.class);
    layoutNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
    target.btnPrev = Utils.findRequiredViewAsType(source, R.id.btn_prev, "field 'btnPrev'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ImageView.class);
    target.imgPrev = Utils.findRequiredViewAsType(source, R.id.img_prev, "field 'imgPrev'", ImageView.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
    target.txtCurrentDate = Utils.findRequiredViewAsType(source, R.id.txt_current_date, "field 'txtCurrentDate'", TextView.class);
    target.txtZone = Utils.findRequiredViewAsType(source, R.id.txt_zone, "field 'txtZone'", TextView.class);
    target.txtAverage = Utils.findRequiredViewAsType(source, R.id.txt_average, "field 'txtAverage'", TextView.class);
    target.progressPoints = Utils.findRequiredViewAsType(source, R.id.progress_points, "field 'progressPoints'", ProgressCircleView.class);
    target.viewDateContainer = Utils.findRequiredView(source, R.id.view_date_container, "field 'viewDateContainer'");
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.viewGradient = Utils.findRequiredView(source, R.id.view_gradient, "field 'viewGradient'");
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Unlike the other lookups, this one is optional: if the layout lacks the id, the field
    // becomes null instead of an exception being thrown, so activity code must handle null.
    target.viewStartOfCurve = source.findViewById(R.id.view_start_of_curve);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.imgCurve = Utils.findRequiredViewAsType(source, R.id.img_curve, "field 'imgCurve'", ImageView.class);
    // android.R.id.content is the framework container that holds the activity's content view; it
    // can be found because the root is the decor view.
    target.viewContent = Utils.findRequiredView(source, android.R.id.content, "field 'viewContent'");
    target.layoutStarContainer = Utils.findRequiredViewAsType(source, R.id.layout_star_container, "field 'layoutStarContainer'", FrameLayout.class);
    target.imgNutritionClearZoneIndicator = Utils.findRequiredViewAsType(source, R.id.img_nutrition_clear_zone_indicator, "field 'imgNutritionClearZoneIndicator'", ImageView.class);
    // The close view is bound only as a click target; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NutritionPlanEntryPointsActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.layoutPrev = null;
    target.layoutNext = null;
    target.btnPrev = null;
    target.btnNext = null;
    target.imgPrev = null;
    target.imgNext = null;
    target.txtCurrentDate = null;
    target.txtZone = null;
    target.txtAverage = null;
    target.progressPoints = null;
    target.viewDateContainer = null;
    target.viewBackground = null;
    target.viewGradient = null;
    target.appbar = null;
    target.viewStartOfCurve = null;
    target.imgBackground = null;
    target.imgCurve = null;
    target.viewContent = null;
    target.layoutStarContainer = null;
    target.imgNutritionClearZoneIndicator = null;

    // Removing each listener breaks the reference from the view back to the activity, which the
    // anonymous listener holds.
    layoutPrevView.setOnClickListener(null);
    layoutPrevView = null;
    layoutNextView.setOnClickListener(null);
    layoutNextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

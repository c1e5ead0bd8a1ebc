/*
 * Binds the fitness-check result fragment layout, a FrameLayout root with a chart container, a
 * chart list, a legend row, four level lines, a scroll view and several text views, to typed
 * fields. Inflate creates the root and hands it to bind. Bind looks up each id in field-name
 * order, builds the binding only when all are present, and otherwise throws with the first missing
 * id's resource name. Ids come from the app module's R except scrollView, which comes from the
 * common module's R imported here.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.common.R;

public final class FragmentFitnessCheckResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutChartContainer;

  @NonNull
  public final LinearLayout layoutLegends;

  /**
   * The four lineLevel fields are plain View, so any view type carrying these ids satisfies bind,
   * unlike the typed fields.
   */
  @NonNull
  public final View lineLevelAdvanced;

  @NonNull
  public final View lineLevelBeginner;

  @NonNull
  public final View lineLevelExpert;

  @NonNull
  public final View lineLevelMedium;

  /**
   * Must be a RecyclerView; a view of another type under this id throws ClassCastException when
   * the lookup result is assigned.
   */
  @NonNull
  public final RecyclerView listChart;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtChartTitle;

  @NonNull
  public final TextView txtLastDate;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtLevelAdvanced;

  @NonNull
  public final TextView txtLevelBeginner;

  @NonNull
  public final TextView txtLevelExpert;

  @NonNull
  public final TextView txtLevelMedium;

  @NonNull
  public final TextView txtMotivation;

  @NonNull
  public final TextView txtYourLevelIs;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private FragmentFitnessCheckResultBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutChartContainer, @NonNull LinearLayout layoutLegends,
      @NonNull View lineLevelAdvanced, @NonNull View lineLevelBeginner,
      @NonNull View lineLevelExpert, @NonNull View lineLevelMedium,
      @NonNull RecyclerView listChart, @NonNull NestedScrollView scrollView,
      @NonNull TextView txtChartTitle, @NonNull TextView txtLastDate, @NonNull TextView txtLevel,
      @NonNull TextView txtLevelAdvanced, @NonNull TextView txtLevelBeginner,
      @NonNull TextView txtLevelExpert, @NonNull TextView txtLevelMedium,
      @NonNull TextView txtMotivation, @NonNull TextView txtYourLevelIs) {
    this.rootView = rootView;
    this.layoutChartContainer = layoutChartContainer;
    this.layoutLegends = layoutLegends;
    this.lineLevelAdvanced = lineLevelAdvanced;
    this.lineLevelBeginner = lineLevelBeginner;
    this.lineLevelExpert = lineLevelExpert;
    this.lineLevelMedium = lineLevelMedium;
    this.listChart = listChart;
    this.scrollView = scrollView;
    this.txtChartTitle = txtChartTitle;
    this.txtLastDate = txtLastDate;
    this.txtLevel = txtLevel;
    this.txtLevelAdvanced = txtLevelAdvanced;
    this.txtLevelBeginner = txtLevelBeginner;
    this.txtLevelExpert = txtLevelExpert;
    this.txtLevelMedium = txtLevelMedium;
    this.txtMotivation = txtMotivation;
    this.txtYourLevelIs = txtYourLevelIs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitnessCheckResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitnessCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // App-module layout, fully qualified because this file imports com.beltelio.common.R.
    View root = inflater.inflate(de.beltelio.app.beltelio.R.layout.fragment_fitness_check_result, parent, false);
    // inflate above used attachToRoot false so it returns the layout root; this branch attaches it
    // manually and needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessCheckResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookup order matches field-name order, so when layoutLegends and txtMotivation are both
      // missing, the error names layoutLegends.
      id = de.beltelio.app.beltelio.R.id.layoutChartContainer;
      FrameLayout layoutChartContainer = rootView.findViewById(id);
      if (layoutChartContainer == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.layoutLegends;
      LinearLayout layoutLegends = rootView.findViewById(id);
      if (layoutLegends == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.lineLevelAdvanced;
      // Found as a plain View, so only absence can fail this step, not the view's type.
      View lineLevelAdvanced = rootView.findViewById(id);
      if (lineLevelAdvanced == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.lineLevelBeginner;
      View lineLevelBeginner = rootView.findViewById(id);
      if (lineLevelBeginner == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.lineLevelExpert;
      View lineLevelExpert = rootView.findViewById(id);
      if (lineLevelExpert == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.lineLevelMedium;
      View lineLevelMedium = rootView.findViewById(id);
      if (lineLevelMedium == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.listChart;
      RecyclerView listChart = rootView.findViewById(id);
      if (listChart == null) {
        break missingId;
      }

      // Resolved from com.beltelio.common.R, not the app R; the layout must use that module's
      // scrollView id or bind throws here.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtChartTitle;
      TextView txtChartTitle = rootView.findViewById(id);
      if (txtChartTitle == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtLastDate;
      TextView txtLastDate = rootView.findViewById(id);
      if (txtLastDate == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtLevel;
      TextView txtLevel = rootView.findViewById(id);
      if (txtLevel == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtLevelAdvanced;
      TextView txtLevelAdvanced = rootView.findViewById(id);
      if (txtLevelAdvanced == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtLevelBeginner;
      TextView txtLevelBeginner = rootView.findViewById(id);
      if (txtLevelBeginner == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtLevelExpert;
      TextView txtLevelExpert = rootView.findViewById(id);
      if (txtLevelExpert == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtLevelMedium;
      TextView txtLevelMedium = rootView.findViewById(id);
      if (txtLevelMedium == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtMotivation;
      TextView txtMotivation = rootView.findViewById(id);
      if (txtMotivation == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtYourLevelIs;
      TextView txtYourLevelIs = rootView.findViewById(id);
      if (txtYourLevelIs == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast comes after all seventeen child lookups succeed,
      // so a wrong root type throws ClassCastException rather than the missing-id error.
      return new FragmentFitnessCheckResultBinding((FrameLayout) rootView, layoutChartContainer,
          layoutLegends, lineLevelAdvanced, lineLevelBeginner, lineLevelExpert, lineLevelMedium,
          listChart, scrollView, txtChartTitle, txtLastDate, txtLevel, txtLevelAdvanced,
          txtLevelBeginner, txtLevelExpert, txtLevelMedium, txtMotivation, txtYourLevelIs);
    }
    // The name printed is for the id of the failed lookup; if scrollView was the one missing, that
    // is the common module's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

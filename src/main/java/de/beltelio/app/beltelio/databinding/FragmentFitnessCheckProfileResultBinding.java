/*
 * Binds the profile result screen of the fitness check, whose root is a LinearLayout holding a
 * chart list in a frame, a legend layout, four plain level views with four matching text views,
 * several other text views, a scroll view, a toolbar and an included button layout. The inflate
 * overloads create the root and hand it to bind. bind resolves nineteen ids in a fixed order,
 * wraps the include in an IncludeFitnessCheckButtonBinding, and builds the binding only when every
 * id was found. Otherwise it throws a NullPointerException naming the first missing id. The fields
 * are final, so one binding keeps pointing at the same views for its whole life.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFitnessCheckProfileResultBinding implements ViewBinding {
  /**
   * Private root handed out by getRoot as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included button layout rather than the raw view; its children are
   * reached through this field.
   */
  @NonNull
  public final IncludeFitnessCheckButtonBinding includeFitnessCheckButton;

  @NonNull
  public final FrameLayout layoutChartContainer;

  @NonNull
  public final LinearLayout layoutLegends;

  /**
   * Typed as plain View, so only View members are available without a cast; the same holds for the
   * other three line fields.
   */
  @NonNull
  public final View lineLevelAdvanced;

  @NonNull
  public final View lineLevelBeginner;

  @NonNull
  public final View lineLevelExpert;

  @NonNull
  public final View lineLevelMedium;

  @NonNull
  public final RecyclerView listChart;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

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
   * Private; bind is the only caller, and it passes a non-null value for each of the nineteen
   * views plus the root.
   */
  private FragmentFitnessCheckProfileResultBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeFitnessCheckButtonBinding includeFitnessCheckButton,
      @NonNull FrameLayout layoutChartContainer, @NonNull LinearLayout layoutLegends,
      @NonNull View lineLevelAdvanced, @NonNull View lineLevelBeginner,
      @NonNull View lineLevelExpert, @NonNull View lineLevelMedium, @NonNull RecyclerView listChart,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView txtChartTitle, @NonNull TextView txtLastDate, @NonNull TextView txtLevel,
      @NonNull TextView txtLevelAdvanced, @NonNull TextView txtLevelBeginner,
      @NonNull TextView txtLevelExpert, @NonNull TextView txtLevelMedium,
      @NonNull TextView txtMotivation, @NonNull TextView txtYourLevelIs) {
    this.rootView = rootView;
    this.includeFitnessCheckButton = includeFitnessCheckButton;
    this.layoutChartContainer = layoutChartContainer;
    this.layoutLegends = layoutLegends;
    this.lineLevelAdvanced = lineLevelAdvanced;
    this.lineLevelBeginner = lineLevelBeginner;
    this.lineLevelExpert = lineLevelExpert;
    this.lineLevelMedium = lineLevelMedium;
    this.listChart = listChart;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitnessCheckProfileResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitnessCheckProfileResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflated root as the value passed to bind. The
    // parent is added to only afterwards and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fitness_check_profile_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessCheckProfileResultBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup; its id names it in the error.
    int id;
    // Each check that fails jumps past the return to the throw code below. For example, if only
    // txtMotivation is missing, all seventeen earlier lookups pass, id equals R.id.txtMotivation
    // at the break, and the message ends in id/txtMotivation.
    missingId: {
      id = R.id.includeFitnessCheckButton;
      // Looked up as a plain View because the id belongs to an include; the typed binding is
      // created next.
      View includeFitnessCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (includeFitnessCheckButton == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives the found view.
      IncludeFitnessCheckButtonBinding binding_includeFitnessCheckButton = IncludeFitnessCheckButtonBinding.bind(includeFitnessCheckButton);

      id = R.id.layoutChartContainer;
      FrameLayout layoutChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutChartContainer == null) {
        break missingId;
      }

      id = R.id.layoutLegends;
      LinearLayout layoutLegends = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegends == null) {
        break missingId;
      }

      // The four line views are checked in the order Advanced, Beginner, Expert, Medium. If
      // several are missing, the message names lineLevelAdvanced, because it is reached first.
      id = R.id.lineLevelAdvanced;
      View lineLevelAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (lineLevelAdvanced == null) {
        break missingId;
      }

      id = R.id.lineLevelBeginner;
      View lineLevelBeginner = ViewBindings.findChildViewById(rootView, id);
      if (lineLevelBeginner == null) {
        break missingId;
      }

      id = R.id.lineLevelExpert;
      View lineLevelExpert = ViewBindings.findChildViewById(rootView, id);
      if (lineLevelExpert == null) {
        break missingId;
      }

      id = R.id.lineLevelMedium;
      View lineLevelMedium = ViewBindings.findChildViewById(rootView, id);
      if (lineLevelMedium == null) {
        break missingId;
      }

      id = R.id.listChart;
      RecyclerView listChart = ViewBindings.findChildViewById(rootView, id);
      if (listChart == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtChartTitle;
      TextView txtChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChartTitle == null) {
        break missingId;
      }

      id = R.id.txtLastDate;
      TextView txtLastDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLastDate == null) {
        break missingId;
      }

      id = R.id.txtLevel;
      TextView txtLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtLevel == null) {
        break missingId;
      }

      // The four level texts follow the same Advanced, Beginner, Expert, Medium order as the line
      // views above.
      id = R.id.txtLevelAdvanced;
      TextView txtLevelAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (txtLevelAdvanced == null) {
        break missingId;
      }

      id = R.id.txtLevelBeginner;
      TextView txtLevelBeginner = ViewBindings.findChildViewById(rootView, id);
      if (txtLevelBeginner == null) {
        break missingId;
      }

      id = R.id.txtLevelExpert;
      TextView txtLevelExpert = ViewBindings.findChildViewById(rootView, id);
      if (txtLevelExpert == null) {
        break missingId;
      }

      id = R.id.txtLevelMedium;
      TextView txtLevelMedium = ViewBindings.findChildViewById(rootView, id);
      if (txtLevelMedium == null) {
        break missingId;
      }

      id = R.id.txtMotivation;
      TextView txtMotivation = ViewBindings.findChildViewById(rootView, id);
      if (txtMotivation == null) {
        break missingId;
      }

      id = R.id.txtYourLevelIs;
      TextView txtYourLevelIs = ViewBindings.findChildViewById(rootView, id);
      if (txtYourLevelIs == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a missing child is reported before a root of another
      // type could fail the cast.
      return new FragmentFitnessCheckProfileResultBinding((LinearLayout) rootView,
          binding_includeFitnessCheckButton, layoutChartContainer, layoutLegends,
          lineLevelAdvanced, lineLevelBeginner, lineLevelExpert, lineLevelMedium, listChart,
          scrollView, toolbar, txtChartTitle, txtLastDate, txtLevel, txtLevelAdvanced,
          txtLevelBeginner, txtLevelExpert, txtLevelMedium, txtMotivation, txtYourLevelIs);
    }
    // Turns the numeric id into its full resource name, ending in id/ and the view's name, so the
    // message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

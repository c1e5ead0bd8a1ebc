/*
 * Binds the fitness check step detail screen: a CoordinatorLayout root with a background image, a
 * scroll view, a toolbar, three included layouts each wrapped in its own binding, and three
 * containers that may be absent. bind checks the six required ids in order and throws on the first
 * missing one. The three optional lookups store whatever comes back, including null. Callers must
 * null-check layoutFirstScreen, layoutMore and layoutSecondScreen before using them; the other
 * fields are always set.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFitnessCheckStepDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Wraps the view found under R.id.includeSecondDetail; the include's children are reached
   * through this binding.
   */
  @NonNull
  public final IncludeFitnessCheckStepSecondDetailBinding includeSecondDetail;

  @NonNull
  public final IncludeFitnessCheckStepDetailBinding includeStepDetail;

  @NonNull
  public final IncludeFitnessCheckButtonBinding layoutBottom;

  @Nullable
  public final FrameLayout layoutFirstScreen;

  @Nullable
  public final LinearLayout layoutMore;

  @Nullable
  public final FrameLayout layoutSecondScreen;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFitnessCheckStepDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView background,
      @NonNull IncludeFitnessCheckStepSecondDetailBinding includeSecondDetail,
      @NonNull IncludeFitnessCheckStepDetailBinding includeStepDetail,
      @NonNull IncludeFitnessCheckButtonBinding layoutBottom,
      @Nullable FrameLayout layoutFirstScreen, @Nullable LinearLayout layoutMore,
      @Nullable FrameLayout layoutSecondScreen, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.includeSecondDetail = includeSecondDetail;
    this.includeStepDetail = includeStepDetail;
    this.layoutBottom = layoutBottom;
    this.layoutFirstScreen = layoutFirstScreen;
    this.layoutMore = layoutMore;
    this.layoutSecondScreen = layoutSecondScreen;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitnessCheckStepDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitnessCheckStepDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind gets the inflated root; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_fitness_check_step_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessCheckStepDetailBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup; its id names it in the error.
    // The screen layouts and the "more" layout are optional and may be null.
    int id;
    // Only the required lookups can break out here. If includeStepDetail is missing, background
    // and includeSecondDetail have passed, id equals R.id.includeStepDetail at the break, and the
    // message ends in id/includeStepDetail.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.includeSecondDetail;
      // Looked up as a plain View because the id marks an include; its typed binding is created on
      // the next line.
      View includeSecondDetail = ViewBindings.findChildViewById(rootView, id);
      if (includeSecondDetail == null) {
        break missingId;
      }
      IncludeFitnessCheckStepSecondDetailBinding binding_includeSecondDetail = IncludeFitnessCheckStepSecondDetailBinding.bind(includeSecondDetail);

      id = R.id.includeStepDetail;
      View includeStepDetail = ViewBindings.findChildViewById(rootView, id);
      if (includeStepDetail == null) {
        break missingId;
      }
      IncludeFitnessCheckStepDetailBinding binding_includeStepDetail = IncludeFitnessCheckStepDetailBinding.bind(includeStepDetail);

      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Each nested bind runs only after its own null check, so all three receive a found view.
      IncludeFitnessCheckButtonBinding binding_layoutBottom = IncludeFitnessCheckButtonBinding.bind(layoutBottom);

      // The id is passed directly rather than stored in id, so id keeps its earlier value here. A
      // later failure at scrollView or toolbar therefore names that view, never one of these
      // optional ones.
      FrameLayout layoutFirstScreen = ViewBindings.findChildViewById(rootView, R.id.layoutFirstScreen);

      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, R.id.layoutMore);

      FrameLayout layoutSecondScreen = ViewBindings.findChildViewById(rootView, R.id.layoutSecondScreen);

      // Reassigning id here replaces the value left over from layoutBottom before scrollView is
      // checked.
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

      // The cast happens after all six required views were found; the optional arguments may still
      // be null.
      return new FragmentFitnessCheckStepDetailBinding((CoordinatorLayout) rootView, background,
          binding_includeSecondDetail, binding_includeStepDetail, binding_layoutBottom,
          layoutFirstScreen, layoutMore, layoutSecondScreen, scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

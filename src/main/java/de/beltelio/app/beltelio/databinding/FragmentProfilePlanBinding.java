/*
 * Binds the profile plan layout: three buttons, a ConstraintLayout Group over the plan buttons, a
 * nested empty-state binding, a programs container, a title and two divider views. inflate always
 * hands its result to bind. bind checks nine ids in a fixed order and stops at the first one it
 * cannot find. The empty-state child is not stored as a raw View; it is wrapped in its own
 * ItemProfilePlanEmptyBinding, so callers reach its views through that object. The root
 * LinearLayout is kept separately for getRoot.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfilePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditPlan;

  @NonNull
  public final Button btnSeeTimeline;

  @NonNull
  public final Button btnStartProgram;

  @NonNull
  public final Group groupPlanButtons;

  /**
   * Holds a whole sub-binding rather than a View; the included layout's root and children are
   * reached through it.
   */
  @NonNull
  public final ItemProfilePlanEmptyBinding layoutEmptyState;

  @NonNull
  public final LinearLayout layoutPrograms;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewHorizontalDivider;

  @NonNull
  public final View viewVerticalDivider;

  /**
   * Only bind calls this constructor, after all nine lookups have succeeded, so none of the fields
   * can be null.
   */
  private FragmentProfilePlanBinding(@NonNull LinearLayout rootView, @NonNull Button btnEditPlan,
      @NonNull Button btnSeeTimeline, @NonNull Button btnStartProgram,
      @NonNull Group groupPlanButtons, @NonNull ItemProfilePlanEmptyBinding layoutEmptyState,
      @NonNull LinearLayout layoutPrograms, @NonNull TextView txtTitle,
      @NonNull View viewHorizontalDivider, @NonNull View viewVerticalDivider) {
    this.rootView = rootView;
    this.btnEditPlan = btnEditPlan;
    this.btnSeeTimeline = btnSeeTimeline;
    this.btnStartProgram = btnStartProgram;
    this.groupPlanButtons = groupPlanButtons;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutPrograms = layoutPrograms;
    this.txtTitle = txtTitle;
    this.viewHorizontalDivider = viewHorizontalDivider;
    this.viewVerticalDivider = viewVerticalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root rather than the parent. When
    // attachToParent is true, the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_profile_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePlanBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break reports the view that was actually missing.
      // For example, if btnEditPlan is found and btnSeeTimeline is not, the message names
      // btnSeeTimeline.
      id = R.id.btnEditPlan;
      Button btnEditPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPlan == null) {
        break missingId;
      }

      id = R.id.btnSeeTimeline;
      Button btnSeeTimeline = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeTimeline == null) {
        break missingId;
      }

      // This id comes from R.id while most others use R.id. Both feed the same error path.
      id = R.id.btn_start_program;
      Button btnStartProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnStartProgram == null) {
        break missingId;
      }

      id = R.id.groupPlanButtons;
      Group groupPlanButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupPlanButtons == null) {
        break missingId;
      }

      // The include's root is looked up as a plain View here, because only its presence is checked
      // at this step.
      id = R.id.layoutEmptyState;
      View layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws for a missing
      // child of the empty state propagates out of this method before layoutPrograms and the later
      // views are checked.
      ItemProfilePlanEmptyBinding binding_layoutEmptyState = ItemProfilePlanEmptyBinding.bind(layoutEmptyState);

      id = R.id.layoutPrograms;
      LinearLayout layoutPrograms = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrograms == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewHorizontalDivider;
      View viewHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.viewVerticalDivider;
      View viewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException, after all lookups have passed.
      return new FragmentProfilePlanBinding((LinearLayout) rootView, btnEditPlan, btnSeeTimeline,
          btnStartProgram, groupPlanButtons, binding_layoutEmptyState, layoutPrograms, txtTitle,
          viewHorizontalDivider, viewVerticalDivider);
    }
    // id holds the value assigned just before the failed lookup, so the resource name matches the
    // view that broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

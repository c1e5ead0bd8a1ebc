/*
 * Binds the nutrition-plan section of the profile, a ConstraintLayout root that reuses two
 * dashboard layouts through include. bind looks up both included roots and the section title in
 * order, wrapping each include in its own dashboard binding. Any missing view ends bind with a
 * NullPointerException naming its id, so every field of a returned object is set.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfileNutritionPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the dashboard plan card layout, reused here; its child views are reached through
   * it.
   */
  @NonNull
  public final FragmentDashboardNutritionPlanCardBinding layoutDashboardNutritionPlanCard;

  /**
   * Binding of the dashboard nutrition item layout, held here as the promotion part of the
   * section.
   */
  @NonNull
  public final ItemDashboardNutritionBinding layoutDashboardNutritionPromotion;

  @NonNull
  public final TextView txtNutritionPlanSectionTitle;

  /**
   * Private constructor; instances come only from bind after all three lookups succeed.
   */
  private FragmentProfileNutritionPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentDashboardNutritionPlanCardBinding layoutDashboardNutritionPlanCard,
      @NonNull ItemDashboardNutritionBinding layoutDashboardNutritionPromotion,
      @NonNull TextView txtNutritionPlanSectionTitle) {
    this.rootView = rootView;
    this.layoutDashboardNutritionPlanCard = layoutDashboardNutritionPlanCard;
    this.layoutDashboardNutritionPromotion = layoutDashboardNutritionPromotion;
    this.txtNutritionPlanSectionTitle = txtNutritionPlanSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileNutritionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileNutritionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; the parent, if given, only supplies layout params unless attachToParent
    // adds the view, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile_nutrition_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileNutritionPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // On a failed lookup the break jumps here past the constructor call, keeping the failed id for
    // the message.
    missingId: {
      id = R.id.layoutDashboardNutritionPlanCard;
      View layoutDashboardNutritionPlanCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutDashboardNutritionPlanCard == null) {
        break missingId;
      }
      // Wraps the found view at once, so a missing title later discards both nested bindings built
      // before it.
      FragmentDashboardNutritionPlanCardBinding binding_layoutDashboardNutritionPlanCard = FragmentDashboardNutritionPlanCardBinding.bind(layoutDashboardNutritionPlanCard);

      id = R.id.layoutDashboardNutritionPromotion;
      View layoutDashboardNutritionPromotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutDashboardNutritionPromotion == null) {
        break missingId;
      }
      ItemDashboardNutritionBinding binding_layoutDashboardNutritionPromotion = ItemDashboardNutritionBinding.bind(layoutDashboardNutritionPromotion);

      id = R.id.txtNutritionPlanSectionTitle;
      TextView txtNutritionPlanSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNutritionPlanSectionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentProfileNutritionPlanBinding((ConstraintLayout) rootView,
          binding_layoutDashboardNutritionPlanCard, binding_layoutDashboardNutritionPromotion,
          txtNutritionPlanSectionTitle);
    }
    // Example: if txtNutritionPlanSectionTitle is absent, the message ends with that id's name in
    // the form package:id/txtNutritionPlanSectionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

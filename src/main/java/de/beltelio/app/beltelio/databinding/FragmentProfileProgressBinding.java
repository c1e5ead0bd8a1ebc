/*
 * Binds the profile progress layout: a guideline, a title and four included progress cards. Each
 * card is wrapped in its own ItemProfileProgressCardBinding, so callers reach the views inside a
 * card through that object rather than by id. inflate delegates to bind. bind checks the six ids
 * in order and throws with the name of the first missing one. getRoot returns the root
 * LinearLayout.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfileProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * The four include fields share one binding class but each wraps a different include root, so
   * their child views are separate objects.
   */
  @NonNull
  public final ItemProfileProgressCardBinding includeBadges;

  @NonNull
  public final ItemProfileProgressCardBinding includeMeasurements;

  @NonNull
  public final ItemProfileProgressCardBinding includeMilestones;

  @NonNull
  public final ItemProfileProgressCardBinding includeStatistics;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so the only way to get an instance is through bind with every reference already
   * resolved.
   */
  private FragmentProfileProgressBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline, @NonNull ItemProfileProgressCardBinding includeBadges,
      @NonNull ItemProfileProgressCardBinding includeMeasurements,
      @NonNull ItemProfileProgressCardBinding includeMilestones,
      @NonNull ItemProfileProgressCardBinding includeStatistics, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.includeBadges = includeBadges;
    this.includeMeasurements = includeMeasurements;
    this.includeMilestones = includeMilestones;
    this.includeStatistics = includeStatistics;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the addView call below, so
    // bind sees the layout's own root.
    View root = inflater.inflate(R.layout.fragment_profile_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileProgressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Setting id before each findChildViewById call lets the shared error path name whichever
      // view was absent.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Only the include root is checked here; the card's inner views are resolved by the nested
      // bind on the next step.
      id = R.id.includeBadges;
      View includeBadges = ViewBindings.findChildViewById(rootView, id);
      if (includeBadges == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found. If it throws, the error surfaces
      // before includeMeasurements and the later ids are even checked.
      ItemProfileProgressCardBinding binding_includeBadges = ItemProfileProgressCardBinding.bind(includeBadges);

      id = R.id.includeMeasurements;
      View includeMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (includeMeasurements == null) {
        break missingId;
      }
      ItemProfileProgressCardBinding binding_includeMeasurements = ItemProfileProgressCardBinding.bind(includeMeasurements);

      id = R.id.includeMilestones;
      View includeMilestones = ViewBindings.findChildViewById(rootView, id);
      if (includeMilestones == null) {
        break missingId;
      }
      ItemProfileProgressCardBinding binding_includeMilestones = ItemProfileProgressCardBinding.bind(includeMilestones);

      id = R.id.includeStatistics;
      View includeStatistics = ViewBindings.findChildViewById(rootView, id);
      if (includeStatistics == null) {
        break missingId;
      }
      ItemProfileProgressCardBinding binding_includeStatistics = ItemProfileProgressCardBinding.bind(includeStatistics);

      // txt_title is the last required id. Reaching the return means all six lookups and the four
      // nested binds succeeded.
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentProfileProgressBinding((LinearLayout) rootView, guideline,
          binding_includeBadges, binding_includeMeasurements, binding_includeMilestones,
          binding_includeStatistics, txtTitle);
    }
    // Reached only through a break, so id is always one of the six required ids, never a stale
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

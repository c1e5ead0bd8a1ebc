/*
 * Binds the step list layout, made up of a background image, a bottom bar, a RecyclerView of steps
 * and a toolbar under a CoordinatorLayout root. The inflate overloads inflate
 * R.layout.fragment_fitness_check_step_list and delegate to bind, which resolves the four child
 * ids in order and throws a NullPointerException naming the first id it cannot find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFitnessCheckStepListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final RecyclerView listSteps;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFitnessCheckStepListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView background, @NonNull LinearLayout layoutBottomBar,
      @NonNull RecyclerView listSteps, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.layoutBottomBar = layoutBottomBar;
    this.listSteps = listSteps;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitnessCheckStepListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so container layout params are not applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitnessCheckStepListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the parent only provides layout params, and attaching is
    // handled by the check below.
    View root = inflater.inflate(R.layout.fragment_fitness_check_step_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessCheckStepListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the missing id. If only toolbar is
    // absent, the three earlier lookups succeed and id is R.id.toolbar when control reaches the
    // error path.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.layoutBottomBar;
      LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.listSteps;
      RecyclerView listSteps = ViewBindings.findChildViewById(rootView, id);
      if (listSteps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; a view of another type throws
      // ClassCastException.
      return new FragmentFitnessCheckStepListBinding((CoordinatorLayout) rootView, background,
          layoutBottomBar, listSteps, toolbar);
    }
    // Reached only after a break; the numeric id is turned into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

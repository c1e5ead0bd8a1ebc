/*
 * Binds the views of the free number input step layout to typed fields so callers avoid repeated
 * view lookups. Either inflate overload inflates
 * R.layout.fragment_fitness_check_step_free_number_input and hands the root to bind; bind can also
 * be called directly on a view already inflated from that layout. bind resolves each required
 * child id in a fixed order, wraps the included button view in its own binding and casts the root
 * to CoordinatorLayout. Any id it cannot find ends the process with a NullPointerException that
 * names that id. All fields are final, so an instance holds the view references found at bind
 * time.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFitnessCheckStepFreeNumberInputBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final EditText editInputNumber;

  /**
   * Holds a nested binding built from the included view rather than the raw View, so the button
   * layout's children are reached through it.
   */
  @NonNull
  public final IncludeFitnessCheckButtonBinding includeFitnessCheckButton;

  @NonNull
  public final LinearLayout layoutInputNumber;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtInputNumber;

  @NonNull
  public final TextView txtTitle;

  private FragmentFitnessCheckStepFreeNumberInputBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView background, @NonNull EditText editInputNumber,
      @NonNull IncludeFitnessCheckButtonBinding includeFitnessCheckButton,
      @NonNull LinearLayout layoutInputNumber, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView txtInputNumber, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.background = background;
    this.editInputNumber = editInputNumber;
    this.includeFitnessCheckButton = includeFitnessCheckButton;
    this.layoutInputNumber = layoutInputNumber;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtInputNumber = txtInputNumber;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitnessCheckStepFreeNumberInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout params are applied to the root; use the
    // three-argument overload when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitnessCheckStepFreeNumberInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout root itself; the
    // parent, if given, still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_fitness_check_step_free_number_input, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessCheckStepFreeNumberInputBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, leaving id set to the
    // id that was not found. Example: if background and editInputNumber resolve but
    // includeFitnessCheckButton does not, id stays R.id.includeFitnessCheckButton and the message
    // names it.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.editInputNumber;
      EditText editInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (editInputNumber == null) {
        break missingId;
      }

      id = R.id.includeFitnessCheckButton;
      View includeFitnessCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (includeFitnessCheckButton == null) {
        break missingId;
      }
      // Runs only after the include view is known to be non-null; the nested bind then resolves
      // the children inside the included layout.
      IncludeFitnessCheckButtonBinding binding_includeFitnessCheckButton = IncludeFitnessCheckButtonBinding.bind(includeFitnessCheckButton);

      id = R.id.layoutInputNumber;
      LinearLayout layoutInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputNumber == null) {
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

      id = R.id.txtInputNumber;
      TextView txtInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtInputNumber == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, for example
      // when bind is given a view from another layout.
      return new FragmentFitnessCheckStepFreeNumberInputBinding((CoordinatorLayout) rootView,
          background, editInputNumber, binding_includeFitnessCheckButton, layoutInputNumber,
          scrollView, toolbar, txtInputNumber, txtTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

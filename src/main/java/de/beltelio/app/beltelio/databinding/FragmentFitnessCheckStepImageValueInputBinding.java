/*
 * Binds the image value input step layout, in which the user picks from a RecyclerView list
 * instead of typing, to typed fields. Both inflate overloads inflate
 * R.layout.fragment_fitness_check_step_image_value_input and pass the root to bind, which can also
 * be used on its own for a view already inflated from that layout. bind looks up background, the
 * included button, layoutInputNumber, listSelection, scrollView, toolbar and both text views in
 * that order, wraps the include in its own binding and casts the root to CoordinatorLayout. The
 * first id it cannot find stops the lookups and raises a NullPointerException naming that id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFitnessCheckStepImageValueInputBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Nested binding for the included button layout; its inner views are reached through this
   * object, not through rootView.
   */
  @NonNull
  public final IncludeFitnessCheckButtonBinding includeFitnessCheckButton;

  @NonNull
  public final LinearLayout layoutInputNumber;

  /**
   * Only the RecyclerView widget is bound here; setting an adapter and layout manager is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView listSelection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtInputNumber;

  @NonNull
  public final TextView txtTitle;

  private FragmentFitnessCheckStepImageValueInputBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView background,
      @NonNull IncludeFitnessCheckButtonBinding includeFitnessCheckButton,
      @NonNull LinearLayout layoutInputNumber, @NonNull RecyclerView listSelection,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView txtInputNumber, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.background = background;
    this.includeFitnessCheckButton = includeFitnessCheckButton;
    this.layoutInputNumber = layoutInputNumber;
    this.listSelection = listSelection;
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
  public static FragmentFitnessCheckStepImageValueInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitnessCheckStepImageValueInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // params and the actual attaching happens in the branch below.
    View root = inflater.inflate(R.layout.fragment_fitness_check_step_image_value_input, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessCheckStepImageValueInputBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view skip the constructor call and fall through to the
    // error path, with id still holding the last id tried. If listSelection is absent, for
    // example, id equals R.id.listSelection when the block exits.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.includeFitnessCheckButton;
      View includeFitnessCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (includeFitnessCheckButton == null) {
        break missingId;
      }
      // The include has already been checked for null at this point, so the nested bind receives a
      // real view and looks up its own children.
      IncludeFitnessCheckButtonBinding binding_includeFitnessCheckButton = IncludeFitnessCheckButtonBinding.bind(includeFitnessCheckButton);

      id = R.id.layoutInputNumber;
      LinearLayout layoutInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputNumber == null) {
        break missingId;
      }

      id = R.id.listSelection;
      RecyclerView listSelection = ViewBindings.findChildViewById(rootView, id);
      if (listSelection == null) {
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

      // Casting the root assumes the layout's top element is a CoordinatorLayout; any other root
      // type throws ClassCastException here.
      return new FragmentFitnessCheckStepImageValueInputBinding((CoordinatorLayout) rootView,
          background, binding_includeFitnessCheckButton, layoutInputNumber, listSelection,
          scrollView, toolbar, txtInputNumber, txtTitle);
    }
    // Converts the failing id to its resource name, such as package:id/entry, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

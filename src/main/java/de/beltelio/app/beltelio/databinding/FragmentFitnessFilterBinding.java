/*
 * Binds the fragment_fitness_filter layout: a ConstraintLayout root with eight required children.
 * These include two buttons, a FallbackView, a nested ConstraintLayout, a progress bar, a
 * RecyclerView, an androidx Toolbar and a divider view. The inflate overloads build the tree and
 * pass its root to bind. bind resolves the children by id in a fixed order and returns a fully
 * populated binding or throws naming the first missing child.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.presentation.common.FallbackView;

import de.beltelio.app.beltelio.R;

public final class FragmentFitnessFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to this type, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApplyFilter;

  @NonNull
  public final Button btnClearFilter;

  @NonNull
  public final FallbackView fallbackError;

  /**
   * A second ConstraintLayout, found by id below the root. It is distinct from rootView, unlike
   * the bindings that reuse the root as a named field.
   */
  @NonNull
  public final ConstraintLayout groupButtons;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The androidx appcompat Toolbar, not the platform android.widget.Toolbar, so the view in the
   * layout must be of the appcompat class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances exist only after bind has found all eight children.
   */
  private FragmentFitnessFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnApplyFilter, @NonNull Button btnClearFilter,
      @NonNull FallbackView fallbackError, @NonNull ConstraintLayout groupButtons,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.btnClearFilter = btnClearFilter;
    this.fallbackError = fallbackError;
    this.groupButtons = groupButtons;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitnessFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitnessFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so bind always gets the ConstraintLayout root instead
    // of the parent.
    View root = inflater.inflate(R.layout.fragment_fitness_filter, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any break exits with id still set to the failing lookup. Example: if groupButtons and
    // toolbar are both missing, the break at groupButtons comes first, so the message names
    // groupButtons and the remaining children are never checked.
    missingId: {
      id = R.id.btnApplyFilter;
      Button btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btnClearFilter;
      Button btnClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilter == null) {
        break missingId;
      }

      id = R.id.fallbackError;
      FallbackView fallbackError = ViewBindings.findChildViewById(rootView, id);
      if (fallbackError == null) {
        break missingId;
      }

      id = R.id.groupButtons;
      ConstraintLayout groupButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupButtons == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all eight children were found; the cast assumes a ConstraintLayout
      // root.
      return new FragmentFitnessFilterBinding((ConstraintLayout) rootView, btnApplyFilter,
          btnClearFilter, fallbackError, groupButtons, progressBar, recyclerView, toolbar,
          viewDivider);
    }
    // Resolves the failing id to its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

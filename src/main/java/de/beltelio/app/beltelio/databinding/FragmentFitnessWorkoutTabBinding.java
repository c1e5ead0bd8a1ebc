/*
 * Wraps the inflated fitness workout tab layout so that its ConstraintLayout root, FallbackView,
 * RecyclerView and ProgressBar can be reached as typed final fields. Both inflate overloads lead
 * into bind. bind looks up each child by id in a fixed order, then either builds the binding or
 * throws, naming the first id it could not find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.FallbackView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFitnessWorkoutTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FallbackView layoutNoInternet;

  @NonNull
  public final RecyclerView layoutRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentFitnessWorkoutTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull FallbackView layoutNoInternet, @NonNull RecyclerView layoutRecyclerView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutRecyclerView = layoutRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitnessWorkoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a detached root with no parent-derived layout params,
    // and the caller places it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitnessWorkoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs. The parent is still passed so that layout params come from it.
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.fragment_fitness_workout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessWorkoutTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.layoutNoInternet;
      FallbackView layoutNoInternet = ViewBindings.findChildViewById(rootView, R.id.layoutNoInternet);
      if (layoutNoInternet == null) {
        break missingId;
      }

      id = R.id.layoutRecyclerView;
      RecyclerView layoutRecyclerView = ViewBindings.findChildViewById(rootView, R.id.layoutRecyclerView);
      if (layoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentFitnessWorkoutTabBinding((ConstraintLayout) rootView, layoutNoInternet,
          layoutRecyclerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

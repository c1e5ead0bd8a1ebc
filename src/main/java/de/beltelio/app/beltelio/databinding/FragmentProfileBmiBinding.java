/*
 * Binds the BMI profile layout, whose root is a LinearLayout, to typed fields, including a custom
 * BmiView and two included state layouts. The inflate overloads inflate the layout and pass the
 * result to bind. bind runs nine lookups in a fixed order and builds the object only if all of
 * them succeed. If any lookup fails, bind throws a NullPointerException naming the first missing
 * id, so callers never receive a partly filled binding.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.features.profile.BmiView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfileBmiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom view from the presentation layer, found by id like any platform view.
   */
  @NonNull
  public final BmiView bmiView;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Container holding the error and loading layouts, separate from the scrolling content.
   */
  @NonNull
  public final FrameLayout layoutViewState;

  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Nested bindings for the included error and loading layouts; their child views are reached
   * through these, not directly.
   */
  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  /**
   * Private so that only bind, after checking every view, can create an instance.
   */
  private FragmentProfileBmiBinding(@NonNull LinearLayout rootView, @NonNull BmiView bmiView,
      @NonNull LinearLayout layoutContent, @NonNull FrameLayout layoutViewState,
      @NonNull ScrollView scrollViewContent, @NonNull Toolbar toolbar,
      @NonNull TextView txtDescription, @NonNull TextView txtTitle,
      @NonNull ViewErrorBinding viewError, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.bmiView = bmiView;
    this.layoutContent = layoutContent;
    this.layoutViewState = layoutViewState;
    this.scrollViewContent = scrollViewContent;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBmiBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's XML layout params are dropped here because there is no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching, then adds the view itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_bmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBmiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break jumps past the constructor call to the error path; views after the first failure
    // are never looked up.
    missingId: {
      id = R.id.bmiView;
      BmiView bmiView = ViewBindings.findChildViewById(rootView, id);
      if (bmiView == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutViewState;
      FrameLayout layoutViewState = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewState == null) {
        break missingId;
      }

      id = R.id.scrollViewContent;
      ScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // The included view is bound right after it is found, so a later failure, for example
      // viewLoading missing, discards this already built nested binding.
      ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // ClassCastException results if the layout's root is not a LinearLayout.
      return new FragmentProfileBmiBinding((LinearLayout) rootView, bmiView, layoutContent,
          layoutViewState, scrollViewContent, toolbar, txtDescription, txtTitle, binding_viewError,
          binding_viewLoading);
    }
    // Example: with txtTitle missing, id still equals R.id.txtTitle and the exception message ends
    // with its name in the form package:id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

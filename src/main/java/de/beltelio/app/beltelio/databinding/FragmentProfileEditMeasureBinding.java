/*
 * Binds the body measurement edit screen: a decimal input view, help text, toolbar, a content
 * area, a view-state frame, and nested bindings for the included error and loading layouts. Either
 * inflate overload delegates to bind, which resolves seven ids in order, wraps the two included
 * layouts in their own bindings and throws for the first id not found. The root must be a
 * LinearLayout, since bind casts it when constructing.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.features.progress.measurement.edit.EditDecimalView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfileEditMeasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the view found under R.id.editDecimalView to this custom type, so the layout must
   * declare that class there.
   */
  @NonNull
  public final EditDecimalView editDecimalView;

  /**
   * Looked up by id among the root's descendants, so this is a separate LinearLayout, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutViewState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtHelp;

  /**
   * Nested binding for an included layout, so its views are reached through this field rather than
   * directly on this class.
   */
  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentProfileEditMeasureBinding(@NonNull LinearLayout rootView,
      @NonNull EditDecimalView editDecimalView, @NonNull LinearLayout layoutContent,
      @NonNull FrameLayout layoutViewState, @NonNull Toolbar toolbar, @NonNull TextView txtHelp,
      @NonNull ViewErrorBinding viewError, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.editDecimalView = editDecimalView;
    this.layoutContent = layoutContent;
    this.layoutViewState = layoutViewState;
    this.toolbar = toolbar;
    this.txtHelp = txtHelp;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below performs any attach, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_edit_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditMeasureBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup records its id and breaks out here, so the constructor is reached only when
    // all seven ids resolve.
    missingId: {
      EditDecimalView editDecimalView = (EditDecimalView) ViewBindings.findChildViewById(rootView, R.id.editDecimalView);
      if (editDecimalView == null) {
        id = R.id.editDecimalView;
        break missingId;
      }

      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutContent);
      if (layoutContent == null) {
        id = R.id.layoutContent;
        break missingId;
      }

      FrameLayout layoutViewState = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layoutViewState);
      if (layoutViewState == null) {
        id = R.id.layoutViewState;
        break missingId;
      }

      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextView txtHelp = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtHelp);
      if (txtHelp == null) {
        id = R.id.txtHelp;
        break missingId;
      }

      // An included layout is fetched as a plain View and handed to its own binding's bind; only
      // its presence is checked here.
      View viewError = ViewBindings.findChildViewById(rootView, R.id.viewError);
      if (viewError == null) {
        id = R.id.viewError;
        break missingId;
      }
      ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);

      View viewLoading = ViewBindings.findChildViewById(rootView, R.id.viewLoading);
      if (viewLoading == null) {
        id = R.id.viewLoading;
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // rootView is cast to LinearLayout only here, so a root of another type throws
      // ClassCastException after all lookups pass.
      return new FragmentProfileEditMeasureBinding((LinearLayout) rootView, editDecimalView,
          layoutContent, layoutViewState, toolbar, txtHelp, binding_viewError, binding_viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed access to R.layout.fragment_user_milestones, whose root is a LinearLayout holding a
 * FallbackView, a FrameLayout, the RecyclerView, a toolbar and two included layouts, each of the
 * latter wrapped in its own binding. inflate always goes through bind, which checks six ids in
 * turn and throws a NullPointerException naming the first missing one. A returned binding
 * therefore has every field set.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.presentation.common.FallbackView;

import de.beltelio.app.beltelio.R;

public final class FragmentUserMilestonesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FallbackView layoutNoData;

  @NonNull
  public final FrameLayout layoutViewState;

  @NonNull
  public final RecyclerView listUserMilestones;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentUserMilestonesBinding(@NonNull LinearLayout rootView,
      @NonNull FallbackView layoutNoData, @NonNull FrameLayout layoutViewState,
      @NonNull RecyclerView listUserMilestones, @NonNull Toolbar toolbar,
      @NonNull ViewErrorBinding viewError, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.layoutViewState = layoutViewState;
    this.listUserMilestones = listUserMilestones;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMilestonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMilestonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_user_milestones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMilestonesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves the missing view's id for getResourceName
    // below.
    missingId: {
      id = R.id.layoutNoData;
      FallbackView layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layoutViewState;
      FrameLayout layoutViewState = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewState == null) {
        break missingId;
      }

      id = R.id.listUserMilestones;
      RecyclerView listUserMilestones = ViewBindings.findChildViewById(rootView, id);
      if (listUserMilestones == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Included layouts are looked up as plain Views by their include ids and bound right away.
      // The error view is therefore bound before viewLoading is even searched, and a missing
      // viewLoading throws after ViewErrorBinding.bind has already run.
      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // The root cast is to LinearLayout, matching this layout's root element; passing any other
      // view type throws ClassCastException.
      return new FragmentUserMilestonesBinding((LinearLayout) rootView, layoutNoData,
          layoutViewState, listUserMilestones, toolbar, binding_viewError, binding_viewLoading);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the user benchmarks screen: a LinearLayout root with a no-data fallback, a view-state
 * container, the benchmark list, a toolbar, an optional title, and included error and loading
 * views. bind looks up each required child in order, wraps the error and loading views in their
 * own bindings, and throws a NullPointerException naming the first missing ID. txtTitle is looked
 * up without a check and may be null. The inflate methods only build the tree and delegate to
 * bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.FallbackView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentUserBenchmarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FallbackView layoutNoData;

  @NonNull
  public final FrameLayout layoutViewState;

  @NonNull
  public final RecyclerView listUserBenchmarks;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null when the layout has no R.id.txtTitle; callers must check before use.
   */
  @Nullable
  public final TextView txtTitle;

  /**
   * Nested binding for the included error view, created by bind from the child found under
   * R.id.viewError.
   */
  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentUserBenchmarksBinding(@NonNull LinearLayout rootView,
      @NonNull FallbackView layoutNoData, @NonNull FrameLayout layoutViewState,
      @NonNull RecyclerView listUserBenchmarks, @NonNull Toolbar toolbar,
      @Nullable TextView txtTitle, @NonNull ViewErrorBinding viewError,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.layoutViewState = layoutViewState;
    this.listUserBenchmarks = listUserBenchmarks;
    this.toolbar = toolbar;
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
  public static FragmentUserBenchmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned binding wraps the layout root rather than the
   * parent. The root is then added only if attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentUserBenchmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_benchmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as layoutNoData, layoutViewState, listUserBenchmarks, toolbar, txtTitle,
   * viewError, viewLoading; the first required one that comes back null ends the block.
   */
  @NonNull
  public static FragmentUserBenchmarksBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutNoData;
      FallbackView layoutNoData = ViewBindings.findChildViewById(rootView, R.id.layoutNoData);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layoutViewState;
      FrameLayout layoutViewState = ViewBindings.findChildViewById(rootView, R.id.layoutViewState);
      if (layoutViewState == null) {
        break missingId;
      }

      id = R.id.listUserBenchmarks;
      RecyclerView listUserBenchmarks = ViewBindings.findChildViewById(rootView, R.id.listUserBenchmarks);
      if (listUserBenchmarks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);

      // id is set again here, so a missing viewError is not reported under the toolbar ID left
      // over from before the optional txtTitle lookup.
      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, R.id.viewError);
      if (viewError == null) {
        break missingId;
      }
      // Runs only after the null check. If viewLoading is missing afterwards, this error binding
      // is dropped along with everything else.
      ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, R.id.viewLoading);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // The root is cast to LinearLayout only here, after every lookup, so a root that is some
      // other ViewGroup fails with ClassCastException instead of a missing-view message.
      return new FragmentUserBenchmarksBinding((LinearLayout) rootView, layoutNoData,
          layoutViewState, listUserBenchmarks, toolbar, txtTitle, binding_viewError,
          binding_viewLoading);
    }
    // Converts the recorded ID to its resource name, so the message names the view by its layout
    // ID, such as package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the download screen's views: a delete button, a fallback view, a recycler list, a nested
 * toolbar binding and the CoordinatorLayout root. Inflation ends in bind, which finds the children
 * one after another and throws with the name of the first that is missing. The included toolbar is
 * not kept as a plain View but wrapped in its own binding. layoutMain is the root under a second
 * name.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.FallbackView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final FallbackView fallbackView;

  /**
   * Holds a binding for the included toolbar layout, so the toolbar's own child views are reached
   * through this object rather than through this class.
   */
  @NonNull
  public final IncludeDownloadToolbarBinding includeToolbar;

  @NonNull
  public final CoordinatorLayout layoutMain;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDownloadBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnDelete,
      @NonNull FallbackView fallbackView, @NonNull IncludeDownloadToolbarBinding includeToolbar,
      @NonNull CoordinatorLayout layoutMain, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.fallbackView = fallbackView;
    this.includeToolbar = includeToolbar;
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so no parent layout parameters apply and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.fallbackView;
      FallbackView fallbackView = (FallbackView) ViewBindings.findChildViewById(rootView, id);
      if (fallbackView == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Only the include's root is looked up here. Its inner views are resolved next by
      // IncludeDownloadToolbarBinding.bind, which runs before recyclerView is checked.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      IncludeDownloadToolbarBinding binding_includeToolbar = IncludeDownloadToolbarBinding.bind(includeToolbar);

      // This is the same object as rootView, cast rather than looked up, so it can never be the
      // missing view reported below.
      CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityDownloadBinding((CoordinatorLayout) rootView, btnDelete, fallbackView,
          binding_includeToolbar, layoutMain, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

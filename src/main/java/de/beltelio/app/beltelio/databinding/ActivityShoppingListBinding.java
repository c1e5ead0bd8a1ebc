/*
 * Binds the activity_shopping_list layout, a CoordinatorLayout root that holds a fragment
 * container. inflate creates the views and passes the root to bind. bind requires only
 * fragmentContainer and reuses the root as layoutMain. With a single required child, bind checks
 * it directly rather than through a break-out block.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class ActivityShoppingListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The same object as rootView, since both come from casting the root.
   */
  @NonNull
  public final CoordinatorLayout layoutMain;

  private ActivityShoppingListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull CoordinatorLayout layoutMain) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so root is the layout's top view, then add it if requested. That
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingListBinding bind(@NonNull View rootView) {
    // The only required child. If it is absent, bind throws before the root is cast.
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView,
        R.id.fragmentContainer);
    if (fragmentContainer == null) {
      // The id is named directly, since there is no other candidate to report.
      String missingId = rootView.getResources().getResourceName(R.id.fragmentContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is not matched by the child search, so it is cast instead. A root that is not a
    // CoordinatorLayout throws ClassCastException.
    CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;

    return new ActivityShoppingListBinding((CoordinatorLayout) rootView, fragmentContainer,
        layoutMain);
  }
}

/*
 * Binds the profile screen layout, whose CoordinatorLayout root holds one required FrameLayout,
 * fragmentContainer. inflate creates the layout and hands it to bind, which throws a
 * NullPointerException naming the ID if fragmentContainer is absent.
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

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The same object as rootView: the layout's root carries this ID, so bind casts the root instead
   * of searching for it.
   */
  @NonNull
  public final CoordinatorLayout layoutMain;

  private ActivityProfileBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so bind gets the layout root rather than
    // the parent; addView then attaches it, and a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root-level view is taken directly
      // by a cast, which throws ClassCastException for a root of another type.
      CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;

      return new ActivityProfileBinding((CoordinatorLayout) rootView, fragmentContainer,
          layoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_dashboard_promotions_vertical layout, a ConstraintLayout root holding one
 * required LinearLayout named layoutList. The inflate overloads create the tree and call bind.
 * bind finds that child by id and returns the binding, or throws with the child's resource name.
 * Nothing besides the two view references is stored.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class FragmentDashboardPromotionsVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutList;

  private FragmentDashboardPromotionsVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutList) {
    this.rootView = rootView;
    this.layoutList = layoutList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardPromotionsVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardPromotionsVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately so bind receives the
    // root, not the parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_promotions_vertical, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardPromotionsVerticalBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    String missingId;
    // With a single lookup, the name is resolved before the break and the block only separates the
    // success return from the throw.
    missingId: {
      int id = R.id.layoutList;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown even though layoutList was found.
      return new FragmentDashboardPromotionsVerticalBinding((ConstraintLayout) rootView, layoutList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

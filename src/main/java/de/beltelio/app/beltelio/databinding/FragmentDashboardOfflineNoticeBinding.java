/*
 * Binds the dashboard offline notice layout, exposing its two required text views as fields.
 * Either inflate method inflates the layout and calls bind; bind finds txtDescription and then
 * txtTitle by id under the root. If either is absent, it throws a NullPointerException with that
 * view's resource name instead of returning a partial binding.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentDashboardOfflineNoticeBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a root of another type causes a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private FragmentDashboardOfflineNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardOfflineNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardOfflineNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps the inflater build layout params, since attach is passed as false.
    // Adding happens below, and a null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dashboard_offline_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardOfflineNoticeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id records the lookup in progress, so if both views are missing the message names
    // txtDescription, which is checked first.
    missingId: {
      id = R.id.txtDescription;
      // findChildViewById returns null when no descendant of the root has this id; a match of a
      // type other than TextView fails the cast instead.
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only once both lookups have returned views.
      return new FragmentDashboardOfflineNoticeBinding((ConstraintLayout) rootView, txtDescription,
          txtTitle);
    }
    // The resource name is resolved from the id at which the block stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds view_wizard_progress either from a fresh inflation or from an existing root view. An
 * instance is only constructed in bind, after the single child lookup succeeds.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

/**
 * Binding for view_wizard_progress: a FrameLayout root holding txtTitle.
 */
public final class ViewWizardProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtTitle;

  private ViewWizardProgressBinding(@NonNull FrameLayout rootView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWizardProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWizardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the method returns the binding for the
    // inflated root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_wizard_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWizardProgressBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block: a failed lookup throws directly, with the
    // resource name of txtTitle in the message.
    int id = R.id.txtTitle;
    TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
    if (txtTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casts the root to FrameLayout, so only this layout's root view may be passed.
    return new ViewWizardProgressBinding((FrameLayout) rootView, txtTitle);
  }
}

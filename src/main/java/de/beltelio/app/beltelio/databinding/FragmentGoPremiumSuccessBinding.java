/*
 * Binds the screen shown after a premium purchase succeeds: a continue button, title and subtitle
 * texts, and an included background-and-toolbar layout under a ConstraintLayout root. The inflate
 * overloads inflate R.layout.fragment_go_premium_success and pass the root to bind. bind resolves
 * the four ids in order, wraps the include in its own binding and throws a NullPointerException
 * naming the first id it cannot find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentGoPremiumSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Nested binding for the included layout; the toolbar and background inside it are reached
   * through this object.
   */
  @NonNull
  public final IncludeBackgroundAndToolbarBinding layoutBackgroundAndToolbar;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private FragmentGoPremiumSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue,
      @NonNull IncludeBackgroundAndToolbarBinding layoutBackgroundAndToolbar,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.layoutBackgroundAndToolbar = layoutBackgroundAndToolbar;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoPremiumSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so container layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoPremiumSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; the parent only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_go_premium_success, parent, false);
    if (attachToParent) {
      // attachToParent true together with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoPremiumSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out with id holding the missing id. If
    // layoutBackgroundAndToolbar is absent, btnContinue resolves first and the message names
    // R.id.layoutBackgroundAndToolbar.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.layoutBackgroundAndToolbar;
      View layoutBackgroundAndToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgroundAndToolbar == null) {
        break missingId;
      }
      // Runs only once the include view is non-null, and then resolves the children of the
      // included layout.
      IncludeBackgroundAndToolbarBinding binding_layoutBackgroundAndToolbar = IncludeBackgroundAndToolbarBinding.bind(layoutBackgroundAndToolbar);

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException.
      return new FragmentGoPremiumSuccessBinding((ConstraintLayout) rootView, btnContinue,
          binding_layoutBackgroundAndToolbar, txtSubtitle, txtTitle);
    }
    // Reached only through a break; it resolves the resource name of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the centred-tabs variant of the app bar layout: an app bar root holding a collapsing
 * toolbar, a tab row and a toolbar. Both inflate overloads create that layout and delegate to
 * bind. bind uses the root as appbar, requires the three children in order, and throws for the
 * first one that is absent. Its fields match the plain tabs variant, so code using either binding
 * reaches views of the same names and types.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeAppbarWithTabsCenteredBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView; it is set by casting the root, since the child lookups never return
   * the root.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  private IncludeAppbarWithTabsCenteredBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAppbarWithTabsCenteredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent inflates the root detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAppbarWithTabsCenteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; addView attaches the root afterwards, so bind
    // works on the app bar root and not on the parent.
    View root = inflater.inflate(R.layout.include_appbar_with_tabs_centered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAppbarWithTabsCenteredBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    AppBarLayout appbar = (AppBarLayout) rootView;

    int id;
    missingId: {
      // A missing collapsingToolbar ends the block at once, so tabs and toolbar are not looked up
      // in that case and the exception names collapsingToolbar.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups found their view; the root cast repeats the one made
      // for appbar above.
      return new IncludeAppbarWithTabsCenteredBinding((AppBarLayout) rootView, appbar,
          collapsingToolbar, tabs, toolbar);
    }
    // Reached only after a break, when id names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

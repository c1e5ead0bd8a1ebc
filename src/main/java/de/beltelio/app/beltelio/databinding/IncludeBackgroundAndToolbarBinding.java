/*
 * Binds the background image and toolbar that this layout adds straight into a caller's container.
 * Unlike the other bindings, its only inflate requires a parent, inflates into it and then binds
 * against that parent. As a result, getRoot returns the caller's container rather than a view
 * created by this layout.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeBackgroundAndToolbarBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final Toolbar toolbar;

  private IncludeBackgroundAndToolbarBinding(@NonNull View rootView,
      @NonNull ImageView imgBackground, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBackgroundAndToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the non-null contract at runtime, failing with the message parent before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.include_background_and_toolbar, parent);
    // Binding the parent rather than the inflate result means imgBackground and toolbar are
    // searched among the descendants of parent.
    return bind(parent);
  }

  @NonNull
  public static IncludeBackgroundAndToolbarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new IncludeBackgroundAndToolbarBinding(rootView, imgBackground, toolbar);
    }
    // Reached after a break; if imgBackground is absent, the toolbar lookup is never made and the
    // message names imgBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

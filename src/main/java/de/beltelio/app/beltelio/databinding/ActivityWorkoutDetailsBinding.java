/*
 * Binds the workout details layout: an app bar with collapsing toolbar, toolbar, background image
 * and title, plus a scroll view, a fragment container and a floating play button. The root is held
 * only as a plain View, so bind never casts it and does not depend on the root element's class.
 * inflate reads the layout and passes it to bind, which checks eight required views in a fixed
 * order and throws on the first one absent. layoutContent is not looked up; it receives the root
 * itself.
 */
package de.beltelio.app.beltelio.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWorkoutDetailsBinding implements ViewBinding {
  /**
   * Typed as View, so callers of getRoot must cast themselves if they need the concrete layout
   * type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton btnFloatingPlay;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgResourceBackground;

  /**
   * Always the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final View layoutContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtResourceTitle;

  /**
   * Private, so only bind creates instances, after all eight lookups have succeeded.
   */
  private ActivityWorkoutDetailsBinding(@NonNull View rootView, @NonNull AppBarLayout appbar,
      @NonNull FloatingActionButton btnFloatingPlay,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imgResourceBackground, @NonNull View layoutContent,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView txtResourceTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnFloatingPlay = btnFloatingPlay;
    this.collapsingToolbar = collapsingToolbar;
    this.fragmentContainer = fragmentContainer;
    this.imgResourceBackground = imgResourceBackground;
    this.layoutContent = layoutContent;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtResourceTitle = txtResourceTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_workout_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutDetailsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing required view.
    int id;
    // Checks run in this order: appbar, btnFloatingPlay, collapsingToolbar, fragmentContainer,
    // imgResourceBackground, scrollView, toolbar, txtResourceTitle. For example, with both toolbar
    // and txtResourceTitle missing, the message names toolbar.
    missingId: {
      id = R.id.appbar;
      // Since the root is never cast, a root that is not a ViewGroup surfaces here as a missing
      // appbar rather than as a ClassCastException.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnFloatingPlay;
      FloatingActionButton btnFloatingPlay = ViewBindings.findChildViewById(rootView, R.id.btnFloatingPlay);
      if (btnFloatingPlay == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgResourceBackground;
      ImageView imgResourceBackground = ViewBindings.findChildViewById(rootView, R.id.imgResourceBackground);
      if (imgResourceBackground == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtResourceTitle;
      TextView txtResourceTitle = ViewBindings.findChildViewById(rootView, R.id.txtResourceTitle);
      if (txtResourceTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as layoutContent. Because layoutContent has no
      // lookup, no id can ever be reported for it.
      return new ActivityWorkoutDetailsBinding(rootView, appbar, btnFloatingPlay,
          collapsingToolbar, fragmentContainer, imgResourceBackground, rootView, scrollView,
          toolbar, txtResourceTitle);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is not in the root's
    // resources, and that exception replaces the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

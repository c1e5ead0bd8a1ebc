/*
 * Wraps the resource detail screen: a FrameLayout root holding a FragmentContainerView and a
 * background image. inflate creates the tree and delegates to bind, which looks up the two
 * children in order. bind throws with the first missing ID's resource name, or builds the holder
 * with all three views.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvActivityResourceDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imgBackground;

  private TvActivityResourceDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView imgBackground) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imgBackground = imgBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvActivityResourceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvActivityResourceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. A true attachToParent
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.tv_activity_resource_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvActivityResourceDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a failed search leaves it naming the absent view.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      // The container under this ID must be a FragmentContainerView, not merely a FrameLayout, or
      // the cast throws ClassCastException.
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      // Runs only if the container was found, so when both views are absent the message names
      // fragmentContainer.
      ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgBackground);
      if (imgBackground == null) {
        break missingId;
      }

      // Casting the root to FrameLayout is the last check; a root of another type throws here
      // after both lookups have passed.
      return new TvActivityResourceDetailBinding((FrameLayout) rootView, fragmentContainer,
          imgBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the tv_guidance_branded layout so callers get typed references to its views without
 * repeated lookups. The inflate overloads build the view tree from that resource and hand its root
 * to bind. bind finds five child views by ID and passes them, with the root, to the private
 * constructor, which stores them in final fields. bind can also be called directly on a tree
 * inflated elsewhere, but only if the root is a FrameLayout and all five IDs are present.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvGuidanceBrandedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout guidanceContainer;

  @NonNull
  public final TextView guidanceDescription;

  @NonNull
  public final TextView guidanceTitle;

  @NonNull
  public final ImageView imgBackground;

  /**
   * Typed as a plain View because bind does no cast on it, so a view of any class with this ID
   * fits.
   */
  @NonNull
  public final View viewOverlay;

  private TvGuidanceBrandedBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout guidanceContainer, @NonNull TextView guidanceDescription,
      @NonNull TextView guidanceTitle, @NonNull ImageView imgBackground,
      @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.guidanceContainer = guidanceContainer;
    this.guidanceDescription = guidanceDescription;
    this.guidanceTitle = guidanceTitle;
    this.imgBackground = imgBackground;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvGuidanceBrandedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and nothing attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvGuidanceBrandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only so the root's layout params are built for it. Attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tv_guidance_branded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvGuidanceBrandedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so the error names the missing view.
    int id;
    // Each lookup sets id first and breaks out on null, so lookups stop at the first missing view
    // in this order. For example, if the container is found but guidance_description is not, id is
    // left as R.id.guidance_description.
    missingId: {
      id = R.id.guidance_container;
      ConstraintLayout guidanceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (guidanceContainer == null) {
        break missingId;
      }

      id = R.id.guidance_description;
      TextView guidanceDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guidanceDescription == null) {
        break missingId;
      }

      id = R.id.guidance_title;
      TextView guidanceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guidanceTitle == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; a root of another class fails
      // here with a ClassCastException.
      return new TvGuidanceBrandedBinding((FrameLayout) rootView, guidanceContainer,
          guidanceDescription, guidanceTitle, imgBackground, viewOverlay);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

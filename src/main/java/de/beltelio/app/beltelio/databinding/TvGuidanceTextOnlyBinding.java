/*
 * Binds the tv_guidance_text_only layout: a FrameLayout root with a ConstraintLayout container and
 * title and description text views. inflate builds the tree from the resource and passes its root
 * to bind. bind checks the three IDs in turn and stores the found views, with the root, in an
 * immutable instance. A missing ID ends in a NullPointerException that names it.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvGuidanceTextOnlyBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout, the same view that inflate adds to a parent when asked to
   * attach.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout guidanceContainer;

  @NonNull
  public final TextView guidanceDescription;

  @NonNull
  public final TextView guidanceTitle;

  private TvGuidanceTextOnlyBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout guidanceContainer, @NonNull TextView guidanceDescription,
      @NonNull TextView guidanceTitle) {
    this.rootView = rootView;
    this.guidanceContainer = guidanceContainer;
    this.guidanceDescription = guidanceDescription;
    this.guidanceTitle = guidanceTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvGuidanceTextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvGuidanceTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than passed to inflate. This way bind
    // receives the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.tv_guidance_text_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvGuidanceTextOnlyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so the error names the missing view.
    int id;
    // The order is container, description, title. If description and title are both missing, id
    // stops at R.id.guidance_description and the title is never looked up.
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

      return new TvGuidanceTextOnlyBinding((FrameLayout) rootView, guidanceContainer,
          guidanceDescription, guidanceTitle);
    }
    // The ID is resolved to its resource name through the root's Resources, so the message names
    // the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

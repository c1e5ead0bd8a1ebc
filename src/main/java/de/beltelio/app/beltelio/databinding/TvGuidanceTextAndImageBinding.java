/*
 * Binds the tv_guidance_text_and_image layout: a FrameLayout root with a RelativeLayout container,
 * an icon, and breadcrumb, title and description text views. Both inflate overloads create the
 * tree and route it through bind. bind resolves the five views by ID in a fixed order, then either
 * builds the instance or throws an exception naming the first missing ID. Every field is final and
 * set once in the private constructor, so an instance refers only to the views of the one tree it
 * was bound to.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvGuidanceTextAndImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView guidanceBreadcrumb;

  /**
   * Declared as a RelativeLayout, unlike the ConstraintLayout container in the text-only and
   * branded guidance bindings. bind casts to this class, so the layout's container must match it.
   */
  @NonNull
  public final RelativeLayout guidanceContainer;

  @NonNull
  public final TextView guidanceDescription;

  @NonNull
  public final ImageView guidanceIcon;

  @NonNull
  public final TextView guidanceTitle;

  private TvGuidanceTextAndImageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView guidanceBreadcrumb, @NonNull RelativeLayout guidanceContainer,
      @NonNull TextView guidanceDescription, @NonNull ImageView guidanceIcon,
      @NonNull TextView guidanceTitle) {
    this.rootView = rootView;
    this.guidanceBreadcrumb = guidanceBreadcrumb;
    this.guidanceContainer = guidanceContainer;
    this.guidanceDescription = guidanceDescription;
    this.guidanceIcon = guidanceIcon;
    this.guidanceTitle = guidanceTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvGuidanceTextAndImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvGuidanceTextAndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does that only on request, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.tv_guidance_text_and_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvGuidanceTextAndImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so the error names the missing view.
    int id;
    // Lookups run breadcrumb, container, description, icon, title. For example, if only
    // guidance_icon is absent, the first three lookups succeed and id holds R.id.guidance_icon
    // when the block is left.
    missingId: {
      id = R.id.guidance_breadcrumb;
      TextView guidanceBreadcrumb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guidanceBreadcrumb == null) {
        break missingId;
      }

      id = R.id.guidance_container;
      RelativeLayout guidanceContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (guidanceContainer == null) {
        break missingId;
      }

      id = R.id.guidance_description;
      TextView guidanceDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guidanceDescription == null) {
        break missingId;
      }

      id = R.id.guidance_icon;
      ImageView guidanceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guidanceIcon == null) {
        break missingId;
      }

      id = R.id.guidance_title;
      TextView guidanceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guidanceTitle == null) {
        break missingId;
      }

      return new TvGuidanceTextAndImageBinding((FrameLayout) rootView, guidanceBreadcrumb,
          guidanceContainer, guidanceDescription, guidanceIcon, guidanceTitle);
    }
    // Reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_logo_detail layout, which is inflated straight into a caller-supplied parent
 * instead of producing its own root. inflate adds the layout's views to the parent and binds
 * against that parent, so getRoot returns the parent itself. bind finds the main image, title
 * image and overlay by ID under whatever view it is given.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewLogoDetailBinding implements ViewBinding {
  /**
   * A plain View because it is whichever view bind was called on; after inflate, it is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final View viewOverlay;

  private ViewLogoDetailBinding(@NonNull View rootView, @NonNull ImageView imgMain,
      @NonNull ImageView imgTitle, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.imgTitle = imgTitle;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message "parent" before inflating, because the inflate call below needs a
    // container to add the views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // called on parent rather than on a separate root.
    inflater.inflate(R.layout.view_logo_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLogoDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so the error names the missing view.
    int id;
    // For example, if imgMain and imgTitle are found but viewOverlay is not, id ends as
    // R.id.viewOverlay.
    missingId: {
      id = R.id.imgMain;
      ImageView imgMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // rootView is not cast, so a root of any view class is accepted.
      return new ViewLogoDetailBinding(rootView, imgMain, imgTitle, viewOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

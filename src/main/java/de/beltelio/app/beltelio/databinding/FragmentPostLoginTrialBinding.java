/*
 * Gives typed access to the views of the fragment_post_login_trial layout: a forward button, a
 * title image, a content container and a subtitle. inflate builds the view tree and passes it to
 * bind. bind resolves each child by id and returns a binding, or throws a NullPointerException
 * naming the first id it could not find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPostLoginTrialBinding implements ViewBinding {
  /**
   * The root is held as a generic View, so bind needs no cast and getRoot returns exactly the view
   * passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnForward;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView txtSubtitle;

  private FragmentPostLoginTrialBinding(@NonNull View rootView, @NonNull Button btnForward,
      @NonNull ImageView imgTitle, @NonNull LinearLayout layoutContent,
      @NonNull TextView txtSubtitle) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.imgTitle = imgTitle;
    this.layoutContent = layoutContent;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostLoginTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides whether the new root is added to parent; parent is passed to the
   * inflater in both cases for layout params, and may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentPostLoginTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_login_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostLoginTrialBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btnForward;
      Button btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      // This lookup uses R.id.layout_content.
      id = R.id.layout_content;
      // If this view is absent, the exception message carries the resource name of
      // R.id.layout_content, not the field name layoutContent.
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      return new FragmentPostLoginTrialBinding(rootView, btnForward, imgTitle, layoutContent,
          txtSubtitle);
    }
    // getResourceName yields the package:type/entry form of the id that ended the block; for a
    // missing imgTitle that is the imgTitle entry of the id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

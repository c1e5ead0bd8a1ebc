/*
 * Holds typed references to the views of the fragment_post_login_newsletter layout, so callers
 * reach them without their own lookups. Both inflate overloads lead into bind, which finds each
 * required child by id and builds the instance, or throws if one is absent. getRoot then returns
 * the view that was bound.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPostLoginNewsletterBinding implements ViewBinding {
  /**
   * Kept as a plain View, so getRoot makes no assumption about the layout's root type and bind
   * needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnActivate;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtTitle;

  private FragmentPostLoginNewsletterBinding(@NonNull View rootView, @NonNull Button btnActivate,
      @NonNull LinearLayout layoutContent, @NonNull TextView txtCancel,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.layoutContent = layoutContent;
    this.txtCancel = txtCancel;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostLoginNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the inflater can take layout params from parent;
   * the view is added afterwards only when attachToParent is set, and in that case parent must be
   * non-null or addView throws.
   */
  @NonNull
  public static FragmentPostLoginNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_login_newsletter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostLoginNewsletterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id that was not
    // found: with btnActivate present and layoutContent absent, the message carries
    // layoutContent's resource name.
    missingId: {
      id = R.id.btnActivate;
      Button btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentPostLoginNewsletterBinding(rootView, btnActivate, layoutContent, txtCancel,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

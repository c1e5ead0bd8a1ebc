/*
 * Binds the showcase_content layout: a LinearLayout root that is also exposed as layoutContent,
 * plus four TextViews for content, dismiss, skip and title. inflate builds the layout and passes
 * its root to bind. bind casts the root first and then looks up txtContent, txtDismiss, txtSkip
 * and txtTitle by ID, in that order. A child not found stops bind with a NullPointerException
 * naming its ID.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ShowcaseContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both; changes through either
   * reference affect the one view.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDismiss;

  @NonNull
  public final TextView txtSkip;

  @NonNull
  public final TextView txtTitle;

  private ShowcaseContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull TextView txtContent,
      @NonNull TextView txtDismiss, @NonNull TextView txtSkip, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.txtContent = txtContent;
    this.txtDismiss = txtDismiss;
    this.txtSkip = txtSkip;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and the root is returned unattached; a requested
    // attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.showcase_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseContentBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its ID for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child could be reported.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.txtContent;
      TextView txtContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtContent);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDismiss;
      TextView txtDismiss = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtDismiss);
      if (txtDismiss == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSkip);
      if (txtSkip == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      return new ShowcaseContentBinding((LinearLayout) rootView, layoutContent, txtContent,
          txtDismiss, txtSkip, txtTitle);
    }
    // Example: if txtContent and txtDismiss exist but txtSkip does not, id holds R.id.txtSkip
    // here, and txtTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

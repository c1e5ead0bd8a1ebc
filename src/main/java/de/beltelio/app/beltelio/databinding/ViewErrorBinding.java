/*
 * Binds the view_error layout: a ConstraintLayout root with a retry button, an error icon, and
 * title and message text views. The inflate overloads create the tree and hand its root to bind.
 * bind finds the four views by ID in a fixed order and builds the instance, or throws an exception
 * naming the first missing ID. Every reference is final, so one instance always points at one
 * inflated tree.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView imgIconError;

  @NonNull
  public final TextView txtMessageError;

  @NonNull
  public final TextView txtTitleError;

  private ViewErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView imgIconError, @NonNull TextView txtMessageError,
      @NonNull TextView txtTitleError) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.imgIconError = imgIconError;
    this.txtMessageError = txtMessageError;
    this.txtTitleError = txtTitleError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the root that bind expects. The
    // addView below then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so the error names the missing view.
    int id;
    // Checks btnRetry, imgIconError, txtMessageError, txtTitleError. For example, if the button
    // and icon are found but txtMessageError is not, id holds R.id.txtMessageError and
    // txtTitleError is never checked.
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.imgIconError;
      ImageView imgIconError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIconError == null) {
        break missingId;
      }

      id = R.id.txtMessageError;
      TextView txtMessageError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMessageError == null) {
        break missingId;
      }

      id = R.id.txtTitleError;
      TextView txtTitleError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitleError == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root class throws ClassCastException.
      return new ViewErrorBinding((ConstraintLayout) rootView, btnRetry, imgIconError,
          txtMessageError, txtTitleError);
    }
    // Runs only after a break, and turns the missing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the network loader layout, exposing a retry button, error icon, progress bar and three
 * text views as typed fields. A caller obtains a binding through either inflate method, which
 * inflates the layout and then calls bind, or through bind on an existing root. bind looks up all
 * six children by id in a fixed order and casts each one. It creates the binding only when every
 * lookup succeeds, and otherwise throws a NullPointerException naming the first missing id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNewNetworkLoaderBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to ConstraintLayout; any other root type throws a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, so any Button subclass under this id satisfies the cast in bind.
   */
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView imgIconError;

  /**
   * Any ProgressBar subclass under this id also satisfies the cast in bind.
   */
  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final TextView txtMessageError;

  @NonNull
  public final TextView txtTitleError;

  private FragmentNewNetworkLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRetry, @NonNull ImageView imgIconError,
      @NonNull ProgressBar progressBarLoading, @NonNull TextView txtLoading,
      @NonNull TextView txtMessageError, @NonNull TextView txtTitleError) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.imgIconError = imgIconError;
    this.progressBarLoading = progressBarLoading;
    this.txtLoading = txtLoading;
    this.txtMessageError = txtMessageError;
    this.txtTitleError = txtTitleError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewNetworkLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so placement and layout params are left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewNetworkLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the parent only supplies layout params; addView below
    // attaches when requested. A null parent with attachToParent true throws a
    // NullPointerException at that call.
    View root = inflater.inflate(R.layout.fragment_new_network_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentNewNetworkLoaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup and not after a break, so it names the failed lookup.
    // Example: with progressBarLoading and txtTitleError both absent, the block exits at the third
    // lookup and only progressBarLoading is reported.
    missingId: {
      id = R.id.btnRetry;
      // findChildViewById searches the root's descendants; null means no view carries this id.
      Button btnRetry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.imgIconError;
      ImageView imgIconError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIconError == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      // A view with this id that is not a ProgressBar throws a ClassCastException rather than the
      // missing-view error.
      ProgressBar progressBarLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.txtLoading;
      TextView txtLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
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

      // Reached only when all six views were found; no partly filled binding is ever created.
      return new FragmentNewNetworkLoaderBinding((ConstraintLayout) rootView, btnRetry, imgIconError,
          progressBarLoading, txtLoading, txtMessageError, txtTitleError);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds include_login_with_code_enter_code, whose ConstraintLayout root holds a code input field,
 * an image, an error text and a title. The views are found once in bind, either directly from an
 * existing tree or after inflate builds it. They are then held in final fields for the lifetime of
 * the binding.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeLoginWithCodeEnterCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtTitle;

  private IncludeLoginWithCodeEnterCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editCode, @NonNull ImageView imgView, @NonNull TextView txtError,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.imgView = imgView;
    this.txtError = txtError;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was passed to bind. This is the view a caller adds to a
    // hierarchy when it inflated without attaching.
    return rootView;
  }

  @NonNull
  public static IncludeLoginWithCodeEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoginWithCodeEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below; attachToParent set to true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.include_login_with_code_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoginWithCodeEnterCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each required view follows the same steps: record its id, look it up, and leave the block on
    // null so the recorded id reaches the error message.
    missingId: {
      id = R.id.editCode;
      EditText editCode = ViewBindings.findChildViewById(rootView, R.id.editCode);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, R.id.imgView);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, R.id.txtError);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; bind called on a view of
      // another type fails here even when all four children exist.
      return new IncludeLoginWithCodeEnterCodeBinding((ConstraintLayout) rootView, editCode, imgView,
          txtError, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

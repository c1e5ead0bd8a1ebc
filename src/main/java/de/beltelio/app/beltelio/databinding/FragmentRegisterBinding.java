/*
 * Wraps the fragment_register layout in an object whose final fields hold its views and one nested
 * binding for an included layout. The inflate methods inflate the layout and pass the root to
 * bind; bind can also be used on a root that is already inflated. bind looks up each required view
 * in order, throws a NullPointerException naming the first id it cannot find, and binds the
 * included layout's root through that layout's own bind. The root is cast to ConstraintLayout only
 * when the result is built.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.beltelio.app.beltelio.R;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout only in the final constructor call, after every lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  /**
   * A binding object, not a view. It is built by handing the included layout's root view to
   * IncludeLoginAndRegisterButtonsBinding.bind.
   */
  @NonNull
  public final IncludeLoginAndRegisterButtonsBinding includeLoginAndRegisterButtons;

  @NonNull
  public final ScrollView layoutContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilEMail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputEditText txtEMail;

  @NonNull
  public final TextView txtLegalNotice;

  @NonNull
  public final TextInputEditText txtPassword;

  @NonNull
  public final TextView txtRegisterTitle;

  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRegister,
      @NonNull IncludeLoginAndRegisterButtonsBinding includeLoginAndRegisterButtons,
      @NonNull ScrollView layoutContent, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilEMail, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputEditText txtEMail, @NonNull TextView txtLegalNotice,
      @NonNull TextInputEditText txtPassword, @NonNull TextView txtRegisterTitle) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.includeLoginAndRegisterButtons = includeLoginAndRegisterButtons;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
    this.tilEMail = tilEMail;
    this.tilPassword = tilPassword;
    this.txtEMail = txtEMail;
    this.txtLegalNotice = txtLegalNotice;
    this.txtPassword = txtPassword;
    this.txtRegisterTitle = txtRegisterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false and adding the view by hand keeps the return value as the layout's own root; a
    // non-null parent still provides the layout params.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the throw after this block, with id naming the failed view.
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, R.id.btnRegister);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.includeLoginAndRegisterButtons;
      // The view with the id includeLoginAndRegisterButtons is the included layout's root, typed
      // only as View because its own binding resolves its children.
      View includeLoginAndRegisterButtons = ViewBindings.findChildViewById(rootView, R.id.includeLoginAndRegisterButtons);
      if (includeLoginAndRegisterButtons == null) {
        break missingId;
      }
      // The nested bind runs only after its root was found, and this method does not catch any
      // exception it raises.
      IncludeLoginAndRegisterButtonsBinding binding_includeLoginAndRegisterButtons = IncludeLoginAndRegisterButtonsBinding.bind(includeLoginAndRegisterButtons);

      id = R.id.layoutContent;
      ScrollView layoutContent = ViewBindings.findChildViewById(rootView, R.id.layoutContent);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilEMail;
      TextInputLayout tilEMail = ViewBindings.findChildViewById(rootView, R.id.tilEMail);
      if (tilEMail == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, R.id.tilPassword);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.txtEMail;
      TextInputEditText txtEMail = ViewBindings.findChildViewById(rootView, R.id.txtEMail);
      if (txtEMail == null) {
        break missingId;
      }

      id = R.id.txtLegalNotice;
      TextView txtLegalNotice = ViewBindings.findChildViewById(rootView, R.id.txtLegalNotice);
      if (txtLegalNotice == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextInputEditText txtPassword = ViewBindings.findChildViewById(rootView, R.id.txtPassword);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtRegisterTitle;
      TextView txtRegisterTitle = ViewBindings.findChildViewById(rootView, R.id.txtRegisterTitle);
      if (txtRegisterTitle == null) {
        break missingId;
      }

      // The cast happens only here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all views were found.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, btnRegister,
          binding_includeLoginAndRegisterButtons, layoutContent, progressBar, tilEMail, tilPassword,
          txtEMail, txtLegalNotice, txtPassword, txtRegisterTitle);
    }
    // getResourceName gives the full resource name for the message, or throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the login layout. It holds email and password inputs with their TextInputLayout wrappers,
 * texts for errors, the legal notice, password recovery and registration, a login button, a
 * progress bar, a content view and an included button bar. inflate builds the tree from
 * R.layout.fragment_login and hands it to bind. bind checks twelve ids in a fixed order and builds
 * the binding only when all are found. A missing id makes bind throw a NullPointerException naming
 * that view, and the root must be a ConstraintLayout.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoginBinding implements ViewBinding {
    /**
     * The inflated ConstraintLayout root. Unlike the other fields it is private and reached only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLogin;

    /**
     * Nested binding for the included button layout, built from the child found under
     * R.id.includeLoginAndRegisterButtons.
     */
    @NonNull
    public final IncludeLoginAndRegisterButtonsBinding includeLoginAndRegisterButtons;

    /**
     * Typed as a plain View, so callers get only View methods on it unless they cast.
     */
    @NonNull
    public final View layoutContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextInputLayout tilEMail;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final TextInputEditText txtEMail;

    @NonNull
    public final TextView txtError;

    @NonNull
    public final TextView txtLegalNotice;

    @NonNull
    public final TextInputEditText txtPassword;

    @NonNull
    public final TextView txtRecoverPassword;

    @NonNull
    public final TextView txtRegister;

    /**
     * Private: every instance comes from bind, after all twelve lookups have returned non-null.
     */
    private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
            @NonNull IncludeLoginAndRegisterButtonsBinding includeLoginAndRegisterButtons,
            @NonNull View layoutContent, @NonNull ProgressBar progressBar,
            @NonNull TextInputLayout tilEMail, @NonNull TextInputLayout tilPassword,
            @NonNull TextInputEditText txtEMail, @NonNull TextView txtError,
            @NonNull TextView txtLegalNotice, @NonNull TextInputEditText txtPassword,
            @NonNull TextView txtRecoverPassword, @NonNull TextView txtRegister) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.includeLoginAndRegisterButtons = includeLoginAndRegisterButtons;
        this.layoutContent = layoutContent;
        this.progressBar = progressBar;
        this.tilEMail = tilEMail;
        this.tilPassword = tilPassword;
        this.txtEMail = txtEMail;
        this.txtError = txtError;
        this.txtLegalNotice = txtLegalNotice;
        this.txtPassword = txtPassword;
        this.txtRecoverPassword = txtRecoverPassword;
        this.txtRegister = txtRegister;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root gets no layout params from a parent and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root itself. Attaching
        // happens afterwards and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Updated before every required lookup. When any lookup returns null, it still names that
        // view for the error message.
        int id;
        missingId: {
            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, R.id.btnLogin);
            if (btnLogin != null) {
                id = R.id.includeLoginAndRegisterButtons;
                View includeLoginAndRegisterButtons = ViewBindings.findChildViewById(rootView, R.id.includeLoginAndRegisterButtons);
                if (includeLoginAndRegisterButtons != null) {
                    // The nested bind runs right after the include view is found, before
                    // layoutContent is looked up.
                    IncludeLoginAndRegisterButtonsBinding binding_includeLoginAndRegisterButtons = IncludeLoginAndRegisterButtonsBinding.bind(includeLoginAndRegisterButtons);
                    id = R.id.layoutContent;
                    View layoutContent = ViewBindings.findChildViewById(rootView, R.id.layoutContent);
                    if (layoutContent != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                        if (progressBar != null) {
                            id = R.id.tilEMail;
                            TextInputLayout tilEMail = ViewBindings.findChildViewById(rootView, R.id.tilEMail);
                            if (tilEMail != null) {
                                id = R.id.tilPassword;
                                TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, R.id.tilPassword);
                                if (tilPassword != null) {
                                    id = R.id.txtEMail;
                                    TextInputEditText txtEMail = ViewBindings.findChildViewById(rootView, R.id.txtEMail);
                                    if (txtEMail != null) {
                                        id = R.id.txtError;
                                        TextView txtError = ViewBindings.findChildViewById(rootView, R.id.txtError);
                                        if (txtError != null) {
                                            id = R.id.txtLegalNotice;
                                            TextView txtLegalNotice = ViewBindings.findChildViewById(rootView, R.id.txtLegalNotice);
                                            if (txtLegalNotice != null) {
                                                id = R.id.txtPassword;
                                                TextInputEditText txtPassword = ViewBindings.findChildViewById(rootView, R.id.txtPassword);
                                                if (txtPassword != null) {
                                                    id = R.id.txtRecoverPassword;
                                                    TextView txtRecoverPassword = ViewBindings.findChildViewById(rootView, R.id.txtRecoverPassword);
                                                    if (txtRecoverPassword != null) {
                                                        id = R.id.txtRegister;
                                                        TextView txtRegister = ViewBindings.findChildViewById(rootView, R.id.txtRegister);
                                                        if (txtRegister != null) {
                                                            // Reached only when all twelve lookups succeed. The
                                                            // root is cast to ConstraintLayout here, which
                                                            // throws ClassCastException for any other root type.
                                                            return new FragmentLoginBinding((ConstraintLayout) rootView, btnLogin, binding_includeLoginAndRegisterButtons, layoutContent, progressBar, tilEMail, tilPassword, txtEMail, txtError, txtLegalNotice, txtPassword, txtRecoverPassword, txtRegister);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. It leaves the labeled block so that the
            // code below can report id.
            break missingId;
        }
        // Example: with txtError absent, the checks for btnLogin through txtEMail pass and id is
        // left at R.id.txtError, so the message names that resource. Later views such as
        // txtRegister are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "+missingId);
    }
}

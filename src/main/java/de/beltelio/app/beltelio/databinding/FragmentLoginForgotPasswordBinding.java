/*
 * Binds the forgot-password layout: an email input with its wrapper, a reset button, a progress
 * bar, a content Group and an optional top guideline. inflate builds the tree from
 * R.layout.fragment_login_forgot_password and passes it to bind. bind requires five views in a
 * fixed order and accepts a tree without the guideline. A missing required view makes bind throw a
 * NullPointerException naming it, and the root must be a ConstraintLayout.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoginForgotPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnResetPassword;

    @NonNull
    public final Group groupContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextInputLayout tilEMail;

    /**
     * May be null, because bind accepts a tree without R.id.topGuideline. Callers must check it
     * before use.
     */
    @Nullable
    public final Guideline topGuideline;

    @NonNull
    public final TextInputEditText txtEMail;

    private FragmentLoginForgotPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnResetPassword, @NonNull Group groupContent,
            @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilEMail,
            @Nullable Guideline topGuideline, @NonNull TextInputEditText txtEMail) {
        this.rootView = rootView;
        this.btnResetPassword = btnResetPassword;
        this.groupContent = groupContent;
        this.progressBar = progressBar;
        this.tilEMail = tilEMail;
        this.topGuideline = topGuideline;
        this.txtEMail = txtEMail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the layout root is returned. A true attachToParent
        // needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_login_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginForgotPasswordBinding bind(@NonNull View rootView) {
        // Holds the id of the required view being looked up, so that the error names the first one
        // missing.
        int id;
        missingId: {
            id = R.id.btnResetPassword;
            Button btnResetPassword = ViewBindings.findChildViewById(rootView, R.id.btnResetPassword);
            if (btnResetPassword != null) {
                id = R.id.groupContent;
                Group groupContent = ViewBindings.findChildViewById(rootView, R.id.groupContent);
                if (groupContent != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                    if (progressBar != null) {
                        id = R.id.tilEMail;
                        TextInputLayout tilEMail = ViewBindings.findChildViewById(rootView, R.id.tilEMail);
                        if (tilEMail != null) {
                            // Looked up without updating id and without a null check. Its absence
                            // neither stops binding nor changes which id an error would name.
                            Guideline topGuideline = ViewBindings.findChildViewById(rootView, R.id.topGuideline);
                            id = R.id.txtEMail;
                            TextInputEditText txtEMail = ViewBindings.findChildViewById(rootView, R.id.txtEMail);
                            if (txtEMail != null) {
                                // Reached only when all five required views exist. topGuideline is
                                // passed on as found, possibly null.
                                return new FragmentLoginForgotPasswordBinding((ConstraintLayout) rootView, btnResetPassword, groupContent, progressBar, tilEMail, topGuideline, txtEMail);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if txtEMail is absent, id is R.id.txtEMail. The optional topGuideline lookup
        // between tilEMail and txtEMail never touches id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "+missingId);
    }
}

/*
 * Binds a small layout whose LinearLayout root holds one required TextView, txtNewPasswordCreated.
 * inflate builds the tree from R.layout.fragment_login_new_password_created and bind checks that
 * single id.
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

public final class FragmentLoginNewPasswordCreatedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtNewPasswordCreated;

    private FragmentLoginNewPasswordCreatedBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtNewPasswordCreated) {
        this.rootView = rootView;
        this.txtNewPasswordCreated = txtNewPasswordCreated;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginNewPasswordCreatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginNewPasswordCreatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. When attachToParent is true it must be non-null,
        // because the root is added to it directly.
        View root = inflater.inflate(R.layout.fragment_login_new_password_created, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginNewPasswordCreatedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.txtNewPasswordCreated;
            TextView txtNewPasswordCreated = ViewBindings.findChildViewById(rootView, R.id.txtNewPasswordCreated);
            if (txtNewPasswordCreated != null) {
                // The root is cast to LinearLayout, so binding a tree with any other root type
                // throws ClassCastException.
                return new FragmentLoginNewPasswordCreatedBinding((LinearLayout) rootView, txtNewPasswordCreated);
            }
            break missingId;
        }
        // With only one required view, a failure here always names R.id.txtNewPasswordCreated in
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "+missingId);
    }
}

/*
 * Binds the login-with-code layout: a toolbar and three included sub-layouts for entering a code,
 * showing success and showing loading, each wrapped in its own binding. inflate builds the tree
 * from R.layout.fragment_login_with_code and hands it to bind. bind requires all four ids in order
 * and throws a NullPointerException naming the first one missing. The root must be a
 * ConstraintLayout.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoginWithCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding built by IncludeLoginWithCodeEnterCodeBinding.bind on the view found under
     * R.id.includeEnterCode.
     */
    @NonNull
    public final IncludeLoginWithCodeEnterCodeBinding includeEnterCode;

    @NonNull
    public final IncludeLoginWithCodeSuccessBinding includeSuccess;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Nested binding for the included loading layout, found under R.id.viewLoading and bound last.
     */
    @NonNull
    public final ViewLoadingBinding viewLoading;

    private FragmentLoginWithCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludeLoginWithCodeEnterCodeBinding includeEnterCode,
            @NonNull IncludeLoginWithCodeSuccessBinding includeSuccess, @NonNull Toolbar toolbar,
            @NonNull ViewLoadingBinding viewLoading) {
        this.rootView = rootView;
        this.includeEnterCode = includeEnterCode;
        this.includeSuccess = includeSuccess;
        this.toolbar = toolbar;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the layout root itself is returned. Attaching is done
        // by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_login_with_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginWithCodeBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a failure it names the view that was not found.
        int id;
        missingId: {
            id = R.id.includeEnterCode;
            View includeEnterCode = ViewBindings.findChildViewById(rootView, R.id.includeEnterCode);
            if (includeEnterCode != null) {
                // Each include is bound as soon as it is found. The nested binds for
                // includeEnterCode and includeSuccess have therefore already run when a later
                // lookup such as toolbar fails.
                IncludeLoginWithCodeEnterCodeBinding binding_includeEnterCode = IncludeLoginWithCodeEnterCodeBinding.bind(includeEnterCode);
                id = R.id.includeSuccess;
                View includeSuccess = ViewBindings.findChildViewById(rootView, R.id.includeSuccess);
                if (includeSuccess != null) {
                    IncludeLoginWithCodeSuccessBinding binding_includeSuccess = IncludeLoginWithCodeSuccessBinding.bind(includeSuccess);
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.viewLoading;
                        View viewLoading = ViewBindings.findChildViewById(rootView, R.id.viewLoading);
                        if (viewLoading != null) {
                            ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);
                            return new FragmentLoginWithCodeBinding((ConstraintLayout) rootView, binding_includeEnterCode, binding_includeSuccess, toolbar, binding_viewLoading);
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if toolbar is absent, both include checks pass and id is left at R.id.toolbar,
        // so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "+missingId);
    }
}

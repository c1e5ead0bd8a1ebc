/*
 * Gives typed access to the load-status layout: a retry button, an error icon, a progress bar, and
 * loading, error-message and error-title texts under a FrameLayout root. inflate inflates the
 * layout without attaching it, adds it to the given parent if asked, then hands the root to bind.
 * bind finds all six views by id, in declaration order. It then either builds the binding through
 * the private constructor or throws a NullPointerException naming the first id it could not find.
 * The binding holds only final view references.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class FragmentLoadStatusBinding implements ViewBinding {
    /**
     * Kept so getRoot can return the exact view bind received.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final ImageView imgIconError;

    @NonNull
    public final ProgressBar progressBarLoading;

    @NonNull
    public final TextView txtLoading;

    @NonNull
    public final TextView txtMessageError;

    @NonNull
    public final TextView txtTitleError;

    /**
     * Only bind calls this, after confirming each argument is non-null.
     */
    private FragmentLoadStatusBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry,
            @NonNull ImageView imgIconError, @NonNull ProgressBar progressBarLoading,
            @NonNull TextView txtLoading, @NonNull TextView txtMessageError,
            @NonNull TextView txtTitleError) {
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
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The one-argument form passes a null parent with attach false, which is the only way a null
     * parent is valid.
     */
    @NonNull
    public static FragmentLoadStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoadStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step so that inflate returns the layout root rather than
        // parent.
        View root = inflater.inflate(R.layout.fragment_load_status, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All six ids are required here, and none is treated as optional.
     */
    @NonNull
    public static FragmentLoadStatusBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            // Example: if btnRetry and imgIconError exist but progressBarLoading does not, id
            // equals R.id.progressBarLoading when the block exits, and that name appears in the
            // message.
            id = R.id.btnRetry;
            Button btnRetry = rootView.findViewById(id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.imgIconError;
            ImageView imgIconError = rootView.findViewById(id);
            if (imgIconError == null) {
                break missingId;
            }

            id = R.id.progressBarLoading;
            ProgressBar progressBarLoading = rootView.findViewById(id);
            if (progressBarLoading == null) {
                break missingId;
            }

            id = R.id.txtLoading;
            TextView txtLoading = rootView.findViewById(id);
            if (txtLoading == null) {
                break missingId;
            }

            id = R.id.txtMessageError;
            TextView txtMessageError = rootView.findViewById(id);
            if (txtMessageError == null) {
                break missingId;
            }

            id = R.id.txtTitleError;
            TextView txtTitleError = rootView.findViewById(id);
            if (txtTitleError == null) {
                break missingId;
            }

            // The cast requires rootView to be a FrameLayout; any other type throws
            // ClassCastException even when every child was found.
            return new FragmentLoadStatusBinding((FrameLayout) rootView, btnRetry, imgIconError,
                    progressBarLoading, txtLoading, txtMessageError, txtTitleError);
        }
        // Resolves the numeric id of the failed lookup to its resource name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

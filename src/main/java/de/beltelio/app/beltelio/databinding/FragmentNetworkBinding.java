/*
 * Gives typed access to the views of the fragment_network layout: a retry button, an error icon, a
 * progress bar and three texts under a FrameLayout root. inflate inflates the layout detached,
 * attaches it to parent only when asked, and then calls bind on the root. bind resolves the six
 * views by id one after another. It returns a fully populated binding or throws a
 * NullPointerException naming the first id that was absent. Nothing changes after construction.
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

public final class FragmentNetworkBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot, so a caller can add it to or remove it from a hierarchy.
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
     * Reachable only from bind, which has already rejected null lookups.
     */
    private FragmentNetworkBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry,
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
     * Leaves the root detached, with no parent-based layout params; the caller owns where it is
     * added.
     */
    @NonNull
    public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value the layout root, which bind then
        // casts and searches.
        View root = inflater.inflate(R.layout.fragment_network, parent, false);
        // Needs a non-null parent; addView would otherwise be called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed view is mandatory, and the first one not found ends the lookup.
     */
    @NonNull
    public static FragmentNetworkBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            // Each lookup first stores its id so the exit path below knows which one failed.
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

            // Reached only after all six lookups succeed. The root must be a FrameLayout, or the
            // cast fails with ClassCastException.
            return new FragmentNetworkBinding((FrameLayout) rootView, btnRetry, imgIconError,
                    progressBarLoading, txtLoading, txtMessageError, txtTitleError);
        }
        // id keeps the value set just before the failing lookup, for example R.id.txtMessageError
        // if the first four views were found and that one was not.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails loudly rather than returning null, so callers never get a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

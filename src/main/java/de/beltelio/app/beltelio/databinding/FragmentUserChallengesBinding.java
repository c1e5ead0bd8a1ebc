/*
 * Binds the user-challenges layout, whose root is a LinearLayout, to typed fields. Most entries
 * are single views, but viewError and viewLoading are nested bindings built by handing the found
 * view to their own bind methods. txtTitle is the only optional entry and may be null. inflate
 * inflates the layout detached, attaches it if asked, then calls bind. bind resolves the required
 * ids in order and throws a NullPointerException naming the first one missing.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.FallbackView;

import de.beltelio.app.beltelio.R;

public final class FragmentUserChallengesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FallbackView layoutNoData;

    @NonNull
    public final FrameLayout layoutViewState;

    @NonNull
    public final RecyclerView listUserChallenges;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Null when the inflated layout has no view with this id, so callers must check it before use.
     */
    @Nullable
    public final TextView txtTitle;

    /**
     * A nested binding for an included layout, reached through its own fields rather than as a
     * single view.
     */
    @NonNull
    public final ViewErrorBinding viewError;

    @NonNull
    public final ViewLoadingBinding viewLoading;

    /**
     * Private and called only by bind; txtTitle is the one argument allowed to be null.
     */
    private FragmentUserChallengesBinding(@NonNull LinearLayout rootView,
            @NonNull FallbackView layoutNoData, @NonNull FrameLayout layoutViewState,
            @NonNull RecyclerView listUserChallenges, @NonNull Toolbar toolbar,
            @Nullable TextView txtTitle, @NonNull ViewErrorBinding viewError,
            @NonNull ViewLoadingBinding viewLoading) {
        this.rootView = rootView;
        this.layoutNoData = layoutNoData;
        this.layoutViewState = layoutViewState;
        this.listUserChallenges = listUserChallenges;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
        this.viewError = viewError;
        this.viewLoading = viewLoading;
    }

    /**
     * Returns the LinearLayout bind received; the type is narrowed from View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation with no parent; the caller must attach getRoot() itself.
     */
    @NonNull
    public static FragmentUserChallengesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent because addView is called on it.
     */
    @NonNull
    public static FragmentUserChallengesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so inflate returns the layout root and not parent, which bind
        // requires.
        View root = inflater.inflate(R.layout.fragment_user_challenges, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static FragmentUserChallengesBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            // The first four lookups are plain views. Their order decides which id is reported
            // when several are missing.
            id = R.id.layoutNoData;
            FallbackView layoutNoData = rootView.findViewById(id);
            if (layoutNoData == null) {
                break missingId;
            }

            id = R.id.layoutViewState;
            FrameLayout layoutViewState = rootView.findViewById(id);
            if (layoutViewState == null) {
                break missingId;
            }

            id = R.id.listUserChallenges;
            RecyclerView listUserChallenges = rootView.findViewById(id);
            if (listUserChallenges == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Optional: not present in every layout variant.
            TextView txtTitle = rootView.findViewById(R.id.txtTitle);

            // id must be set again because the txtTitle lookup above leaves it unchanged. Without
            // this, a missing viewError would be reported under toolbar's name.
            id = R.id.viewError;
            View viewErrorView = rootView.findViewById(id);
            if (viewErrorView == null) {
                break missingId;
            }
            // Only the included view's presence is checked here. ViewErrorBinding.bind then
            // resolves that view's own children.
            ViewErrorBinding viewError = ViewErrorBinding.bind(viewErrorView);

            id = R.id.viewLoading;
            View viewLoadingView = rootView.findViewById(id);
            if (viewLoadingView == null) {
                break missingId;
            }
            // Same pattern as viewError: check the included view, then bind it through its own
            // binding class.
            ViewLoadingBinding viewLoading = ViewLoadingBinding.bind(viewLoadingView);

            // Reached only when every required lookup and both nested binds have completed;
            // txtTitle may still be null.
            return new FragmentUserChallengesBinding((LinearLayout) rootView, layoutNoData,
                    layoutViewState, listUserChallenges, toolbar, txtTitle, viewError, viewLoading);
        }
        // Converts the last id set before the failure into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

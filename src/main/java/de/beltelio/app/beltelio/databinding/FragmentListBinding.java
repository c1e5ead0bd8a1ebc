/*
 * Binds the list layout: a filter bar with two ListChip controls, a RecyclerView, and two included
 * sub-layouts, each wrapped in its own binding. inflate builds the tree from
 * R.layout.fragment_list and hands it to bind. bind resolves every view by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. The root must be a
 * ConstraintLayout, and it also serves as layoutMain.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.ListChip;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Binding for the included no-network sub-layout. It is built by IncludeNoNetworkBinding.bind
     * on the child found under R.id.includeNoNetwork, not held as a plain view.
     */
    @NonNull
    public final IncludeNoNetworkBinding includeNoNetwork;

    @NonNull
    public final IncludeNoResultsBinding includeNoResults;

    @NonNull
    public final ListChip layoutFilter;

    @NonNull
    public final LinearLayout layoutFilterBar;

    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ListChip txtSort;

    private FragmentListBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludeNoNetworkBinding includeNoNetwork,
            @NonNull IncludeNoResultsBinding includeNoResults, @NonNull ListChip layoutFilter,
            @NonNull LinearLayout layoutFilterBar, @NonNull ConstraintLayout layoutMain,
            @NonNull RecyclerView list, @NonNull ListChip txtSort) {
        this.rootView = rootView;
        this.includeNoNetwork = includeNoNetwork;
        this.includeNoResults = includeNoResults;
        this.layoutFilter = layoutFilter;
        this.layoutFilterBar = layoutFilterBar;
        this.layoutMain = layoutMain;
        this.list = list;
        this.txtSort = txtSort;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The root is attached separately below, so bind
        // always receives the layout root, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that a failed lookup can be reported by name.
        int id;
        missingId: {
            id = R.id.includeNoNetwork;
            // Each include is found as a plain View by its include id and bound with its nested
            // binding class. That nested bind runs before any later view of this layout is looked
            // up.
            View includeNoNetwork = ViewBindings.findChildViewById(rootView, R.id.includeNoNetwork);
            if (includeNoNetwork != null) {
                IncludeNoNetworkBinding binding_includeNoNetwork = IncludeNoNetworkBinding.bind(includeNoNetwork);
                id = R.id.includeNoResults;
                View includeNoResults = ViewBindings.findChildViewById(rootView, R.id.includeNoResults);
                if (includeNoResults != null) {
                    IncludeNoResultsBinding binding_includeNoResults = IncludeNoResultsBinding.bind(includeNoResults);
                    id = R.id.layoutFilter;
                    ListChip layoutFilter = ViewBindings.findChildViewById(rootView, R.id.layoutFilter);
                    if (layoutFilter != null) {
                        id = R.id.layoutFilterBar;
                        LinearLayout layoutFilterBar = ViewBindings.findChildViewById(rootView, R.id.layoutFilterBar);
                        if (layoutFilterBar != null) {
                            // There is no lookup for layoutMain: the root is cast and reused, so
                            // layoutMain and getRoot refer to the same object.
                            ConstraintLayout layoutMain = (ConstraintLayout) rootView;
                            id = R.id.list;
                            RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
                            if (list != null) {
                                id = R.id.txtSort;
                                ListChip txtSort = ViewBindings.findChildViewById(rootView, R.id.txtSort);
                                if (txtSort != null) {
                                    return new FragmentListBinding((ConstraintLayout) rootView, binding_includeNoNetwork, binding_includeNoResults, layoutFilter, layoutFilterBar, layoutMain, list, txtSort);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if the RecyclerView is absent, id still holds R.id.list. The message is
        // "Missing required view with ID: " followed by its full resource name ending in
        // "id/list".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "+missingId);
    }
}

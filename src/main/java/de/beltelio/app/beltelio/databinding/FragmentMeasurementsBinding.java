/*
 * Binds the measurements layout: a toolbar, an optional title, a GridFlowLayout grid, a
 * FrameLayout for view states, and included error and loading layouts wrapped in their own
 * bindings. inflate builds the tree from R.layout.fragment_measurements and hands it to bind. bind
 * requires five ids in order, accepts a tree without the title, and throws naming the first
 * missing required view. The root must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.gridflow.GridFlowLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMeasurementsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridFlowLayout layoutGrid;

    @NonNull
    public final FrameLayout layoutViewState;

    @NonNull
    public final Toolbar toolbar;

    /**
     * May be null, because bind accepts trees without R.id.txtTitle. Callers must check it before
     * use.
     */
    @Nullable
    public final TextView txtTitle;

    @NonNull
    public final ViewErrorBinding viewError;

    @NonNull
    public final ViewLoadingBinding viewLoading;

    private FragmentMeasurementsBinding(@NonNull LinearLayout rootView,
            @NonNull GridFlowLayout layoutGrid, @NonNull FrameLayout layoutViewState,
            @NonNull Toolbar toolbar, @Nullable TextView txtTitle,
            @NonNull ViewErrorBinding viewError, @NonNull ViewLoadingBinding viewLoading) {
        this.rootView = rootView;
        this.layoutGrid = layoutGrid;
        this.layoutViewState = layoutViewState;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
        this.viewError = viewError;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeasurementsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the layout root is returned. A true attachToParent
        // requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.fragment_measurements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeasurementsBinding bind(@NonNull View rootView) {
        // Holds the id of the required view being looked up, so that the exception can name it.
        int id;
        missingId: {
            id = R.id.layoutGrid;
            GridFlowLayout layoutGrid = ViewBindings.findChildViewById(rootView, R.id.layoutGrid);
            if (layoutGrid != null) {
                id = R.id.layoutViewState;
                FrameLayout layoutViewState = ViewBindings.findChildViewById(rootView, R.id.layoutViewState);
                if (layoutViewState != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        // Optional lookup with no id update and no null check. A missing title
                        // neither fails binding nor affects the reported id.
                        TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
                        id = R.id.viewError;
                        View viewError = ViewBindings.findChildViewById(rootView, R.id.viewError);
                        if (viewError != null) {
                            // The included error layout is bound right away, before viewLoading is
                            // looked up.
                            ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);
                            id = R.id.viewLoading;
                            View viewLoading = ViewBindings.findChildViewById(rootView, R.id.viewLoading);
                            if (viewLoading != null) {
                                ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);
                                return new FragmentMeasurementsBinding((LinearLayout) rootView, layoutGrid, layoutViewState, toolbar, txtTitle, binding_viewError, binding_viewLoading);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if viewError is absent, id is R.id.viewError, which was set after the txtTitle
        // lookup, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "+missingId);
    }
}

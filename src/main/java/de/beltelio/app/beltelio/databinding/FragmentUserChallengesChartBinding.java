/*
 * Binds the user-challenges chart layout under a LinearLayout root: a line chart, a circle marker,
 * containers for chart, content and view state, a toolbar, date and value texts, and nested error
 * and loading bindings. inflate inflates the layout detached, attaches it if asked, and calls
 * bind. bind checks ten ids in order. It passes the views found under viewError and viewLoading to
 * those classes' own bind methods, then builds the binding or throws a NullPointerException naming
 * the first missing id. Every entry here is required, and the fields are final.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.beltelio.presentation.common.chart.ChartMarkerCircle;

import de.beltelio.app.beltelio.R;

/**
 * Instances come only from bind, so every field below is non-null.
 */
public final class FragmentUserChallengesChartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * LineChart is a view from a charting library, found here by id like any other view.
     */
    @NonNull
    public final LineChart chart;

    /**
     * A separate view found by its own id, not something obtained from chart, so the layout must
     * declare it explicitly.
     */
    @NonNull
    public final ChartMarkerCircle chartMarker;

    @NonNull
    public final ConstraintLayout layoutChart;

    @NonNull
    public final FrameLayout layoutContent;

    @NonNull
    public final FrameLayout layoutViewState;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtValue;

    @NonNull
    public final ViewErrorBinding viewError;

    @NonNull
    public final ViewLoadingBinding viewLoading;

    /**
     * Private; bind calls it only after all ten lookups have succeeded.
     */
    private FragmentUserChallengesChartBinding(@NonNull LinearLayout rootView,
            @NonNull LineChart chart, @NonNull ChartMarkerCircle chartMarker,
            @NonNull ConstraintLayout layoutChart, @NonNull FrameLayout layoutContent,
            @NonNull FrameLayout layoutViewState, @NonNull Toolbar toolbar,
            @NonNull TextView txtDate, @NonNull TextView txtValue,
            @NonNull ViewErrorBinding viewError, @NonNull ViewLoadingBinding viewLoading) {
        this.rootView = rootView;
        this.chart = chart;
        this.chartMarker = chartMarker;
        this.layoutChart = layoutChart;
        this.layoutContent = layoutContent;
        this.layoutViewState = layoutViewState;
        this.toolbar = toolbar;
        this.txtDate = txtDate;
        this.txtValue = txtValue;
        this.viewError = viewError;
        this.viewLoading = viewLoading;
    }

    /**
     * Narrows the return type to LinearLayout and always returns the view bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The null-parent, no-attach form; the caller decides where the returned root goes.
     */
    @NonNull
    public static FragmentUserChallengesChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent would fail at addView, so pass a parent whenever
     * attaching.
     */
    @NonNull
    public static FragmentUserChallengesChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value the layout root, which bind then casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.fragment_user_challenges_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups cover rootView and its descendants, and they run in the same order as the fields.
     */
    @NonNull
    public static FragmentUserChallengesChartBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            // Example: if chart and chartMarker exist but layoutChart does not, the block exits
            // with id equal to R.id.layoutChart, and that name appears in the message.
            id = R.id.chart;
            LineChart chart = rootView.findViewById(id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.chartMarker;
            ChartMarkerCircle chartMarker = rootView.findViewById(id);
            if (chartMarker == null) {
                break missingId;
            }

            id = R.id.layoutChart;
            ConstraintLayout layoutChart = rootView.findViewById(id);
            if (layoutChart == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            FrameLayout layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutViewState;
            FrameLayout layoutViewState = rootView.findViewById(id);
            if (layoutViewState == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtDate;
            TextView txtDate = rootView.findViewById(id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtValue;
            TextView txtValue = rootView.findViewById(id);
            if (txtValue == null) {
                break missingId;
            }

            // Only the presence of the included error view is checked at this point.
            id = R.id.viewError;
            View viewErrorView = rootView.findViewById(id);
            if (viewErrorView == null) {
                break missingId;
            }
            // ViewErrorBinding.bind resolves the included layout's children from viewErrorView.
            ViewErrorBinding viewError = ViewErrorBinding.bind(viewErrorView);

            id = R.id.viewLoading;
            View viewLoadingView = rootView.findViewById(id);
            if (viewLoadingView == null) {
                break missingId;
            }
            // Built last, after every plain view and the error binding are in place.
            ViewLoadingBinding viewLoading = ViewLoadingBinding.bind(viewLoadingView);

            // The cast assumes the layout root is a LinearLayout; any other type throws
            // ClassCastException here.
            return new FragmentUserChallengesChartBinding((LinearLayout) rootView, chart,
                    chartMarker, layoutChart, layoutContent, layoutViewState, toolbar, txtDate,
                    txtValue, viewError, viewLoading);
        }
        // id still holds the failing lookup's value, so the message names exactly the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing means a caller never receives a binding with a null required field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

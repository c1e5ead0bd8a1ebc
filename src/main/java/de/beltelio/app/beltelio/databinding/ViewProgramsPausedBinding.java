/*
 * Binds the view_programs_paused layout, a ConstraintLayout holding a banner view, two
 * ConstraintLayout helpers (a Flow and a Layer) and four text views. inflate produces the
 * unattached root, and bind resolves the children by id in a fixed order, throwing a
 * NullPointerException that names the first missing id. Unlike the other fields, layoutMain is not
 * searched for: it is the root itself, so getRoot and layoutMain return the same object.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.beltelio.presentation.common.banner.TitleSubtitleImageBannerView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewProgramsPausedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A custom banner view type, fetched with the same typed lookup as the plain widgets.
     */
    @NonNull
    public final TitleSubtitleImageBannerView cardProgramsPaused;

    /**
     * Flow and Layer are ConstraintLayout helper objects, but they are found by id exactly like
     * ordinary child views.
     */
    @NonNull
    public final Flow flowHeader;

    @NonNull
    public final Layer layerSingleProgramPaused;

    /**
     * The same object as rootView, exposed under its own name.
     */
    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final MaterialTextView txtResumeProgram;

    @NonNull
    public final MaterialTextView txtSeeTimeline;

    @NonNull
    public final MaterialTextView txtSinglePausedProgram;

    @NonNull
    public final MaterialTextView txtTitle;

    /**
     * Private; reached only from bind once all seven id lookups passed.
     */
    private ViewProgramsPausedBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleSubtitleImageBannerView cardProgramsPaused, @NonNull Flow flowHeader,
            @NonNull Layer layerSingleProgramPaused, @NonNull ConstraintLayout layoutMain,
            @NonNull MaterialTextView txtResumeProgram, @NonNull MaterialTextView txtSeeTimeline,
            @NonNull MaterialTextView txtSinglePausedProgram,
            @NonNull MaterialTextView txtTitle) {
        this.rootView = rootView;
        this.cardProgramsPaused = cardProgramsPaused;
        this.flowHeader = flowHeader;
        this.layerSingleProgramPaused = layerSingleProgramPaused;
        this.layoutMain = layoutMain;
        this.txtResumeProgram = txtResumeProgram;
        this.txtSeeTimeline = txtSeeTimeline;
        this.txtSinglePausedProgram = txtSinglePausedProgram;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProgramsPausedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProgramsPausedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; the parent only supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.view_programs_paused, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProgramsPausedBinding bind(@NonNull View rootView) {
        // The id of the first missing child view is reported in the exception below.
        int id;
        // A failed lookup breaks out with id set to that view's id, skipping the return.
        missingId: {
            id = R.id.cardProgramsPaused;
            TitleSubtitleImageBannerView cardProgramsPaused = ViewBindings.findChildViewById(rootView, id);
            if (cardProgramsPaused == null) {
                break missingId;
            }

            id = R.id.flowHeader;
            Flow flowHeader = ViewBindings.findChildViewById(rootView, id);
            if (flowHeader == null) {
                break missingId;
            }

            id = R.id.layerSingleProgramPaused;
            Layer layerSingleProgramPaused = ViewBindings.findChildViewById(rootView, id);
            if (layerSingleProgramPaused == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root itself is cast instead
            // of being looked up. Because id is not updated here, this step is never the one
            // reported. It throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout layoutMain = (ConstraintLayout) rootView;

            id = R.id.txtResumeProgram;
            MaterialTextView txtResumeProgram = ViewBindings.findChildViewById(rootView, id);
            if (txtResumeProgram == null) {
                break missingId;
            }

            id = R.id.txtSeeTimeline;
            MaterialTextView txtSeeTimeline = ViewBindings.findChildViewById(rootView, id);
            if (txtSeeTimeline == null) {
                break missingId;
            }

            id = R.id.txtSinglePausedProgram;
            MaterialTextView txtSinglePausedProgram = ViewBindings.findChildViewById(rootView, id);
            if (txtSinglePausedProgram == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as layoutMain.
            return new ViewProgramsPausedBinding((ConstraintLayout) rootView,
                    cardProgramsPaused, flowHeader, layerSingleProgramPaused, layoutMain,
                    txtResumeProgram, txtSeeTimeline, txtSinglePausedProgram, txtTitle);
        }
        // For example, if txtSeeTimeline is missing, the four earlier lookups and layoutMain
        // succeeded, and the message ends in id/txtSeeTimeline.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the include_nutrition_shameless_three_header layout, whose
 * root is a ConstraintLayout. inflate passes the inflated root to bind, which requires txtCaption,
 * txtContent and txtTitle and throws a NullPointerException naming the first one that is missing.
 * The guideline and viewCenteredContent are looked up without a check and may be null.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeNutritionShamelessThreeHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Null when the bound tree has no view with the guideline id, so callers must check it before
     * use, unlike the three required text views.
     */
    @Nullable
    public final Guideline guideline;

    @NonNull
    public final TextView txtCaption;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtTitle;

    /**
     * Typed as plain View, so any widget class under this id is accepted; it may be null, like the
     * guideline.
     */
    @Nullable
    public final View viewCenteredContent;

    private IncludeNutritionShamelessThreeHeaderBinding(@NonNull ConstraintLayout rootView,
            @Nullable Guideline guideline, @NonNull TextView txtCaption, @NonNull TextView txtContent,
            @NonNull TextView txtTitle, @Nullable View viewCenteredContent) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.txtCaption = txtCaption;
        this.txtContent = txtContent;
        this.txtTitle = txtTitle;
        this.viewCenteredContent = viewCenteredContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNutritionShamelessThreeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNutritionShamelessThreeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. Attaching, if asked, happens on the next
        // line and needs a non-null parent.
        View root = inflater.inflate(R.layout.include_nutrition_shameless_three_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNutritionShamelessThreeHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing;
        // the guideline and the centered content view are optional.
        int id;
        missingId: {
            // This lookup neither assigns id nor checks for null, so a missing guideline neither
            // leaves the block nor can be named in the error.
            Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

            id = R.id.txtCaption;
            TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
            if (txtCaption == null) {
                break missingId;
            }

            id = R.id.txtContent;
            TextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            View viewCenteredContent = ViewBindings.findChildViewById(rootView, R.id.viewCenteredContent);

            return new IncludeNutritionShamelessThreeHeaderBinding((ConstraintLayout) rootView, guideline,
                    txtCaption, txtContent, txtTitle, viewCenteredContent);
        }
        // id here can only be txtCaption, txtContent or txtTitle, since the optional lookups never
        // set it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

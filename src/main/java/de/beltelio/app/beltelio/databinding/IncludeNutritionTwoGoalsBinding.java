/*
 * Wraps the include_nutrition_two_goals layout, whose root is a FrameLayout, in a binding that
 * holds only that root and exposes no child views. inflate builds the tree and bind wraps it.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class IncludeNutritionTwoGoalsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private IncludeNutritionTwoGoalsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNutritionTwoGoalsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNutritionTwoGoalsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only sets layout parameters; attachToParent true needs a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.include_nutrition_two_goals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNutritionTwoGoalsBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is the only guard against a null view; it
        // throws with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a FrameLayout; nothing inside it is
        // checked.
        return new IncludeNutritionTwoGoalsBinding((FrameLayout) rootView);
    }
}

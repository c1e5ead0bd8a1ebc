/*
 * Wraps the include_nutrition_two_goals_content layout, whose root is a LinearLayout, in a binding
 * that holds just that root. bind checks for null and casts, with no child lookups.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class IncludeNutritionTwoGoalsContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private IncludeNutritionTwoGoalsContentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNutritionTwoGoalsContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNutritionTwoGoalsContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is what gets bound; the parent contributes
        // only layout parameters and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.include_nutrition_two_goals_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNutritionTwoGoalsContentBinding bind(@NonNull View rootView) {
        // This is the only validation here, since no child ids are required; a null view fails
        // with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than LinearLayout throws ClassCastException at this cast.
        return new IncludeNutritionTwoGoalsContentBinding((LinearLayout) rootView);
    }
}

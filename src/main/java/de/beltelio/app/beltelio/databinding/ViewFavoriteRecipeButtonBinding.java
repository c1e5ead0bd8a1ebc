/*
 * Binds the view_favorite_recipe_button layout, a ConstraintLayout root with a background image
 * and a favorite icon image. ItemWorkoutGridBinding calls bind on its included layoutFavorite view
 * to get one of these, while inflate serves standalone use. bind checks imgBackground, then
 * imgFavoriteIcon, and throws a NullPointerException naming whichever is missing first.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewFavoriteRecipeButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgBackground;

    @NonNull
    public final AppCompatImageView imgFavoriteIcon;

    /**
     * Private; instances come only from bind.
     */
    private ViewFavoriteRecipeButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgBackground, @NonNull AppCompatImageView imgFavoriteIcon) {
        this.rootView = rootView;
        this.imgBackground = imgBackground;
        this.imgFavoriteIcon = imgFavoriteIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFavoriteRecipeButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFavoriteRecipeButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root, not the parent, is handed to bind; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_favorite_recipe_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFavoriteRecipeButtonBinding bind(@NonNull View rootView) {
        // The id of the first missing child view is reported in the exception below.
        int id;
        missingId: {
            id = R.id.imgBackground;
            // Searched only under this root, so it is not confused with the imgBackground id of
            // the download button layout when both are included in one grid item.
            AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
            if (imgBackground == null) {
                break missingId;
            }

            id = R.id.imgFavoriteIcon;
            AppCompatImageView imgFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgFavoriteIcon == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException.
            return new ViewFavoriteRecipeButtonBinding((ConstraintLayout) rootView, imgBackground,
                    imgFavoriteIcon);
        }
        // For example, a missing icon gives a message ending in id/imgFavoriteIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

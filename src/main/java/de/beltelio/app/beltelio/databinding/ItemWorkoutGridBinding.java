/*
 * Wraps the item_workout_grid layout, whose root is a ConstraintLayout, giving typed access to
 * eight directly looked-up views plus two nested bindings for included sub-layouts. bind walks the
 * children in a fixed order. For layoutDownload and layoutFavorite it finds the included view by
 * id and hands it to the matching binding's own bind, so those fields are
 * ViewDownloadWorkoutButtonBinding and ViewFavoriteRecipeButtonBinding objects rather than views.
 * Any missing view stops the walk and is reported by id in a NullPointerException. The inflate
 * overloads only inflate and optionally attach, then defer to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemWorkoutGridBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardDownloadedWorkout;

    @NonNull
    public final AppCompatImageView imgBackgroundWorkout;

    @NonNull
    public final AppCompatImageView imgLock;

    @NonNull
    public final AppCompatImageView imgPlay;

    @NonNull
    public final ConstraintLayout layoutCard;

    /**
     * The download button is reached as layoutDownload.downloadButton; layoutDownload.getRoot() is
     * the view found under the id layoutDownload.
     */
    @NonNull
    public final ViewDownloadWorkoutButtonBinding layoutDownload;

    @NonNull
    public final ViewFavoriteRecipeButtonBinding layoutFavorite;

    @NonNull
    public final MaterialTextView txtDescription;

    @NonNull
    public final MaterialTextView txtDuration;

    @NonNull
    public final MaterialTextView txtTitle;

    /**
     * Private, so only bind builds it, after every direct lookup and both nested binds succeeded.
     */
    private ItemWorkoutGridBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardDownloadedWorkout,
            @NonNull AppCompatImageView imgBackgroundWorkout, @NonNull AppCompatImageView imgLock,
            @NonNull AppCompatImageView imgPlay, @NonNull ConstraintLayout layoutCard,
            @NonNull ViewDownloadWorkoutButtonBinding layoutDownload,
            @NonNull ViewFavoriteRecipeButtonBinding layoutFavorite,
            @NonNull MaterialTextView txtDescription, @NonNull MaterialTextView txtDuration,
            @NonNull MaterialTextView txtTitle) {
        this.rootView = rootView;
        this.cardDownloadedWorkout = cardDownloadedWorkout;
        this.imgBackgroundWorkout = imgBackgroundWorkout;
        this.imgLock = imgLock;
        this.imgPlay = imgPlay;
        this.layoutCard = layoutCard;
        this.layoutDownload = layoutDownload;
        this.layoutFavorite = layoutFavorite;
        this.txtDescription = txtDescription;
        this.txtDuration = txtDuration;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWorkoutGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorkoutGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, which bind needs; the
        // parent, if given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.item_workout_grid, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkoutGridBinding bind(@NonNull View rootView) {
        // The id of the first missing child view is reported in the exception below.
        int id;
        // Breaking this block leaves id at the lookup that failed and falls through to the throw.
        missingId: {
            id = R.id.cardDownloadedWorkout;
            CardView cardDownloadedWorkout = ViewBindings.findChildViewById(rootView, id);
            if (cardDownloadedWorkout == null) {
                break missingId;
            }

            id = R.id.imgBackgroundWorkout;
            AppCompatImageView imgBackgroundWorkout = ViewBindings.findChildViewById(rootView, id);
            if (imgBackgroundWorkout == null) {
                break missingId;
            }

            id = R.id.imgLock;
            AppCompatImageView imgLock = ViewBindings.findChildViewById(rootView, id);
            if (imgLock == null) {
                break missingId;
            }

            id = R.id.imgPlay;
            AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
            if (imgPlay == null) {
                break missingId;
            }

            id = R.id.layoutCard;
            ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
                break missingId;
            }

            id = R.id.layoutDownload;
            // Looked up as a plain View because its concrete type is checked by the nested bind
            // below.
            View layoutDownload = ViewBindings.findChildViewById(rootView, id);
            if (layoutDownload == null) {
                break missingId;
            }
            // The nested bind casts this view to ConstraintLayout and looks up downloadButton and
            // imgBackground inside it. A miss there throws its own NullPointerException naming the
            // inner id, not layoutDownload.
            ViewDownloadWorkoutButtonBinding binding_layoutDownload = ViewDownloadWorkoutButtonBinding.bind(layoutDownload);

            id = R.id.layoutFavorite;
            View layoutFavorite = ViewBindings.findChildViewById(rootView, id);
            if (layoutFavorite == null) {
                break missingId;
            }
            // Works like the download sub-layout: imgBackground and imgFavoriteIcon are searched
            // only under layoutFavorite. As a result, the imgBackground id that also exists under
            // layoutDownload does not clash.
            ViewFavoriteRecipeButtonBinding binding_layoutFavorite = ViewFavoriteRecipeButtonBinding.bind(layoutFavorite);

            id = R.id.txtDescription;
            MaterialTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtDuration;
            MaterialTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtDuration == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root cast requires the layout's root to be a ConstraintLayout.
            return new ItemWorkoutGridBinding((ConstraintLayout) rootView, cardDownloadedWorkout,
                    imgBackgroundWorkout, imgLock, imgPlay, layoutCard, binding_layoutDownload,
                    binding_layoutFavorite, txtDescription, txtDuration, txtTitle);
        }
        // Reports only the outer lookups; for example, a missing txtDuration yields a message
        // ending in id/txtDuration.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

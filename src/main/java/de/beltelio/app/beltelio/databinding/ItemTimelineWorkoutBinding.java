/*
 * Holds typed references to the thirteen child views of the item_timeline_workout layout, whose
 * root is a CardView. Both inflate overloads inflate that layout without attaching it and then
 * pass the root to bind. bind looks up each child by id in a fixed order and constructs the
 * binding only once every lookup has succeeded. The first lookup that fails ends the search and
 * becomes a NullPointerException naming that id, so a built binding never holds a null view.
 * Instances are immutable; callers read the public fields and getRoot.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.beltelio.presentation.common.downloadbutton.DownloadButton;
import com.beltelio.presentation.common.favoritebutton.FavoriteButton;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTimelineWorkoutBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose return type is narrowed from the View
     * declared by ViewBinding to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final FavoriteButton btnFavorite;

    @NonNull
    public final DownloadButton downloadButton;

    @NonNull
    public final AppCompatImageView imgLocked;

    @NonNull
    public final AppCompatImageView imgPlay;

    @NonNull
    public final AppCompatImageView imgReplay;

    @NonNull
    public final AppCompatImageView imgView;

    @NonNull
    public final FrameLayout layoutDownload;

    @NonNull
    public final FrameLayout layoutReplace;

    @NonNull
    public final ConstraintLayout layoutReplay;

    @NonNull
    public final TextView txtMetaData;

    @NonNull
    public final TextView txtProgramTitle;

    @NonNull
    public final MaterialTextView txtReplay;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private, so bind is the only way to build an instance, which means every field was checked
     * non-null first.
     */
    private ItemTimelineWorkoutBinding(@NonNull CardView rootView, @NonNull FavoriteButton btnFavorite,
            @NonNull DownloadButton downloadButton, @NonNull AppCompatImageView imgLocked,
            @NonNull AppCompatImageView imgPlay, @NonNull AppCompatImageView imgReplay,
            @NonNull AppCompatImageView imgView, @NonNull FrameLayout layoutDownload,
            @NonNull FrameLayout layoutReplace, @NonNull ConstraintLayout layoutReplay,
            @NonNull TextView txtMetaData, @NonNull TextView txtProgramTitle,
            @NonNull MaterialTextView txtReplay, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnFavorite = btnFavorite;
        this.downloadButton = downloadButton;
        this.imgLocked = imgLocked;
        this.imgPlay = imgPlay;
        this.imgReplay = imgReplay;
        this.imgView = imgView;
        this.layoutDownload = layoutDownload;
        this.layoutReplace = layoutReplace;
        this.layoutReplay = layoutReplay;
        this.txtMetaData = txtMetaData;
        this.txtProgramTitle = txtProgramTitle;
        this.txtReplay = txtReplay;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimelineWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is not attached and its own layout_ attributes get no
        // parent to become layout parameters; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimelineWorkoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the layout root rather
        // than the parent and the parent only supplies layout parameters. Attaching is done
        // separately below so that the root is what reaches bind.
        View root = inflater.inflate(R.layout.item_timeline_workout, parent, false);
        // attachToParent true with a null parent fails at addView, so callers that attach must
        // pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, the view has already been added to the parent when attachToParent
        // was true.
        return bind(root);
    }

    @NonNull
    public static ItemTimelineWorkoutBinding bind(@NonNull View rootView) {
        // The id of the first missing child view is reported in the exception below.
        int id;
        // In this labeled block, each failed lookup breaks out with id still holding the id just
        // tried, skipping the return and reaching the throw. For example, if imgPlay is absent, id
        // equals R.id.imgPlay and btnFavorite through imgLocked were found.
        missingId: {
            id = R.id.btnFavorite;
            // findChildViewById searches only the root's descendants and returns null when no view
            // has the id. The result is cast to the declared type, so a view of another class with
            // this id fails with ClassCastException rather than null.
            FavoriteButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
            if (btnFavorite == null) {
                break missingId;
            }

            id = R.id.downloadButton;
            DownloadButton downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.imgLocked;
            AppCompatImageView imgLocked = ViewBindings.findChildViewById(rootView, id);
            if (imgLocked == null) {
                break missingId;
            }

            id = R.id.imgPlay;
            AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
            if (imgPlay == null) {
                break missingId;
            }

            id = R.id.imgReplay;
            AppCompatImageView imgReplay = ViewBindings.findChildViewById(rootView, id);
            if (imgReplay == null) {
                break missingId;
            }

            id = R.id.imgView;
            AppCompatImageView imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            id = R.id.layoutDownload;
            FrameLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
            if (layoutDownload == null) {
                break missingId;
            }

            id = R.id.layoutReplace;
            FrameLayout layoutReplace = ViewBindings.findChildViewById(rootView, id);
            if (layoutReplace == null) {
                break missingId;
            }

            id = R.id.layoutReplay;
            ConstraintLayout layoutReplay = ViewBindings.findChildViewById(rootView, id);
            if (layoutReplay == null) {
                break missingId;
            }

            id = R.id.txtMetaData;
            TextView txtMetaData = ViewBindings.findChildViewById(rootView, id);
            if (txtMetaData == null) {
                break missingId;
            }

            id = R.id.txtProgramTitle;
            TextView txtProgramTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtProgramTitle == null) {
                break missingId;
            }

            id = R.id.txtReplay;
            MaterialTextView txtReplay = ViewBindings.findChildViewById(rootView, id);
            if (txtReplay == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CardView, matching getRoot's return type.
            return new ItemTimelineWorkoutBinding((CardView) rootView, btnFavorite, downloadButton,
                    imgLocked, imgPlay, imgReplay, imgView, layoutDownload, layoutReplace,
                    layoutReplay, txtMetaData, txtProgramTitle, txtReplay, txtTitle);
        }
        // getResourceName gives the id in package:type/entry form, for example ending in
        // id/txtTitle, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

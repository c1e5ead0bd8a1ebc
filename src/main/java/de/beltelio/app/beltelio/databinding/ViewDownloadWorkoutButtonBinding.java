/*
 * Binds the view_download_workout_button layout, a ConstraintLayout root holding a DownloadButton
 * and a background image. It is used standalone through inflate, and also as the nested binding
 * that ItemWorkoutGridBinding builds by calling bind on its included layoutDownload view. bind
 * checks downloadButton first, then imgBackground, and throws a NullPointerException naming the
 * first id it cannot find.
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

import com.beltelio.presentation.common.downloadbutton.DownloadButton;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewDownloadWorkoutButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DownloadButton downloadButton;

    @NonNull
    public final AppCompatImageView imgBackground;

    /**
     * Private; bind is the only path that constructs an instance.
     */
    private ViewDownloadWorkoutButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull DownloadButton downloadButton, @NonNull AppCompatImageView imgBackground) {
        this.rootView = rootView;
        this.downloadButton = downloadButton;
        this.imgBackground = imgBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDownloadWorkoutButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDownloadWorkoutButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root passed to bind. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.view_download_workout_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDownloadWorkoutButtonBinding bind(@NonNull View rootView) {
        // The id of the first missing child view is reported in the exception below.
        int id;
        // A break here skips the return, with id left at the failed lookup.
        missingId: {
            id = R.id.downloadButton;
            DownloadButton downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.imgBackground;
            AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
            if (imgBackground == null) {
                break missingId;
            }

            // When called from ItemWorkoutGridBinding, rootView is the included view, which must
            // itself be a ConstraintLayout for this cast to succeed.
            return new ViewDownloadWorkoutButtonBinding((ConstraintLayout) rootView,
                    downloadButton, imgBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

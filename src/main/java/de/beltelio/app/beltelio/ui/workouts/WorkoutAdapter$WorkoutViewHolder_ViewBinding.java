/*
 * Binds the nine views of a workout row to the fields of a WorkoutAdapter.WorkoutViewHolder and
 * clears them again on unbind. The constructor looks up each view by id in the source view with
 * Utils.findRequiredViewAsType, which fails when a view is missing or has the wrong type and names
 * the field in its message. The parent binding receives the holder and the source view's context
 * first. unbind may run only once per binding: a second call finds no target and throws.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class WorkoutAdapter$WorkoutViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {

    /**
     * Holder whose fields are filled; set to null by unbind so that a repeated unbind can be
     * detected.
     */
    private WorkoutAdapter.WorkoutViewHolder target;

    @UiThread
    public WorkoutAdapter$WorkoutViewHolder_ViewBinding(WorkoutAdapter.WorkoutViewHolder target, View source) {
        // Parent binding is set up before any field lookup; the holder is stored so unbind can
        // clear the same fields later.
        super(target, source.getContext());
        this.target = target;
        target.videoPreview = Utils.findRequiredViewAsType(source, R.id.imgview, "field 'videoPreview'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgRoundPlay = Utils.findRequiredViewAsType(source, R.id.img_round_play, "field 'imgRoundPlay'", ImageView.class);
        target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
        target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
        target.txtFavoriteCount = Utils.findRequiredViewAsType(source, R.id.txt_favorite_count, "field 'txtFavoriteCount'", TextView.class);
        target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", TextView.class);
        target.rightBox = Utils.findRequiredViewAsType(source, R.id.rightBox, "field 'rightBox'", RelativeLayout.class);
        target.leftBox = Utils.findRequiredViewAsType(source, R.id.leftBox, "field 'leftBox'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WorkoutAdapter.WorkoutViewHolder target = this.target;
        // A null target means unbind already ran for this binding, so a second call fails instead
        // of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped before its fields are cleared, so the binding no longer refers to the
        // holder from this point on.
        this.target = null;

        target.videoPreview = null;
        target.txtTitle = null;
        target.imgRoundPlay = null;
        target.imgLock = null;
        target.txtSubtitle = null;
        target.txtFavoriteCount = null;
        target.txtDetails = null;
        target.rightBox = null;
        target.leftBox = null;

        // Parent cleanup runs only after this binding's own view fields are released.
        super.unbind();
    }

}

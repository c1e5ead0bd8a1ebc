/*
 * Connects the four view fields of a PausedProgramsAdapter program holder to the views in its item
 * layout, and releases them again. The constructor looks up each view by id through ButterKnife's
 * Utils, which fails with the quoted field name when a view is missing or has the wrong type.
 * unbind reverses this once.
 */
package de.beltelio.app.beltelio.ui.dashboard.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

// Binding class is resolved by ButterKnife via the holder's binary name.
public final class PausedProgramsAdapter$ProgramViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
    private PausedProgramsAdapter.ProgramViewHolder target;

    @UiThread
    public PausedProgramsAdapter$ProgramViewHolder_ViewBinding(PausedProgramsAdapter.ProgramViewHolder target, View view) {
        super(target, view.getContext());
        this.target = target;

        target.imgProgramBackground = Utils.findRequiredViewAsType(view, R.id.img_program_background, "field 'imgProgramBackground'", ImageView.class);
        target.viewProgramForeground = Utils.findRequiredView(view, R.id.view_program_foreground, "field 'viewProgramForeground'");
        target.imgProgramTitle = Utils.findRequiredViewAsType(view, R.id.img_program_title, "field 'imgProgramTitle'", ImageView.class);
        target.txtContinueProgram = Utils.findRequiredViewAsType(view, R.id.txt_continue_program, "field 'txtContinueProgram'", TextView.class);
    }

    @Override
    public void unbind() {
        PausedProgramsAdapter.ProgramViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of repeating the cleanup.
        this.target = null;

        target.imgProgramBackground = null;
        target.viewProgramForeground = null;
        target.imgProgramTitle = null;
        target.txtContinueProgram = null;

        // The holder's own fields are cleared before the base binding releases its part.
        super.unbind();
    }
}

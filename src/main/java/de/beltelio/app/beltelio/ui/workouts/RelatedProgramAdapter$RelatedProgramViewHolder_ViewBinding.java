/*
 * Connects the related-program row's card, background image and lock icon to the matching fields
 * of its view holder, by looking each one up by id in the row view. `unbind` clears those fields
 * again and then lets the base binding clean up its own state.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public final class RelatedProgramAdapter$RelatedProgramViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
    private RelatedProgramAdapter.RelatedProgramViewHolder target;

    @UiThread
    public RelatedProgramAdapter$RelatedProgramViewHolder_ViewBinding(RelatedProgramAdapter.RelatedProgramViewHolder target, View source) {
        super(target, source.getContext());
        this.target = target;
        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview_program, "field 'cardView'", CardView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.img_program_background, "field 'background'", ImageView.class);
        target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
    }

    @Override
    public void unbind() {
        RelatedProgramAdapter.RelatedProgramViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cardView = null;
        target.background = null;
        target.imgLock = null;

        // The base class is unbound last, after this binding's own fields are released.
        super.unbind();
    }
}

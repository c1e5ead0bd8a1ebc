/*
 * Copies the views of a today's-workout card into the holder's fields by resource id when the
 * holder is created, and clears those fields again on unbind. The base binding runs first, so the
 * shared card views are set before the ones this holder adds.
 */
package de.beltelio.app.beltelio.ui.dashboard.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.dashboard.resource.BaseResourceViewHolder_ViewBinding;

public final class TodaysWorkoutsAdapter$TodaysWorkoutsViewHolder_ViewBinding extends BaseResourceViewHolder_ViewBinding {

    /**
     * Kept so that unbind can find the fields to clear; it becomes null after the first unbind.
     */
    private TodaysWorkoutsAdapter.TodaysWorkoutsViewHolder target;

    @UiThread
    public TodaysWorkoutsAdapter$TodaysWorkoutsViewHolder_ViewBinding(TodaysWorkoutsAdapter.TodaysWorkoutsViewHolder target,
            View view) {
        super(target, view);
        this.target = target;

        // Each lookup throws at once if the id is missing from the layout or has the wrong view
        // type, and the quoted field name goes into that error.
        target.txtToday = Utils.findRequiredViewAsType(view, R.id.txt_today, "field 'txtToday'", TextView.class);
        // The field is named for text but is filled from the btn_details id, so that view must be
        // a TextView.
        target.txtDetails = Utils.findRequiredViewAsType(view, R.id.btn_details, "field 'txtDetails'", TextView.class);
        target.viewLineTop = Utils.findRequiredView(view, R.id.view_line_top, "field 'viewLineTop'");
        target.imgLock = Utils.findRequiredViewAsType(view, R.id.img_lock, "field 'imgLock'", ImageView.class);
        target.txtCalories = Utils.findRequiredViewAsType(view, R.id.txt_calories, "field 'txtCalories'", TextView.class);
        target.txtSubtitle = Utils.findRequiredViewAsType(view, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
        target.layoutDetails = Utils.findRequiredViewAsType(view, R.id.layout_details, "field 'layoutDetails'", ViewGroup.class);
        target.layoutDone = Utils.findRequiredViewAsType(view, R.id.layout_done, "field 'layoutDone'", ViewGroup.class);
        target.txtDone = Utils.findRequiredViewAsType(view, R.id.txt_done, "field 'txtDone'", TextView.class);
    }

    @Override
    public void unbind() {
        TodaysWorkoutsAdapter.TodaysWorkoutsViewHolder target = this.target;
        if (target == null) {
            // A second unbind on the same binding fails here rather than clearing the fields
            // twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtToday = null;
        target.txtDetails = null;
        target.viewLineTop = null;
        target.imgLock = null;
        target.txtCalories = null;
        target.txtSubtitle = null;
        target.layoutDetails = null;
        target.layoutDone = null;
        target.txtDone = null;

        // The base fields are cleared last, the reverse of the order in the constructor.
        super.unbind();
    }
}

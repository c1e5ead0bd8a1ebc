/*
 * Fills the seven view fields of VitalCardViewHolder from its card layout: the background
 * container, two images and four text views. Every lookup is required and type-checked, so a
 * missing id or a different view class throws while the holder is being bound. unbind nulls target
 * first, then each field, so after unbind the holder's views are null and a repeated unbind throws
 * IllegalStateException.
 */
package de.beltelio.app.beltelio.ui.profile.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class VitalCardViewHolder_ViewBinding implements Unbinder {
    private VitalCardViewHolder target;

    @UiThread
    public VitalCardViewHolder_ViewBinding(VitalCardViewHolder target, View source) {
        this.target = target;

        // The background must be a LinearLayout; any other layout type under this id fails the
        // type check.
        target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layoutBackground, "field 'layoutBackground'", LinearLayout.class);
        target.imgAction = Utils.findRequiredViewAsType(source, R.id.imgAction, "field 'imgAction'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        target.txtValue = Utils.findRequiredViewAsType(source, R.id.txtValue, "field 'txtValue'", TextView.class);
        target.txtExtra = Utils.findRequiredViewAsType(source, R.id.txtExtra, "field 'txtExtra'", TextView.class);
        // imgLock must be an ImageView with this id even if the card never shows it, because the
        // lookup is required.
        target.imgLock = Utils.findRequiredViewAsType(source, R.id.imgLock, "field 'imgLock'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the holder reachable for clearing its fields after this.target is
        // set to null.
        VitalCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layoutBackground = null;
        target.imgAction = null;
        target.txtTitle = null;
        target.txtDescription = null;
        target.txtValue = null;
        target.txtExtra = null;
        target.imgLock = null;
    }
}

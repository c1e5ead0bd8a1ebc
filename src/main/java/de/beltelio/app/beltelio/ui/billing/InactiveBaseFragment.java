/*
 * Shared popup layout for inactive-account screens. onViewCreated loads a fixed background and
 * fills the title, subtitle and button text that PopUpBaseFragment binds, asking subclasses for
 * each through the three abstract getters. Subclasses supply only texts and the activate action.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;

public abstract class InactiveBaseFragment<CONTROLLER extends PopupBaseActivity> extends PopUpBaseFragment<CONTROLLER> {
    @BindView(R.id.img_background) ImageView imgBackground;

    @Override @LayoutRes protected int getViewLayoutId() {
        return R.layout.fragment_base_inactive;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The superclass call has to come first, because it leaves the inherited text views and
        // button bound before they are written below.
        super.onViewCreated(view, savedInstanceState);
        GlideApp.with(imgBackground).load(R.drawable.inactive_background).into(imgBackground);
        // The title and button take string resource ids, but the subtitle takes a ready String so
        // that subclasses can format it.
        txtTitle.setText(getTitleResId());
        txtSubtitle.setText(getSubtitle());
        activateButton.setText(getActivateResId());
    }

    protected abstract int getTitleResId();

    protected abstract String getSubtitle();

    protected abstract int getActivateResId();
}

/*
 * Base for popup fragments with a title, a subtitle, an activate button, a close icon and an
 * optional ignore button. Close and ignore both just finish the hosting activity, and activate is
 * delegated to the subclass.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;

@Deprecated
public abstract class PopUpBaseFragment<CONTROLLER extends PopupBaseActivity> extends NetworkCallFragment<CONTROLLER> {
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.txt_subtitle) TextView txtSubtitle;
    @BindView(R.id.btn_activate) Button activateButton;

    @Override @LayoutRes protected abstract int getViewLayoutId();

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a retained instance the fragment object survives configuration changes such as
        // rotation, so its fields survive them too, although the views are created again.
        setRetainInstance(true);
    }

    /**
     * The controller is cast to PopupBaseActivity so that finish can be called on it.
     */
    @OnClick(R.id.img_close) void onCloseClicked() {
        ((PopupBaseActivity) getController()).finish();
    }

    @OnClick(R.id.btn_activate) void onActivateClick() {
        activateClicked();
    }

    @Optional @OnClick(R.id.btn_ignore) void onIgnoreClick() {
        ((PopupBaseActivity) getController()).finish();
    }

    protected abstract void activateClicked();
}

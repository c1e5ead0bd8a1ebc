/*
 * Binds the widgets of a NetworkCallFragment.NetworkElements. The constructor looks up each
 * required view by id under the given root, checks its type and stores it in the target's matching
 * field. The retry button also gets a debounced click listener that forwards to the target's
 * delegatedOnRetryClick. unbind undoes this once: it clears every field and the listener, and a
 * second call throws.
 */
package de.beltelio.app.beltelio.ui.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class NetworkCallFragment$NetworkElements_ViewBinding implements Unbinder {

    private NetworkCallFragment.NetworkElements target;

    /**
     * Keeps the retry button itself, so unbind can still detach its click listener after the
     * target's fields are nulled.
     */
    private View view2131361932;

    @UiThread
    public NetworkCallFragment$NetworkElements_ViewBinding(final NetworkCallFragment.NetworkElements target, View view) {
        this.target = target;

        target.titleError = Utils.findRequiredViewAsType(view, R.id.title_error, "field 'titleError'", TextView.class);
        target.messageError = Utils.findRequiredViewAsType(view, R.id.message_error, "field 'messageError'", TextView.class);
        target.imgError = Utils.findRequiredViewAsType(view, R.id.img_error, "field 'imgError'", ImageView.class);
        target.lblNetworkCaption = Utils.findRequiredViewAsType(view, R.id.lbl_network_caption, "field 'lblNetworkCaption'", TextView.class);
        target.networkProgress = Utils.findRequiredViewAsType(view, R.id.network_progress, "field 'networkProgress'", ProgressBar.class);
        // The retry view is fetched once without a type because it serves both the field and the
        // click handler; castView then checks that it is a Button.
        View retryView = Utils.findRequiredView(view, R.id.button_network_retry, "field 'buttonNetworkRetry' and method 'delegatedOnRetryClick'");
        target.buttonNetworkRetry = Utils.castView(retryView, R.id.button_network_retry, "field 'buttonNetworkRetry'", Button.class);
        view2131361932 = retryView;
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.delegatedOnRetryClick();
            }

        });
    }

    @Override
    public void unbind() {
        NetworkCallFragment.NetworkElements target = this.target;
        // A null target means unbind already ran, and that is the case NetworkElements.unbind
        // catches and ignores.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleError = null;
        target.messageError = null;
        target.imgError = null;
        target.lblNetworkCaption = null;
        target.networkProgress = null;
        target.buttonNetworkRetry = null;

        // Removing the listener drops the anonymous listener's reference to the target, so a click
        // can no longer reach it.
        view2131361932.setOnClickListener(null);
        view2131361932 = null;


    }
}

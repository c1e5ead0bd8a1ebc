/*
 * Fills the inactive-account popup with its texts and opens a customer-service email dialog when
 * the action button is tapped.
 */
package de.beltelio.app.beltelio.ui.billing;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.util.helper.EmailExtensionKt;

public class InactiveFragment extends InactiveBaseFragment<InactiveActivity> {
    @Override protected int getTitleResId() {
        return R.string.inactive_title;
    }

    @Override protected String getSubtitle() {
        return getString(R.string.inactive_subtitle);
    }

    @Override protected int getActivateResId() {
        return R.string.inactive_customer_service;
    }

    @Override protected void activateClicked() {
        // The subject resource and the true flag are passed through unchanged to the shared email
        // helper.
        EmailExtensionKt.showServiceDialog(getController(), R.string.email_subject_inactive, true);
    }
}

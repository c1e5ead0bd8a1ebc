/*
 * Trial-ended popup for a still-active user that sends them to billing when they continue.
 */
package de.beltelio.app.beltelio.ui.billing;

import de.beltelio.app.beltelio.R;

public class TrialFinishedActiveFragment extends BaseTrialFinishedFragment {
    @Override protected String getPopupTitle() {
        return getString(R.string.trial_active_title);
    }

    @Override protected String getPopupDescription() {
        return getString(R.string.trial_active_description);
    }

    @Override protected String getButtonText() {
        return getString(R.string.trial_active_button);
    }

    @Override protected void continueClicked() {
        getController().startActivity(BillingActivity.newIntent());
        // Finishing after the new activity starts takes this popup off the back stack, so going
        // back from billing does not show it again.
        getController().finish();
    }
}

/*
 * Trial-ended popup for an inactive user that greets them by first name and continues to the
 * timeline.
 */
package de.beltelio.app.beltelio.ui.billing;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.timeline.TimelineActivity;

public class TrialFinishedInactiveFragment extends BaseTrialFinishedFragment {
    @Override protected String getPopupTitle() {
        // This needs the account manager to hold a user at this point, and the first name fills
        // the format argument of the title string.
        return getString(R.string.trial_inactive_title, ServiceLocator.getAccountManager().getUser().getFirstName());
    }

    @Override protected String getPopupDescription() {
        return getString(R.string.trial_inactive_description);
    }

    @Override protected String getButtonText() {
        return getString(R.string.trial_inactive_button);
    }

    @Override protected void continueClicked() {
        // 1005 is the request code, and the true flag is passed into the timeline intent
        // unchanged.
        getController().startActivityForResult(TimelineActivity.newIntent(true), 1005);
        getController().finish();
    }
}

/*
 * Shows a greeting that offers the newsletter, addressing the user by first name, with wording
 * that differs for premium and free accounts. Activating sets the newsletter flag on the locally
 * held account user. Activating and declining are both tracked as step 3 and then hand control to
 * the activity's showFrequencyFragment.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.tracking.PropertyBuilder;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;
import de.beltelio.app.beltelio.util.helper.StringHelper;

import beltelio.rest.dto.v1.user.UserV1Dto;

public class PostLoginNewsletterFragment extends NetworkCallFragment<PostLoginActivity> {

    @BindView(R.id.txt_title)
    TextView txtTitle;

///////////////////////////////////////////////////////////////////////////
// Lifecycle
///////////////////////////////////////////////////////////////////////////

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Retaining the instance keeps this fragment across configuration changes.
        setRetainInstance(true);

        refreshUI();

    }

///////////////////////////////////////////////////////////////////////////
// Refresh UI
///////////////////////////////////////////////////////////////////////////

    private void refreshUI() {
        final int subscriptionId;
        // The name comes first from the onboarding configuration, then from the account user, and
        // otherwise falls back to User. For example, with no onboarding name and an account first
        // name set, the account name is used, capitalized by StringHelper.
        String name = "User";
        if (!TextUtils.isEmpty(getController().getOnboardingConfiguration().getFirstName())) {
            name = StringHelper.capitalize(getController().getOnboardingConfiguration().getFirstName());
        } else if (!TextUtils.isEmpty(ServiceLocator.getAccountManager().getUser().getFirstName())) {
            name = StringHelper.capitalize(ServiceLocator.getAccountManager().getUser().getFirstName());
        }
        // Premium and free accounts get different strings, each formatted with the same name.
        if (ServiceLocator.getAccountManager().isPremium()) {
            subscriptionId = R.string.post_login_newsletter_premium;
            txtTitle.setText(getString(subscriptionId, name));
        } else {
            subscriptionId = R.string.post_login_newsletter_free;
            txtTitle.setText(getString(subscriptionId, name));
        }
    }

///////////////////////////////////////////////////////////////////////////
// OnClick methods
///////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.btn_activate)
    void onActivateClick() {
        final UserV1Dto currentUser = ServiceLocator.getAccountManager().getUser();
        // Only the local account user is updated, with the false flag; no request is started here.
        ServiceLocator.getAccountManager().setUser(currentUser.newBuilder().withNewsletter(true).build(), false);
        track(true);
        // Premium users go on to the frequency choice, others straight to vital data consent.
        getController().showFrequencyFragment();
    }

    @OnClick(R.id.txt_btn_cancel)
    void onCancelClick() {
        track(false);
        getController().showFrequencyFragment();
    }

    private void track(boolean yes) {
        // Step 3 records the choice as yes or no.
        ServiceLocator.getTracking().track_onboarding_step_post_login(3,
                PropertyBuilder.newInstance()
                        .put("email_subscription", yes ? "yes" : "no"));

    }

///////////////////////////////////////////////////////////////////////////
// NetworkCallFragment
///////////////////////////////////////////////////////////////////////////

    @Override
    @LayoutRes
    protected int getViewLayoutId() {
        return R.layout.fragment_post_login_newsletter;
    }

}

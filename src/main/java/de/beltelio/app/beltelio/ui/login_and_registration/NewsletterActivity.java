/*
 * Hosts NewsletterFragment in a plain fragment container with the secondary background colour.
 * close marks the newsletter step as finished in the user settings, starts the follow-up startup
 * activities as one stack, and finishes this activity.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;

import java.util.List;

public class NewsletterActivity extends BaseMobileActivity {

    @BindView(R.id.fragment_container)
    ViewGroup container;

    public static Intent newIntent() {
        return newIntent(NewsletterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        final int color = ContextCompat.getColor(this, R.color.secondaryBackground);
        container.setBackgroundColor(color);

        showFragment(new NewsletterFragment(), false);
    }

    public void close() {
        // Set before the next screens launch, so the newsletter step counts as done whether the
        // user accepted or cancelled.
        ServiceLocator.getUserSettings().setHasFinishedNewsletter(true);
        List<Intent> newStartUpGoOnIntent = newStartUpGoOnIntent();
        // startActivities takes an array, so the list is copied into one of matching size; the
        // activities launch in list order with the last one on top.
        startActivities(newStartUpGoOnIntent.toArray(new Intent[newStartUpGoOnIntent.size()]));
        finish();
    }
}

/*
 * Popup that shows UnpauseFragment and carries the length of a pause as an intent extra.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.content.Intent;
import android.os.Bundle;

public class UnpauseActivity extends PopupBaseActivity {
    private static final String ARGS_PAUSE_DAYS = "pause_days";

    /**
     * The day count is stored under a private key, so getPauseDays is the only way to read it
     * back.
     */
    public static Intent newIntent(int pauseDays) {
        Intent intent = newIntent(UnpauseActivity.class);
        intent.putExtra(ARGS_PAUSE_DAYS, pauseDays);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(new UnpauseFragment(), false);
    }

    public int getPauseDays() {
        // Returns -1 when the activity was started without the extra, for example through an
        // intent not built by newIntent.
        return getIntent().getIntExtra(ARGS_PAUSE_DAYS, -1);
    }
}

/*
 * Popup screen for an inactive account that shows InactiveFragment inside the popup container
 * layout.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.content.Intent;
import android.os.Bundle;

public class InactiveActivity extends PopupBaseActivity {
    public static Intent newIntent() {
        return newIntent(InactiveActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false flag is passed through to showFragment unchanged.
        showFragment(new InactiveFragment(), false);
    }
}

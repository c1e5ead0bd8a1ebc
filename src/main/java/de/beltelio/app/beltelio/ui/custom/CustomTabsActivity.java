/*
 * Opens an incoming gymweb link as an https page in a Custom Tab with the primary color on its
 * toolbar, then finishes so this activity shows nothing of its own.
 */
package de.beltelio.app.beltelio.ui.custom;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import androidx.browser.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import de.beltelio.app.beltelio.R;

public class CustomTabsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on first creation, so a recreated activity does not open the page a second
        // time.
        if (savedInstanceState == null) {
            String data = getIntent().getDataString();
            String url = data.replace("gymweb://", "https://");
            int colorPrimary = ContextCompat.getColor(this, R.color.primary);

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(colorPrimary);

            CustomTabsIntent customTabsIntent = builder.build();

            customTabsIntent.launchUrl(this, Uri.parse(url));
        }

        finish();
    }

}

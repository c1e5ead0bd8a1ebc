/*
 * Each app store has a link prefix and a string resource for its rate-us text. getIntentForMarket
 * joins the prefix with the app's package name to build a view intent.
 */
package de.beltelio.app.beltelio.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.beltelio.app.beltelio.R;

public enum StoreType {
    GOOGLE_PLAY("market://details?id=", R.string.rate_us_text),
    AMAZON("amzn://apps/android?p=", R.string.rate_us_text_amazon);


    private final String marketScheme;
    /**
     * Resource id of the store-specific rate-us text.
     */
    private final int stringRes;

    StoreType(String marketScheme, int rateUsText) {
        this.marketScheme = marketScheme;
        this.stringRes = rateUsText;
    }

    public String getMarketScheme() {
        return marketScheme;
    }

    public int getStringRes() {
        return stringRes;
    }

    public Intent getIntentForMarket(Context context) {
        Uri uri = Uri.parse(getMarketScheme() + context.getPackageName());
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}

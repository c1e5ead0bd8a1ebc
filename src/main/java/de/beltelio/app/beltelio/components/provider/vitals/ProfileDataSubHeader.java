/*
 * Adds a section heading to the feed. It shows the string resource passed to the constructor as
 * its title and reports the SUB_HEADER view type.
 */
package de.beltelio.app.beltelio.components.provider.vitals;

import android.content.Context;

public class ProfileDataSubHeader extends ProfileData {

    private final int titleId;

    public ProfileDataSubHeader(int titleId) {
        this.titleId = titleId;
        this.type = ProfileDataType.SubHeader;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(titleId);
    }

    @Override
    public int getViewType() {
        return SUB_HEADER;
    }
}

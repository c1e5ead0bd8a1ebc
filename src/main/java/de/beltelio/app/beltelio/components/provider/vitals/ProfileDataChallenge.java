/*
 * Builds the feed card for one user challenge, identified by challengeId. The title is found by
 * mapping the id to a name through ChallengeOptions and the name to a string resource. The value
 * and date come from lastObject, the latest entry kept by ProfileDataPaged, and sorting places
 * challenges by numeric id after the fixed cards.
 */
package de.beltelio.app.beltelio.components.provider.vitals;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.options.ChallengeOptions;
import de.beltelio.app.beltelio.util.helper.DateHelper;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;

import beltelio.rest.dto.v1.userchallenge.AbstractUserChallengeV1Dto;

import java.util.Date;

public class ProfileDataChallenge extends ProfileDataPaged<AbstractUserChallengeV1Dto> {
    /**
     * challengeId is set here because getCardId, getTitle and getSortOrder all read it.
     */
    protected ProfileDataChallenge(String challengeId) {
        super(ProfileDataType.Challenge);
        this.challengeId = challengeId;
    }

    @Override
    public int getCardColor(Context context) {
        return ContextCompat.getColor(context, R.color.challengeColor);
    }

    @Override
    public String getTitle(Context context) {
        String challengeName = ChallengeOptions.getInstance().get(challengeId);
        int stringResId = ResourceUtil.getInstance().getUserChallengeStringId(challengeName);
        // A resource id of 0 means no string exists for this challenge name, so the title stays
        // empty rather than calling getString with an invalid id.
        if (stringResId != 0) {
            return context.getString(stringResId);
        }
        return "";
    }

    @Override
    public String getValueText(Context context) {
        if (lastObject != null) {
            return context.getString(R.string.challenge_format, lastObject.getTotal());
        } else {
            return "";
        }
    }

    @Override
    public String getSubText(Context context) {
        if (lastObject != null) {
            // getDate is read as epoch milliseconds, because that is what java.util.Date(long)
            // expects.
            return DateHelper.dateFormatter.format(new Date(lastObject.getDate().longValue()));
        } else {
            return "";
        }
    }

    @Override
    public int getSortOrder() {
        try {
            // An id of "3" gives 103. The offset of 100 puts challenges after any type ordinal
            // below 100.
            return 100 + Integer.parseInt(challengeId);
        } catch (NumberFormatException e) {
            // if the challenge id is not a number, we display the challenge at the end of the list
            return Integer.MAX_VALUE;
        }
    }
}

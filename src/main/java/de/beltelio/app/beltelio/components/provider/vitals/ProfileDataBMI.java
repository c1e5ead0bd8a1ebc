/*
 * Builds the body-mass-index card. setData stores the fitness profile, keeps its BMI and picks the
 * range that contains the BMI value. The color and the sub text come from that range, and the
 * value text comes from the BMI itself. Until setData finds a BMI, both bmi and range are null, so
 * the card shows the bmiColor resource and empty value and sub texts.
 */
package de.beltelio.app.beltelio.components.provider.vitals;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import de.beltelio.app.beltelio.R;

import beltelio.rest.dto.common.BodyMassIndexType;
import beltelio.rest.dto.v1.user.BodyMassIndexRangeV1Dto;
import beltelio.rest.dto.v1.user.BodyMassIndexV1Dto;
import beltelio.rest.dto.v1.user.FitnessProfileV1Dto;

import java.util.Locale;

public class ProfileDataBMI extends ProfileData {
    /**
     * Null when the profile has no BMI. getValueText and setData check for this before reading it.
     */
    @Nullable
    private BodyMassIndexV1Dto bmi;
    private FitnessProfileV1Dto profile;
    @Nullable
    private BodyMassIndexRangeV1Dto range = null;

    public ProfileDataBMI() {
        super();
        this.type = ProfileDataType.BMI;
    }

    /**
     * profile must not be null. Ranges are scanned in list order, and each match overwrites the
     * previous one. With inclusive bounds, a BMI of 25.0 against [18.5, 25] and then [25, 30] ends
     * up in the second range.
     */
    public void setData(FitnessProfileV1Dto profile) {
        this.profile = profile;
        bmi = profile.getBodyMassIndex();
        if (bmi != null) {
            for (BodyMassIndexRangeV1Dto curRange : bmi.getRanges()) {
                if (curRange.getMin() != null && curRange.getMax() != null) {
                    // Bounds are compared with their fractional part: a max of 24.9
                    // compares as 24.9, so a BMI of 24.5 matches that range.
                    if (bmi.getValue() >= curRange.getMin().doubleValue() && bmi.getValue() <= curRange.getMax().doubleValue()) {
                        this.range = curRange;
                    }
                } else if (curRange.getMin() != null) {
                    if (bmi.getValue() >= curRange.getMin().doubleValue()) {
                        this.range = curRange;
                    }
                } else {
                    if (bmi.getValue() <= curRange.getMax().doubleValue()) {
                        this.range = curRange;
                    }
                }
            }
        }
    }

    @Override
    public int getCardColor(Context context) {
        // The four category colors are parsed from hex on every call.
        int normalRangeColor = Color.parseColor("#39BB6F");
        int underweightColor = Color.parseColor("#FACF1D");
        int obeseColor = Color.parseColor("#BC203A");
        int overweightColor = Color.parseColor("#DF6514");

        // A matched range may carry no type. A null type, no match, or a type outside the four
        // cases all fall through to the bmiColor resource.
        BodyMassIndexType cardType = null;
        if (range != null && range.getType() != null) {
            cardType = range.getType();
        }
        if (cardType != null) {
            switch (cardType) {
                case UNDER_WEIGHT:
                    return underweightColor;
                case NORMAL:
                    return normalRangeColor;
                case OVER_WEIGHT:
                    return overweightColor;
                case OBESE:
                    return obeseColor;
            }
        }
        return ContextCompat.getColor(context, R.color.bmiColor);
    }

    public FitnessProfileV1Dto getFitnessProfile() {
        return profile;
    }

    public String getTitle(Context context) {
        return context.getString(R.string.bmi);
    }

    public String getValueText(Context context) {
        if (bmi != null) {
            // The value is rounded to one decimal using the device locale, so 24.53 shows as
            // "24.5", or as "24,5" in locales that use a decimal comma.
            return String.format(Locale.getDefault(), "%.1f", bmi.getValue());
        }
        return "";
    }

    public String getSubText(Context context) {
        if (range != null) {
            // The label is taken as-is from the matched range DTO.
            return range.getLabel();
        }
        return "";
    }

    @Nullable
    public BodyMassIndexV1Dto getBmi() {
        return bmi;
    }

    public String getUnlockText(Context context) {
        return context.getString(R.string.unlock_vital_card);
    }

    public String getDataMissingText(Context context) {
        return context.getString(R.string.unlock_bmi_card);
    }
}

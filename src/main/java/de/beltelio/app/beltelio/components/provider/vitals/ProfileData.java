/*
 * Base model for one entry in the vitals feed, holding a ProfileDataType and, for challenge cards,
 * a challenge id. Subclasses override its display defaults: a CARD view type, a transparent color
 * and empty title, value, sub, unlock and data-missing texts. getViewType picks the layout through
 * the integer constants, and getSortOrder orders the feed by the type's enum position.
 */
package de.beltelio.app.beltelio.components.provider.vitals;

import android.content.Context;

import java.io.Serializable;

public class ProfileData implements Serializable {
    /**
     * Codes returned by getViewType. The header, fitness-check and sub-header subclasses return
     * their own code, and every other entry keeps CARD.
     */
    public static final int HEADER = 0;
    public static final int CARD = 1;
    public static final int FITNESS_CHECK = 2;
    public static final int SUB_HEADER = 3;

    protected String challengeId;
    protected ProfileDataType type;

    /**
     * Joins the type's string form with challengeId, so a challenge with id "7" ends in "7". Where
     * challengeId was never set, string concatenation appends "null". type must be set or this
     * throws.
     */
    public String getCardId() {
        return type.toString() + challengeId;
    }

    /**
     * Sort order, for the cards in the vitals feed.
     * Each type has a defined order, given by its position in {@link ProfileDataType}.
     * For dynamic cards like challenges the challengeId is taken.
     *
     * @return sort order
     */
    public int getSortOrder() {
        // Depends on the declaration order in ProfileDataType, so reordering that enum reorders
        // the feed. ProfileDataChallenge replaces this with an id-based order.
        return type.ordinal();
    }

    public ProfileDataType getType() {
        return type;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public boolean isBMI() {
        return type.equals(ProfileDataType.BMI);
    }

    public boolean isChallenge() {
        return type.equals(ProfileDataType.Challenge);
    }

    /**
     * ProfileDataPaged relies on these four types to know that its last value is an
     * AbstractVitalV1Dto before casting it in getSubText.
     */
    public boolean isMeasurement() {
        switch (type) {
            case Weight:
            case Waist:
            case Hip:
            case Thigh:
                return true;
            default:
                return false;
        }
    }

    public int getCardColor(Context context) {
        return android.R.color.transparent;
    }

    public String getTitle(Context context) {
        return "";
    }

    public String getValueText(Context context) {
        return "";
    }

    public String getSubText(Context context) {
        return "";
    }

    public String getUnlockText(Context context) {
        return "";
    }

    public String getSubTitle(Context context) {
        return "";
    }

    public int getViewType() {
        return CARD;
    }

    public String getDataMissingText(Context context) {
        return "";
    }
}

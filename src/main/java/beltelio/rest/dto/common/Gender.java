/*
 * Two genders with lookups by ordinal and by name; -1, an index too large for the constants, and
 * an unknown name all resolve to FEMALE.
 */
package beltelio.rest.dto.common;

import com.beltelio.logger.Logger;

/**
 * <strong>Enumerable for genders.</strong>
 */
public enum Gender {

    MALE,

    FEMALE; // !!!do not reorganize this enum!!!

    public static Gender getByOrdinal(Integer intValue) {
        // -1 stands for unset and is read as index 1, so -1 gives FEMALE, 0 gives MALE and 5 falls
        // through to FEMALE.
        final int ordinal = intValue != -1 ? intValue : 1;
        Gender gender;
        if (ordinal < Gender.values().length) {
            gender = Gender.values()[ordinal];
        } else {
            gender = Gender.values()[1];
        }
        return gender;
    }

    public static Gender getByString(final String value) {
        Gender result;
        try {
            result = Gender.valueOf(value);
        } catch (final IllegalArgumentException e) {
            Logger.INSTANCE.e("Gender parsing failed", e); //$NON-NLS-1$
            result = Gender.FEMALE;
        }
        return result;
    }
}

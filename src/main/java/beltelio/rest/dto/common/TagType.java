/*
 * Two tag kinds parsed by constant name; a name that does not match is logged as an error and read
 * as MAIN.
 */
package beltelio.rest.dto.common;

import com.beltelio.logger.Logger;

public enum TagType {

    MAIN,
    SPECIAL_DIET;

    public static TagType getByString(final String value) {
        TagType type;
        try {
            type = TagType.valueOf(value);
        } catch (final IllegalArgumentException e) {
            Logger.INSTANCE.e("TagType parsing failed", e); //$NON-NLS-1$
            type = TagType.MAIN;
        }
        return type;
    }
}

/*
 * Three difficulty levels; fromOrdinal indexes by declaration position, while getByString falls
 * back to EASY on an unknown name without logging.
 */
package beltelio.rest.dto.common;

public enum Level {

    EASY, MEDIUM, DIFFICULT;

    public static Level fromOrdinal(final int ordinal) {
        // Valid ordinals are 0 to 2; reordering the constants changes what each number returns.
        return Level.values()[ordinal];
    }

    public static Level getByString(final String value) {
        Level level;
        try {
            level = Level.valueOf(value);
        } catch (final IllegalArgumentException e) {
            level = Level.EASY;
        }
        return level;
    }

}

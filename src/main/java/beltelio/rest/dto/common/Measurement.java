/*
 * Unit constants for recipe ingredients, plus a lookup that returns BLANK instead of failing when
 * it meets an unknown name.
 */
package beltelio.rest.dto.common;

/**
 * Keeps the constant names of com.beltelio.common.models.Measurement, which LegacyRecipeTransformer
 * maps by name.
 */
public enum Measurement {

    SPOON,
    TEASPOON,
    HANDFUL,
    GRAM,
    MILLI_LITER,
    STICK,
    CAN,
    CUP,
    SLICE,
    PINCH,
    SPLASH,
    PIECE,
    LITER,
    PANICLE,
    FIST,
    SMALL_BOWL,
    LARGE_BOWL,
    KNIFE_PINCH,
    SOMEWHAT,
    ANY,
    BUNCH,
    BRANCH,
    BALL,
    SEGMENT,
    LEAF,
    BAG,
    TASTE,
    BOX,
    PACKAGE,
    PACK,
    KG,
    DROP,
    LACING,
    BLANK,
    CM,
    OUNCE,
    POUND,
    INCH;

    /**
     * Matching is exact and case-sensitive: "CUP" gives CUP, while "cup" or "CUP " gives BLANK.
     */
    public static Measurement getByString(final String value) {
        Measurement measurement;
        try {
            measurement = Measurement.valueOf(value);
        } catch (final IllegalArgumentException e) {
            measurement = Measurement.BLANK;
        }
        return measurement;
    }
}

/*
 * Buckets a duration in minutes into ranges, each holding a representative minute value, and maps
 * names, minute counts and recipes onto a bucket. Recipe lookups turn milliseconds into whole
 * minutes and pass them to fromInteger; a recipe without a duration, or a name that does not
 * parse, yields LESS_30.
 */
package beltelio.rest.dto.common;

import com.beltelio.logger.Logger;

import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

public enum Duration {

    LESS_15(15),
    LESS_30(30),
    LESS_60(60),
    LESS_90(90),
    LESS_120(120),
    /**
     * Holds 150, above the 120 bound, as the value for anything longer.
     */
    MORE_120(150);

    private final Integer value;

    Duration(final Integer value) {
        this.value = value;
    }

    public static Duration fromInteger(Integer value) {
        // Upper bounds are inclusive: 15 gives LESS_15, 16 gives LESS_30 and 121 gives MORE_120;
        // zero and negatives fall in LESS_15, and a null value throws on unboxing.
        if (value <= 15) {
            return LESS_15;
        } else if (value > 15 && value <= 30) {
            return LESS_30;
        } else if (value > 30 && value <= 60) {
            return LESS_60;
        } else if (value > 60 && value <= 90) {
            return LESS_90;
        } else if (value > 90 && value <= 120) {
            return LESS_120;
        } else {
            return MORE_120;
        }
    }

    public static Duration getByString(final String value) {
        Duration duration;
        try {
            duration = Duration.valueOf(value);
        } catch (final IllegalArgumentException e) {
            Logger.INSTANCE.e("Gender parsing failed", e); //$NON-NLS-1$
            duration = Duration.LESS_30;
        }
        return duration;
    }

    public static String getDurationByRecipe(RecipeV1Dto dto) {
        if (dto.getDurationMillis() == null) {
            return Duration.LESS_30.name();
        }
        // E.g. 5,400,000 ms gives 5400 s, then 90 min, which maps to LESS_90; both divisions
        // truncate, so 119,999 ms counts as 1 min.
        int seconds = (int) (dto.getDurationMillis() / 1000);
        int minutes = seconds / 60;
        return Duration.fromInteger(minutes).name();
    }

    public static Integer getDurationValueByRecipe(RecipeV1Dto dto) {
        if (dto.getDurationMillis() == null) {
            return Duration.LESS_30.getValue();
        }
        int seconds = (int) (dto.getDurationMillis() / 1000);
        int minutes = seconds / 60;
        return Duration.fromInteger(minutes).getValue();
    }

    public Integer getValue() {
        return value;
    }
}

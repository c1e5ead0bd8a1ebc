/*
 * Three workout ratings, each holding an int from 0 to 2 that matches its declaration order.
 */
package beltelio.rest.dto.common;

/**
 * <strong>Difficulty rating for a workout.</strong>
 *
 */
public enum WorkoutDifficultyRating {


    TOO_EASY(0),


    JUST_RIGHT(1),


    TOO_HARD(2);


    private final int value;

    /**
     * Takes an Integer but stores it unboxed as an int.
     */
    private WorkoutDifficultyRating(final Integer number) {
        this.value = number;
    }


    public int getValue() {
        return value;
    }
}

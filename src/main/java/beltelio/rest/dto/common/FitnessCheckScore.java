/*
 * Lists four qualitative fitness-check levels, declared in the order BEGINNER, MEDIUM, ADVANCED,
 * EXPERT.
 */
package beltelio.rest.dto.common;

public enum FitnessCheckScore
{
    BEGINNER,
    MEDIUM,
    ADVANCED,
    EXPERT
}

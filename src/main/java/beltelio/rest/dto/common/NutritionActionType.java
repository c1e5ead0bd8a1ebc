/*
 * Three kinds of nutrition action: DDD, MEAL and BONUS.
 */
package beltelio.rest.dto.common;

public enum NutritionActionType {
    DDD,
    MEAL,
    BONUS
}

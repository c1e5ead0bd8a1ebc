/*
 * Three lifecycle states stored in NutritionPlanV1Dto's status field.
 */
package beltelio.rest.dto.v1.nutritionplan;

public enum NutritionPlanStatus {
    RUNNING,
    ENDED,
    PAUSED
}

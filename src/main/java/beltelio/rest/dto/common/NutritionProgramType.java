package beltelio.rest.dto.common;

/**
 * Possible values how to define a nutrition subscription
 */
public enum NutritionProgramType {
    /**
     * Plain constants; renaming one changes what name() returns.
     */
    WEIGHT_LOSS,
    FIT_HEALTHY
}

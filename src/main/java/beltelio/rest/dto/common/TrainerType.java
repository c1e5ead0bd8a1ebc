/*
 * Two kinds of trainer: fitness and nutrition.
 */
package beltelio.rest.dto.common;

public enum TrainerType {

    FITNESS,

    NUTRITION
}

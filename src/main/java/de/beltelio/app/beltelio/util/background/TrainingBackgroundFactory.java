/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package de.beltelio.app.beltelio.util.background;

public interface TrainingBackgroundFactory {

}

package de.beltelio.app.beltelio.ui.programs;

/**
 * Lets a screen decide whether the start button is shown.
 */
public interface StartButtonInterface {

	/**
	 * Check if the start Button should be hidden
	 *
	 * @return True if the start Button should be hidden.
	 */
	boolean hideStartButton();

}

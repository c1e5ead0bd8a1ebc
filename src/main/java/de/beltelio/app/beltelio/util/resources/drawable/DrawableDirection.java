package de.beltelio.app.beltelio.util.resources.drawable;

/**
 * Direction options for the drawable inside TextView.
 */
public enum DrawableDirection {
    /**
     * LEFT and RIGHT fill the relative start and end slots.
     */
    TOP, BOTTOM, LEFT, RIGHT
}

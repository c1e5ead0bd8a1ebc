/*
 * Lists four relative positions, whose declaration order fixes their ordinal values.
 */
package de.beltelio.app.beltelio.components.video;

public enum RelativePosition {
    BEFORE, EXACT, BEYOND, AFTER
}

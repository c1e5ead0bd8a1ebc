/*
 * Fixes the flavor flag at class load. The two compared constants make IS_TV false.
 */
package de.beltelio.app.beltelio.util.helper;

public class FlavorHelper {
    public static final boolean IS_TV = "mobile".equals("tv");

    private FlavorHelper() {
    }
}

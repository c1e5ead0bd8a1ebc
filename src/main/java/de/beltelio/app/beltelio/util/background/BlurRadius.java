/*
 * Named blur strengths; getLevel gives the numeric radius, zero for NONE.
 */
package de.beltelio.app.beltelio.util.background;

public enum BlurRadius {
    NONE(0),
    MIN(5),
    LOW(10),
    MEDIUM(20),
    MAX(25);

    private final int level;

    BlurRadius(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}

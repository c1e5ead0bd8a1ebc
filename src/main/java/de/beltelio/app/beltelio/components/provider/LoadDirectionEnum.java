/*
 * Direction of a delivered batch; DataProvider only sends NEXT.
 */
package de.beltelio.app.beltelio.components.provider;

public enum LoadDirectionEnum {
    NONE,
    PREVIOUS,
    NEXT
}

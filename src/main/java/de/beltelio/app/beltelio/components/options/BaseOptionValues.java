/*
 * Two emptiness checks that an option value holder implements, one for its whole content and one
 * for its individual parts.
 */
package de.beltelio.app.beltelio.components.options;

public interface BaseOptionValues {
    boolean isEmpty();

    boolean isAnyEmpty();
}

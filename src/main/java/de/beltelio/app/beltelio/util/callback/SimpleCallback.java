/*
 * Callback interface with one apply method that takes no argument and returns nothing.
 */
package de.beltelio.app.beltelio.util.callback;

public interface SimpleCallback {

    void apply();
}

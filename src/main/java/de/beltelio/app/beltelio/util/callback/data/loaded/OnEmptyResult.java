/*
 * Listener interface with one onEmptyResult callback that takes no argument.
 */
package de.beltelio.app.beltelio.util.callback.data.loaded;

public interface OnEmptyResult {

    void onEmptyResult();
}

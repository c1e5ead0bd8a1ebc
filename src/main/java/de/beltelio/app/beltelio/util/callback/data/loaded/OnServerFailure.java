/*
 * Listener interface with one onServerFailure callback that takes no argument.
 */
package de.beltelio.app.beltelio.util.callback.data.loaded;

public interface OnServerFailure {

    void onServerFailure();
}

package de.beltelio.app.beltelio.util.callback.data.loaded;

/**
 * Signals that a load finished, whatever its result.
 */
public interface OnEnd {

    void onEnd();
}

package de.beltelio.app.beltelio.util.callback.data.loaded;

/**
 * Signals that a load reached the end of the data, so that no more pages are asked for.
 */
public interface OnEnd {

    void onEnd();
}

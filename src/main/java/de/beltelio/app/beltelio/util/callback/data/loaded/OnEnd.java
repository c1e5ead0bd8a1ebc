package de.beltelio.app.beltelio.util.callback.data.loaded;

/**
 * Signals that the last page was loaded and no further data follows.
 */
public interface OnEnd {

    void onEnd();
}

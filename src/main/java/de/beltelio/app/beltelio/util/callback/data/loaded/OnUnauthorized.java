package de.beltelio.app.beltelio.util.callback.data.loaded;

/**
 * Signals an unauthorized request. It carries no payload.
 */
public interface OnUnauthorized {

    /**
     * Callback if the request has ben not authorized.
     */
    void onUnauthorized();
}

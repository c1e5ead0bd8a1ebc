/*
 * Callback interface whose single apply method receives one value of type T.
 */
package de.beltelio.app.beltelio.util.callback;

public interface SimpleTypedCallback<T> {

    void apply(T value);
}

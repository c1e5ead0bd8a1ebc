/*
 * Type that takes a Visitor of any value type through one generic accept method.
 */
package de.beltelio.app.beltelio.util.callback;

public interface Visitable {

    <T> void accept(Visitor<T> visitor);
}

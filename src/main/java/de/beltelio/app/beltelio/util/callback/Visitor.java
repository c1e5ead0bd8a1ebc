/*
 * Visitor interface with a single visit method that takes one value of type T.
 */
package de.beltelio.app.beltelio.util.callback;

public interface Visitor<T> {

    void visit(T visitable);
}

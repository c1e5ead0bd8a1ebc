/*
 * Visitor for background models; each model's accept calls the matching visit overload.
 */
package de.beltelio.app.beltelio.util.background;

public interface BackgroundTypeInterface {

    void setBackground(BackgroundModel backgroundModel);

    void visit(UrlBackgroundModel backgroundModel);

    void visit(ResourceBackgroundModel backgroundModel);
}

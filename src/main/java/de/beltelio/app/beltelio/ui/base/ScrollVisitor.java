package de.beltelio.app.beltelio.ui.base;

/**
 * OffsetChangedListener passes true when the collapsed title appears and false otherwise.
 */
public interface ScrollVisitor {

    /**
     * Hide or show something on scroll down/up.
     */
    void visit(Boolean visible);

}

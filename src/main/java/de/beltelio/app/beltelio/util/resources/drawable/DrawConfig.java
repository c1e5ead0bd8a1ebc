/*
 * Holds a fixed snapshot of one drawable chain's settings: resource id, color, max size, direction
 * and PorterDuff mode. DrawableRenderer.from compares a new snapshot with the cached renderer's
 * snapshot through equals and replaces the cached one only when they differ.
 */
package de.beltelio.app.beltelio.util.resources.drawable;

import android.graphics.PorterDuff;

import com.google.common.base.Objects;

/**
 * Internal class to hold drawable configuration to be used in the renderer.
 */

final class DrawConfig {
    private final int resourceId;
    private final int color;
    private final int maxSize;
    private final DrawableDirection drawableDirection;
    private final PorterDuff.Mode porterDuffMode;

    /**
     * Copies the configurator's values at call time, so later chain calls don't change this
     * snapshot.
     */
    DrawConfig(DrawableConfigurator configurator) {
        this.resourceId = configurator.resourceId;
        this.color = configurator.color;
        this.maxSize = configurator.maxSize;
        this.drawableDirection = configurator.drawableDirection;
        this.porterDuffMode = configurator.porterDuffMode;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getColor() {
        return color;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public DrawableDirection getDrawableDirection() {
        return drawableDirection;
    }

    public PorterDuff.Mode getPorterDuffMode() {
        return porterDuffMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final DrawConfig aconfig = this;
        final DrawConfig config = (DrawConfig) o;

        // Ints are autoboxed and compared by value; the direction and mode comparisons also accept
        // nulls.
        return Objects.equal(aconfig.resourceId, config.resourceId)
                && Objects.equal(aconfig.color, config.color)
                && Objects.equal(aconfig.maxSize, config.maxSize)
                && Objects.equal(aconfig.drawableDirection, config.drawableDirection)
                && Objects.equal(aconfig.porterDuffMode, config.porterDuffMode);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal snapshots hash alike.
        return Objects.hashCode(resourceId, color, maxSize, drawableDirection, porterDuffMode);
    }
}

/*
 * Holds one legend entry as immutable values: a Builder collects the icon, text and colour, and
 * build copies them into a new Legend that exposes them through getters.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.graphics.drawable.Drawable;

/**
 * One legend entry under the fitness check result chart: an icon, tinted with the colour, and its
 * text.
 */
public class Legend {

    private final Drawable icon;
    private final String text;
    private final int color;

    private Legend(final Builder builder) {
        this.icon = builder.icon;
        this.text = builder.text;
        this.color = builder.color;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    /**
     * A value that is never set stays null, or 0 for the colour. Each build call makes a new
     * Legend from the builder's values at that moment, so one builder can yield several entries.
     */
    public static class Builder {
        private Drawable icon;
        private String text;
        private int color;

        public Builder withIcon(final Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder withText(final String text) {
            this.text = text;
            return this;
        }

        public Builder withColor(final int color) {
            this.color = color;
            return this;
        }

        public Legend build() {
            return new Legend(this);
        }
    }
}

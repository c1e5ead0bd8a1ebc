/*
 * Holds an immutable value made of a focus flag, a name and four ints (before, after, kilo,
 * description). It can be created only through its Builder, since the constructor is private. It
 * implements Serializable, and its fields are all primitives or a String, so the whole object goes
 * through Java serialization.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import beltelio.utils.FluentBuilder;

import java.io.Serializable;

public class SuccessStory implements Serializable {

    private final boolean focus;
    private final int before;
    private final int after;
    private final String name;
    private final int kilo;
    private final int description;

    /**
     * Copies the builder's values at build time. Nothing is validated, so unset ints stay 0 and
     * the name stays null.
     */
    private SuccessStory(Builder builder) {
        focus = builder.focus;
        before = builder.before;
        after = builder.after;
        name = builder.name;
        kilo = builder.kilo;
        description = builder.description;
    }

    public boolean isFocus() {
        return focus;
    }

    public int getBefore() {
        return before;
    }

    public int getAfter() {
        return after;
    }

    public String getName() {
        return name;
    }

    public int getKilo() {
        return kilo;
    }

    public int getDescription() {
        return description;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements FluentBuilder<SuccessStory> {
        /**
         * focus is false unless withFocus(true) is called. The explicit initializer matches the
         * Java default for boolean.
         */
        private boolean focus = false;
        private int before;
        private int after;
        private String name;
        private int kilo;
        private int description;

        public Builder withFocus(boolean focus) {
            this.focus = focus;
            return this;
        }

        public Builder withBefore(int before) {
            this.before = before;
            return this;
        }

        public Builder withAfter(int after) {
            this.after = after;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withKilo(int kilo) {
            this.kilo = kilo;
            return this;
        }

        public Builder withDescription(int description) {
            this.description = description;
            return this;
        }

        @Override
        public SuccessStory build() {
            return new SuccessStory(this);
        }
    }
}

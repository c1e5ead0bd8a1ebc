/*
 * Carries fixed query options (favorites, skip-free and a sort column) built through a fluent
 * Builder. The Builder that takes an existing instance copies all three fields, so one option can
 * be changed without repeating the others.
 */
package de.beltelio.app.beltelio.components.provider;

import beltelio.utils.FluentBuilder;

public class TabConfigExtra {
    private final boolean favorites;
    private final boolean skipFree;
    private final String sortColumn;

    /**
     * Copies the builder's values once; later changes to the builder do not affect this instance.
     */
    public TabConfigExtra(Builder builder) {
        favorites = builder.favorites;
        sortColumn = builder.sortColumn;
        skipFree = builder.skipFree;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public boolean isSkipFree() {
        return skipFree;
    }

    public String getSortColumn() {
        return sortColumn;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements FluentBuilder<TabConfigExtra> {
        /**
         * Unset options default to false and a null sort column.
         */
        private boolean favorites = false;
        private String sortColumn;
        private boolean skipFree = false;

        public Builder() {
        }

        public Builder(TabConfigExtra tabConfigExtra) {
            favorites = tabConfigExtra.favorites;
            sortColumn = tabConfigExtra.sortColumn;
            skipFree = tabConfigExtra.skipFree;
        }

        public Builder withFavorites(boolean favorites) {
            this.favorites = favorites;
            return this;
        }

        public Builder withSortColumn(String sortColumn) {
            this.sortColumn = sortColumn;
            return this;
        }

        public Builder withSkipFree(boolean skipFree) {
            this.skipFree = skipFree;
            return this;
        }

        @Override
        public TabConfigExtra build() {
            return new TabConfigExtra(this);
        }
    }
}

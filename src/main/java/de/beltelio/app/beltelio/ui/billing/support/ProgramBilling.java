/*
 * Describes one program entry either by Android resource ids (background, title, color) or by
 * background and title strings with a color int, plus a program id. ProgramBillingHelper builds
 * entries through Builder, and Jackson can deserialize through the same Builder.
 * ProgramBilling$$Parcelable carries entries across Parcels and recreates them through the
 * package-private constructor with all seven values.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import android.os.Parcelable;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.utils.FluentBuilder;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Parcels;

@Parcel
@JsonDeserialize(builder = ProgramBilling.Builder.class)
public class ProgramBilling {

    /**
     * Two sets of display data coexist: the resource ints and the background, title and color
     * trio. ProgramBillingHelper fills one set or the other per entry, and nothing here checks
     * which one is present.
     */
    final long programId;
    final int resourceBackground;
    final int resourceTitle;
    final int resourceColor;
    final String background;
    final String title;
    final int color;

    @ParcelConstructor
    ProgramBilling(long programId, int resourceBackground, int resourceTitle, int resourceColor, String background,
            String title, int color) {
        this.programId = programId;
        this.resourceBackground = resourceBackground;
        this.resourceTitle = resourceTitle;
        this.resourceColor = resourceColor;
        this.background = background;
        this.title = title;
        this.color = color;
    }

    /**
     * Copies the builder's values at build time, so later with-calls on the same Builder do not
     * change objects already built.
     */
    private ProgramBilling(Builder builder) {
        programId = builder.programId;
        resourceBackground = builder.resourceBackground;
        resourceTitle = builder.resourceTitle;
        resourceColor = builder.resourceColor;
        background = builder.background;
        title = builder.title;
        color = builder.color;
    }

    public int getResourceBackground() {
        return resourceBackground;
    }

    public int getResourceTitle() {
        return resourceTitle;
    }

    public int getResourceColor() {
        return resourceColor;
    }

    public long getProgramId() {
        return programId;
    }

    public String getBackground() {
        return background;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }

    /**
     * parcel hands this object to Parcels.wrap, which pairs it with ProgramBilling$$Parcelable.
     * unparcel casts whatever Parcels.unwrap returns, so a Parcelable wrapping another type ends
     * in ClassCastException.
     */
    public Parcelable parcel() {
        return Parcels.wrap(this);
    }

    public static ProgramBilling unparcel(Parcelable parcelable) {
        return (ProgramBilling) Parcels.unwrap(parcelable);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ProgramBilling> {
        private long programId;

        private String background;
        private int color;

        private String title;

        /**
         * A resource field whose with-method is never called keeps -1, as in the server-defined
         * entry ProgramBillingHelper adds. programId and color default to 0, and the strings
         * default to null.
         */
        private int resourceBackground  = -1;
        private int resourceTitle       = -1;
        private int resourceColor       = -1;

        public Builder withBackground(String background) {
            this.background = background;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withColor(int color) {
            this.color = color;
            return this;
        }

        public Builder withProgramId(long programId) {
            this.programId = programId;
            return this;
        }

        public Builder withResourceBackground(int resourceBackground) {
            this.resourceBackground = resourceBackground;
            return this;
        }

        public Builder withResourceTitle(int resourceTitle) {
            this.resourceTitle = resourceTitle;
            return this;
        }

        public Builder withResourceColor(int resourceColor) {
            this.resourceColor = resourceColor;
            return this;
        }

        @Override
        public ProgramBilling build() {
            return new ProgramBilling(this);
        }
    }
}

/*
 * Holds an immutable recipe entry: a recipe id and three resource ids (background, title, color).
 * It is built through Builder, deserialized by Jackson through the same Builder, and carried
 * across Parcels by RecipeBilling$$Parcelable. The package-private constructor is the one the
 * Parcelable reader calls, while build goes through the private Builder constructor.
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
@JsonDeserialize(builder = RecipeBilling.Builder.class)
public class RecipeBilling {

    final long recipeId;
    final int resourceBackground;
    final int resourceTitle;
    final int resourceColor;

    @ParcelConstructor
    RecipeBilling(long recipeId, int resourceBackground, int resourceTitle, int resourceColor) {
        this.recipeId = recipeId;
        this.resourceBackground = resourceBackground;
        this.resourceTitle = resourceTitle;
        this.resourceColor = resourceColor;
    }

    /**
     * Takes the builder's values as they are at build time. No field is required, so an empty
     * Builder yields id 0 and all resource ids 0.
     */
    private RecipeBilling(Builder builder) {
        recipeId = builder.recipeId;
        resourceBackground = builder.resourceBackground;
        resourceTitle = builder.resourceTitle;
        resourceColor = builder.resourceColor;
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

    public long getRecipeId() {
        return recipeId;
    }

    /**
     * parcel goes through Parcels.wrap to RecipeBilling$$Parcelable. unparcel casts the unwrapped
     * object, so a Parcelable of any other wrapped type throws ClassCastException.
     */
    public Parcelable parcel() {
        return Parcels.wrap(this);
    }

    public static RecipeBilling unparcel(Parcelable parcelable) {
        return (RecipeBilling) Parcels.unwrap(parcelable);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<RecipeBilling> {
        private long recipeId;
        private int resourceBackground;
        private int resourceTitle;
        private int resourceColor;

        public Builder withRecipeId(long recipeId) {
            this.recipeId = recipeId;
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
        public RecipeBilling build() {
            return new RecipeBilling(this);
        }
    }
}

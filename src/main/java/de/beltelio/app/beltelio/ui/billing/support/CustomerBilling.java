/*
 * Holds an immutable customer entry (picture, name, comment, rating) that can be built fluently,
 * deserialized by Jackson through its Builder, and passed through Android Parcels with Parceler.
 * The package-private constructor serves the Parcelable reader, and the private one serves
 * Builder.build.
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
@JsonDeserialize(builder = CustomerBilling.Builder.class)
public class CustomerBilling {

    final int picture;
    final String name;
    final int comment;
    final int rating;

    @ParcelConstructor
    CustomerBilling(int picture, String name, int comment, int rating) {
        this.picture = picture;
        this.name = name;
        this.comment = comment;
        this.rating = rating;
    }

    private CustomerBilling(Builder builder) {
        picture = builder.picture;
        name = builder.name;
        comment = builder.comment;
        rating = builder.rating;
    }

    public int getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public int getRating() {
        return rating;
    }

    public int getComment() {
        return comment;
    }

    /**
     * parcel wraps this object in CustomerBilling$$Parcelable through Parcels.wrap. unparcel
     * reverses that and casts, so a Parcelable wrapping another type fails with
     * ClassCastException.
     */
    public Parcelable parcel() {
        return Parcels.wrap(this);
    }

    public static CustomerBilling unparcel(Parcelable parcelable) {
        return (CustomerBilling) Parcels.unwrap(parcelable);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<CustomerBilling> {
        private int picture;
        private String name;
        private int comment;
        private int rating;

        public Builder withPicture(int picture) {
            this.picture = picture;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withComment(int comment) {
            this.comment = comment;
            return this;
        }

        public Builder withRating(int rating) {
            this.rating = rating;
            return this;
        }

        @Override
        public CustomerBilling build() {
            return new CustomerBilling(this);
        }
    }
}

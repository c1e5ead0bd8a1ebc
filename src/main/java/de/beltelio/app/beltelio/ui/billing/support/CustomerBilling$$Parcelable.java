/*
 * Wraps a CustomerBilling as an Android Parcelable for the Parceler library, writing and reading
 * its four fields in a fixed order. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and pass it to the static write and read, which other wrappers could call
 * with a shared one. Each object goes out as an integer key, followed by its fields only the first
 * time that key appears. read mirrors this, so the field order in write and read must stay
 * identical.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomerBilling$$Parcelable implements Parcelable, ParcelWrapper<CustomerBilling> {
    private CustomerBilling customerBilling$$0;
    public static final Creator<CustomerBilling$$Parcelable> CREATOR = new Creator<CustomerBilling$$Parcelable>() {
        public CustomerBilling$$Parcelable createFromParcel(Parcel in) {
            // A new IdentityCollection for each createFromParcel, so keys read from one Parcel are never looked
            // up against another.
            return new CustomerBilling$$Parcelable(CustomerBilling$$Parcelable.read(in,
                    new IdentityCollection()));
        }

        public CustomerBilling$$Parcelable[] newArray(int size) {
            return new CustomerBilling$$Parcelable[size];
        }
    };

    public CustomerBilling$$Parcelable(CustomerBilling customerBilling) {
        this.customerBilling$$0 = customerBilling;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.customerBilling$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * getKey gives -1 for an instance not yet written with this collection, and then put assigns a
     * key that precedes picture, name, comment and rating. If the same instance is written twice
     * with one collection, only its key goes out the second time.
     */
    public static void write(CustomerBilling instance, Parcel parcel, int flags, IdentityCollection identity) {
        int identityKey = identity.getKey(instance);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            parcel.writeInt(identity.put(instance));
            parcel.writeInt(instance.picture);
            parcel.writeString(instance.name);
            parcel.writeInt(instance.comment);
            parcel.writeInt(instance.rating);
        }
    }

    public int describeContents() {
        return 0;
    }

    public CustomerBilling getParcel() {
        return this.customerBilling$$0;
    }

    /**
     * An unseen key reserves a slot, reads the four fields in write's order and builds the object
     * through the package-private constructor. The result is stored under both the reserved key
     * and the stream key. That ends the reservation, and a repeat of that stream key then returns
     * this same object without reading fields.
     */
    public static CustomerBilling read(Parcel parcel, IdentityCollection identity) {
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (CustomerBilling) identity.get(identityKey);
            }
        } else {
            int key = identity.reserve();
            int picture = parcel.readInt();
            String name = parcel.readString();
            int comment = parcel.readInt();
            int rating = parcel.readInt();
            CustomerBilling customerBilling;
            customerBilling = new CustomerBilling(picture, name, comment, rating);
            identity.put(key, customerBilling);
            identity.put(identityKey, customerBilling);
            return customerBilling;
        }
    }
}

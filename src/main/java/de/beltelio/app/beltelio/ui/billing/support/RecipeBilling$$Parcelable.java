/*
 * Carries a RecipeBilling across Android Parcels for Parceler: CREATOR and writeToParcel pair the
 * wrapped object with a new IdentityCollection and call the static read and write. Per object, the
 * stream holds an int key, then recipeId as a long and the three resource ints, but only the first
 * time that key is seen. read must consume exactly what write produces, in the same order.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RecipeBilling$$Parcelable implements Parcelable, ParcelWrapper<RecipeBilling> {
    private RecipeBilling recipeBilling$$0;
    public static final Creator<RecipeBilling$$Parcelable> CREATOR = new Creator<RecipeBilling$$Parcelable>() {
        // Reading mirrors writeToParcel with a fresh IdentityCollection, so keys in this Parcel
        // are resolved only against objects read from it.
        public RecipeBilling$$Parcelable createFromParcel(Parcel in) {
            return new RecipeBilling$$Parcelable(RecipeBilling$$Parcelable.read(in,
                    new IdentityCollection()));
        }

        public RecipeBilling$$Parcelable[] newArray(int size) {
            return new RecipeBilling$$Parcelable[size];
        }
    };

    public RecipeBilling$$Parcelable(RecipeBilling recipeBilling) {
        this.recipeBilling$$0 = recipeBilling;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection for each top-level write keeps keys scoped to this Parcel.
        write(this.recipeBilling$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * getKey returns -1 for an instance not yet in this collection, and put then assigns its key,
     * which is written ahead of the four fields. An instance already written with the same
     * collection costs only its key.
     */
    public static void write(RecipeBilling instance, Parcel parcel, int flags, IdentityCollection identity) {
        int identityKey = identity.getKey(instance);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            parcel.writeInt(identity.put(instance));
            parcel.writeLong(instance.recipeId);
            parcel.writeInt(instance.resourceBackground);
            parcel.writeInt(instance.resourceTitle);
            parcel.writeInt(instance.resourceColor);
        }
    }

    public int describeContents() {
        return 0;
    }

    public RecipeBilling getParcel() {
        return this.recipeBilling$$0;
    }

    public static RecipeBilling read(Parcel parcel, IdentityCollection identity) {
        int identityKey = parcel.readInt();
        // For a known key, no fields are read: the earlier object is returned, or
        // ParcelerRuntimeException is thrown when identity.isReserved reports the key.
        if (identity.containsKey(identityKey)) {
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (RecipeBilling) identity.get(identityKey);
            }
        } else {
            // The reserved slot marks the object as under construction while its fields are read.
            // After the constructor runs, the object is stored under that slot and under the
            // stream key, so a repeat of the key returns this same instance.
            int key = identity.reserve();
            long recipeId = parcel.readLong();
            int resourceBackground = parcel.readInt();
            int resourceTitle = parcel.readInt();
            int resourceColor = parcel.readInt();
            RecipeBilling recipeBilling;
            recipeBilling = new RecipeBilling(recipeId, resourceBackground, resourceTitle, resourceColor);
            identity.put(key, recipeBilling);
            identity.put(identityKey, recipeBilling);
            return recipeBilling;
        }
    }
}

/*
 * Lets a ProgramBilling cross Android Parcels through Parceler: writeToParcel and CREATOR pass the
 * wrapped object and a fresh IdentityCollection to the static write and read. An object goes out
 * as an integer key. Only on its first appearance, that key is followed by programId as a long,
 * the three resource ints, background and title as strings, and color as an int. read consumes the
 * same sequence, so the two lists must change together.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProgramBilling$$Parcelable implements Parcelable, ParcelWrapper<ProgramBilling> {
    private ProgramBilling programBilling$$0;
    public static final Creator<ProgramBilling$$Parcelable> CREATOR = new Creator<ProgramBilling$$Parcelable>() {
        public ProgramBilling$$Parcelable createFromParcel(Parcel in) {
            return new ProgramBilling$$Parcelable(ProgramBilling$$Parcelable.read(in,
                    new IdentityCollection()));
        }

        public ProgramBilling$$Parcelable[] newArray(int size) {
            return new ProgramBilling$$Parcelable[size];
        }
    };

    public ProgramBilling$$Parcelable(ProgramBilling programBilling) {
        this.programBilling$$0 = programBilling;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts with a new IdentityCollection, so keys are scoped to this one Parcel.
        write(this.programBilling$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A key of -1 from getKey means the instance is new to this collection, so put registers it
     * and its key precedes the seven fields. An instance already written with the same collection
     * goes out as its key alone.
     */
    public static void write(ProgramBilling instance, Parcel parcel, int flags, IdentityCollection identity) {
        int identityKey = identity.getKey(instance);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            parcel.writeInt(identity.put(instance));
            parcel.writeLong(instance.programId);
            parcel.writeInt(instance.resourceBackground);
            parcel.writeInt(instance.resourceTitle);
            parcel.writeInt(instance.resourceColor);
            parcel.writeString(instance.background);
            parcel.writeString(instance.title);
            parcel.writeInt(instance.color);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ProgramBilling getParcel() {
        return this.programBilling$$0;
    }

    /**
     * An unseen key reserves a slot, reads the seven values in write's order and builds the object
     * through the package-private constructor. The object is then stored under the reserved key
     * and under the stream key, so a later repeat of that key returns it without reading fields. A
     * key that is present but still reserved is reported as an instance loop through
     * ParcelerRuntimeException.
     */
    public static ProgramBilling read(Parcel parcel, IdentityCollection identity) {
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ProgramBilling) identity.get(identityKey);
            }
        } else {
            int key = identity.reserve();
            long programId = parcel.readLong();
            int resourceBackground = parcel.readInt();
            int resourceTitle = parcel.readInt();
            int resourceColor = parcel.readInt();
            String background = parcel.readString();
            String title = parcel.readString();
            int color = parcel.readInt();
            ProgramBilling programBilling;
            programBilling = new ProgramBilling(programId, resourceBackground, resourceTitle, resourceColor, background,
                    title, color);
            identity.put(key, programBilling);
            identity.put(identityKey, programBilling);
            return programBilling;
        }
    }
}

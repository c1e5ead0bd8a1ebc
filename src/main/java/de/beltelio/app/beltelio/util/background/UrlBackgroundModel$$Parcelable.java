/*
 * Moves a UrlBackgroundModel into and out of an Android Parcel for Parceler, in the same layout as
 * the resource variant but ending with the url string instead of an int. write and read must keep
 * the same field order. The IdentityCollection passed through one pass maps each instance to a
 * key, so repeats are written once.
 */
package de.beltelio.app.beltelio.util.background;

import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UrlBackgroundModel$$Parcelable implements Parcelable, ParcelWrapper<UrlBackgroundModel> {
    private UrlBackgroundModel urlBackgroundModel$$0;
    public static final Creator<UrlBackgroundModel$$Parcelable> CREATOR = new Creator<UrlBackgroundModel$$Parcelable>() {
        @Override
        public UrlBackgroundModel$$Parcelable createFromParcel(Parcel parcel) {
            // A new identity map per parcel keeps keys from one read apart from any other.
            return new UrlBackgroundModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UrlBackgroundModel$$Parcelable[] newArray(int size) {
            return new UrlBackgroundModel$$Parcelable[size];
        }
    };

    public UrlBackgroundModel$$Parcelable(UrlBackgroundModel urlBackgroundModel$$2) {
        this.urlBackgroundModel$$0 = urlBackgroundModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.urlBackgroundModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(UrlBackgroundModel urlBackgroundModel$$2, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this instance was already written; only the key goes out as a
        // back-reference.
        int identity = identityMap.getKey(urlBackgroundModel$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(urlBackgroundModel$$2));
        parcel.writeInt(urlBackgroundModel$$2.color);
        parcel.writeInt(urlBackgroundModel$$2.gradientColor);
        // The flag is stored as 1 or 0; read treats only 1 as true.
        parcel.writeInt(urlBackgroundModel$$2.gradient ? 1 : 0);
        BlurRadius blurRadius = urlBackgroundModel$$2.blurRadius;
        // Null blur or orientation is written as a null string and read back as null.
        parcel.writeString(blurRadius == null ? null : blurRadius.name());
        GradientDrawable.Orientation orientation = urlBackgroundModel$$2.gradientOrientation;
        parcel.writeString(orientation != null ? orientation.name() : null);
        // writeString accepts null, so a null url round-trips as null.
        parcel.writeString(urlBackgroundModel$$2.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UrlBackgroundModel getParcel() {
        return this.urlBackgroundModel$$0;
    }

    public static UrlBackgroundModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // Hitting a reserved key means a reference to an instance whose fields are still being
            // read, which can't be handed out yet.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UrlBackgroundModel) identityMap.get(identity);
        }
        int identity2 = identityMap.reserve();
        int color = parcel.readInt();
        int gradientColor = parcel.readInt();
        boolean gradient = parcel.readInt() == 1;
        String name = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException if the name is not a BlurRadius constant.
        BlurRadius blurRadius = name == null ? null : Enum.valueOf(BlurRadius.class, name);
        String name2 = parcel.readString();
        GradientDrawable.Orientation orientation = name2 != null ? Enum.valueOf(GradientDrawable.Orientation.class, name2) : null;
        String url = parcel.readString();
        // The six-argument constructor stores colors unchanged, avoiding a second opacity and
        // darkness pass.
        UrlBackgroundModel urlBackgroundModel = new UrlBackgroundModel(color, gradientColor, gradient, blurRadius, orientation, url);
        // Both the reserved key and the key from the parcel now point at this instance.
        identityMap.put(identity2, urlBackgroundModel);
        identityMap.put(identity, urlBackgroundModel);
        return urlBackgroundModel;
    }
}

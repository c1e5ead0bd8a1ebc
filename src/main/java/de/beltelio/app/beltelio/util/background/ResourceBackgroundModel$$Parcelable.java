/*
 * Moves a ResourceBackgroundModel into and out of an Android Parcel for Parceler. write and read
 * handle the fields in one fixed order: identity key, color, gradientColor, gradient flag, blur
 * name, orientation name, resourceId. Changing one side means changing the other identically. An
 * IdentityCollection shared across one pass lets an instance met twice be stored once and then
 * referenced by its key.
 */
package de.beltelio.app.beltelio.util.background;

import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ResourceBackgroundModel$$Parcelable implements Parcelable, ParcelWrapper<ResourceBackgroundModel> {
    private ResourceBackgroundModel resourceBackgroundModel$$0;
    public static final Creator<ResourceBackgroundModel$$Parcelable> CREATOR = new Creator<ResourceBackgroundModel$$Parcelable>() {
        @Override
        public ResourceBackgroundModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with an empty identity map, so back-references resolve
            // only within this one parcel.
            return new ResourceBackgroundModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ResourceBackgroundModel$$Parcelable[] newArray(int size) {
            return new ResourceBackgroundModel$$Parcelable[size];
        }
    };

    public ResourceBackgroundModel$$Parcelable(ResourceBackgroundModel resourceBackgroundModel$$2) {
        this.resourceBackgroundModel$$0 = resourceBackgroundModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.resourceBackgroundModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ResourceBackgroundModel resourceBackgroundModel$$2, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not been written in this pass; a known instance is written as
        // its key alone.
        int identity = identityMap.getKey(resourceBackgroundModel$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put assigns the key that read later uses to match back-references to this instance.
        parcel.writeInt(identityMap.put(resourceBackgroundModel$$2));
        parcel.writeInt(resourceBackgroundModel$$2.color);
        parcel.writeInt(resourceBackgroundModel$$2.gradientColor);
        parcel.writeInt(resourceBackgroundModel$$2.gradient ? 1 : 0);
        BlurRadius blurRadius = resourceBackgroundModel$$2.blurRadius;
        // Enums travel by name, with null written as a null string; read reverses this with
        // Enum.valueOf.
        parcel.writeString(blurRadius == null ? null : blurRadius.name());
        GradientDrawable.Orientation orientation = resourceBackgroundModel$$2.gradientOrientation;
        parcel.writeString(orientation != null ? orientation.name() : null);
        parcel.writeInt(resourceBackgroundModel$$2.resourceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ResourceBackgroundModel getParcel() {
        return this.resourceBackgroundModel$$0;
    }

    public static ResourceBackgroundModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A reserved key belongs to an instance still being read; it can't be returned, because
        // its constructor needs all fields first.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ResourceBackgroundModel) identityMap.get(identity);
        }
        // Reserving before the fields are read marks this instance as under construction for the
        // check above.
        int identity2 = identityMap.reserve();
        int color = parcel.readInt();
        int gradientColor = parcel.readInt();
        boolean gradient = parcel.readInt() == 1;
        String name = parcel.readString();
        BlurRadius blurRadius = name == null ? null : Enum.valueOf(BlurRadius.class, name);
        String name2 = parcel.readString();
        GradientDrawable.Orientation orientation = name2 != null ? Enum.valueOf(GradientDrawable.Orientation.class, name2) : null;
        int resourceId = parcel.readInt();
        // Uses the constructor that keeps stored colors unchanged, so opacity and darkness are not
        // applied again.
        ResourceBackgroundModel resourceBackgroundModel = new ResourceBackgroundModel(color, gradientColor, gradient, blurRadius, orientation, resourceId);
        // Fills the reserved slot and also records the instance under the key read from the
        // parcel.
        identityMap.put(identity2, resourceBackgroundModel);
        identityMap.put(identity, resourceBackgroundModel);
        return resourceBackgroundModel;
    }
}

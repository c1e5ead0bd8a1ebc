/*
 * Writes OnboardingConfiguration to an Android Parcel and reads it back, using Parceler's
 * IdentityCollection to track instances. write emits an identity int first, and only on an
 * instance's first appearance does it emit each field in a fixed order, which read must consume in
 * exactly that order. Nullable values are preceded by a marker int, -1 for null and 1 otherwise,
 * and bodyParts is preceded by its size, or -1 when it is null. read reserves an identity slot
 * before building, so a reference leading back to an instance still being read throws instead of
 * recursing.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OnboardingConfiguration$$Parcelable implements Parcelable, ParcelWrapper<OnboardingConfiguration> {
    /**
     * The wrapped configuration returned by getParcel.
     */
    private OnboardingConfiguration onboardingConfiguration$$0;
    @SuppressWarnings("unused")
    public static final Creator<OnboardingConfiguration$$Parcelable> CREATOR = new Creator<OnboardingConfiguration$$Parcelable>() {
        public OnboardingConfiguration$$Parcelable createFromParcel(Parcel parcel$$29) {
            // Each top-level parcel gets a fresh IdentityCollection, so back-references only
            // resolve within a single read.
            return new OnboardingConfiguration$$Parcelable(read(parcel$$29, new IdentityCollection()));
        }

        public OnboardingConfiguration$$Parcelable[] newArray(int size) {
            return new OnboardingConfiguration$$Parcelable[size];
        }
    };

    public OnboardingConfiguration$$Parcelable(OnboardingConfiguration onboardingConfiguration$$2) {
        this.onboardingConfiguration$$0 = onboardingConfiguration$$2;
    }

    public void writeToParcel(Parcel parcel$$30, int flags) {
        write(this.onboardingConfiguration$$0, parcel$$30, flags, new IdentityCollection());
    }

    public static void write(OnboardingConfiguration onboardingConfiguration$$1, Parcel parcel$$31, int flags$$12, IdentityCollection identityMap$$2) {
        // A value of -1 means this instance has not been written yet. Otherwise only its identity
        // is written, as a back-reference.
        int identity$$2 = identityMap$$2.getKey(onboardingConfiguration$$1);
        if (identity$$2 != -1) {
            parcel$$31.writeInt(identity$$2);
        } else {
            // put assigns a new identity, which is written ahead of the fields.
            parcel$$31.writeInt(identityMap$$2.put(onboardingConfiguration$$1));
            parcel$$31.writeString(onboardingConfiguration$$1.firstName);
            parcel$$31.writeString(onboardingConfiguration$$1.lastName);
            // Marker pattern: a genderOrdinal of 1 writes the ints 1, 1, while null writes only
            // -1.
            if (onboardingConfiguration$$1.genderOrdinal == null) {
                parcel$$31.writeInt(-1);
            } else {
                parcel$$31.writeInt(1);
                parcel$$31.writeInt(onboardingConfiguration$$1.genderOrdinal);
            }
            if (onboardingConfiguration$$1.goalId == null) {
                parcel$$31.writeInt(-1);
            } else {
                parcel$$31.writeInt(1);
                parcel$$31.writeLong(onboardingConfiguration$$1.goalId);
            }
            if (onboardingConfiguration$$1.levelOrdinal == null) {
                parcel$$31.writeInt(-1);
            } else {
                parcel$$31.writeInt(1);
                parcel$$31.writeInt(onboardingConfiguration$$1.levelOrdinal);
            }
            if (onboardingConfiguration$$1.bodyParts == null) {
                parcel$$31.writeInt(-1);
            } else {
                // After the size, each entry writes a key marker, the key when it is present, and
                // then the value string. For example, {3: "Arms"} writes 1, 1, 3, "Arms".
                parcel$$31.writeInt(onboardingConfiguration$$1.bodyParts.size());
                Iterator iterator$$0 = onboardingConfiguration$$1.bodyParts.entrySet().iterator();
                while (iterator$$0.hasNext()) {
                    Map.Entry entry$$0 = (Map.Entry) iterator$$0.next();
                    if (entry$$0.getKey() == null) {
                        parcel$$31.writeInt(-1);
                    } else {
                        parcel$$31.writeInt(1);
                        parcel$$31.writeInt(((Integer) entry$$0.getKey()).intValue());
                    }
                    parcel$$31.writeString((String) entry$$0.getValue());
                }
            }
            // A primitive, so it is written with no null marker.
            parcel$$31.writeInt(onboardingConfiguration$$1.numberOfDays);
        }
    }

    public int describeContents() {
        return 0;
    }

    public OnboardingConfiguration getParcel() {
        return this.onboardingConfiguration$$0;
    }

    public static OnboardingConfiguration read(Parcel parcel$$32, IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$32.readInt();
        // A known identity that is still reserved belongs to an instance under construction, which
        // is a loop. A known identity that is already filled returns the same shared instance.
        if (identityMap$$3.containsKey(identity$$3)) {
            if (identityMap$$3.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (OnboardingConfiguration) identityMap$$3.get(identity$$3);
            }
        } else {
            // The slot is reserved before any field is read so that loop detection works.
            int key$$0 = identityMap$$3.reserve();
            String firstName$$2 = parcel$$32.readString();
            String lastName$$2 = parcel$$32.readString();
            // The marker is read first, and any negative value means null. Otherwise the next int
            // or long is the value, mirroring write.
            Integer genderOrdinal$$2 = parcel$$32.readInt() < 0 ? null : Integer.valueOf(parcel$$32.readInt());
            Long goalId$$2 = parcel$$32.readInt() < 0 ? null : Long.valueOf(parcel$$32.readLong());
            Integer levelOrdinal$$2 = parcel$$32.readInt() < 0 ? null : Integer.valueOf(parcel$$32.readInt());
            int size$$0 = parcel$$32.readInt();
            HashMap<Integer, String> bodyParts$$0;
            if (size$$0 < 0) {
                bodyParts$$0 = null;
            } else {
                // The restored map is always a HashMap sized for the stored entry count. A
                // repeated key overwrites the earlier entry.
                bodyParts$$0 = new HashMap<>(MapsUtil.initialHashMapCapacity(size$$0));
                int i$$0 = 0;
                while (i$$0 < size$$0) {
                    bodyParts$$0.put(parcel$$32.readInt() < 0 ? null : Integer.valueOf(parcel$$32.readInt()), parcel$$32.readString());
                    ++i$$0;
                }
            }
            int numberOfDays = parcel$$32.readInt();
            OnboardingConfiguration onboardingConfiguration$$3 = new OnboardingConfiguration(firstName$$2, lastName$$2, genderOrdinal$$2, goalId$$2, levelOrdinal$$2, bodyParts$$0, numberOfDays);
            // The instance fills the reserved slot and is also stored under the parcel identity,
            // so later back-references resolve to it.
            identityMap$$3.put(key$$0, onboardingConfiguration$$3);
            identityMap$$3.put(identity$$3, onboardingConfiguration$$3);
            return onboardingConfiguration$$3;
        }
    }
}

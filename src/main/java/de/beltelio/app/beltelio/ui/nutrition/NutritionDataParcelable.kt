/*
 * Serializes NutritionData into an Android Parcel and back as the wrapper that Parcels.wrap and
 * Parcels.unwrap use. write and read walk the fields in the same fixed order, so a field that is
 * added or moved must change in both. An IdentityCollection shared across one pass lets an
 * instance seen before be stored as just its integer key and come back as the same object.
 * writeToParcel and CREATOR each start a fresh collection.
 */
package de.beltelio.app.beltelio.ui.nutrition

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parceler locates this wrapper by the "$$Parcelable" class name suffix.
class `NutritionData$$Parcelable`(private val parcel : NutritionData) : Parcelable, ParcelWrapper<NutritionData> {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`NutritionData$$Parcelable`> =
                object: Parcelable.Creator<`NutritionData$$Parcelable`> {
                    override fun newArray(size: Int): Array<`NutritionData$$Parcelable`?> =
                            arrayOfNulls(size)
                    override fun createFromParcel(source: Parcel): `NutritionData$$Parcelable` =
                            `NutritionData$$Parcelable`(read(source, IdentityCollection()))
                }

        @JvmStatic
        fun write(data : NutritionData, parcel : Parcel, flags : Int, identities : IdentityCollection) {
            // getKey yields -1 for an instance not yet recorded. An instance already recorded is
            // written as its key alone, with no fields after it.
            val id = identities.getKey(data)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put records the instance, and the key it returns leads the field block, where
                // read takes it as the handle.
                parcel.writeInt(identities.put(data))
                parcel.writeInt(data.viewType)
                parcel.writeInt(data.themeResId)
                parcel.writeInt(data.colorResId)
                parcel.writeInt(data.layoutHeaderResId)
                parcel.writeInt(data.layoutResId)
                parcel.writeInt(data.imageResId)
                parcel.writeInt(data.imageHeaderResId)
                parcel.writeInt(data.imageTabletResId)
                parcel.writeInt(data.titleResId)
                // A nullable int gets a marker first: null writes only -1, and a value writes 1
                // and then the value, so 42 becomes 1, 42.
                when (data.captionTopResId) {
                    null -> { parcel.writeInt(-1) }
                    else -> {
                        parcel.writeInt(1)
                        parcel.writeInt(data.captionTopResId as Int)
                    }
                }
                when (data.captionBottomResId) {
                    null -> { parcel.writeInt(-1) }
                    else -> {
                        parcel.writeInt(1)
                        parcel.writeInt(data.captionBottomResId as Int)
                    }
                }
                parcel.writeString(data.trackEventName)
                // position is not a constructor argument, so it follows all the other fields.
                parcel.writeInt(data.position)
            }
        }

        @JvmStatic
        fun read(parcel : Parcel, identities : IdentityCollection) : NutritionData {
            val handle = parcel.readInt()
            if (identities.containsKey(handle)) {
                // A reserved key belongs to an instance whose fields are still being read, so
                // meeting that key again means the instance refers back into itself.
                if (identities.isReserved(handle)) {
                    // loop found
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identities.get(handle)
            } else {
                // Reserving the key before reading the fields marks this instance as in progress
                // for the loop check above.
                val uuid = identities.reserve()
                val viewType = parcel.readInt()
                val themeResId = parcel.readInt()
                val colorResId = parcel.readInt()
                val layoutHeaderResId = parcel.readInt()
                val layoutResId = parcel.readInt()
                val imageResId = parcel.readInt()
                val imageHeaderResId = parcel.readInt()
                val imageTabletResId = parcel.readInt()
                val titleResId = parcel.readInt()
                val captionTopResId = when {
                    // Any negative marker means null and reads no further int; otherwise the next
                    // int is the id, mirroring write.
                    parcel.readInt() < 0 -> { null }
                    else -> { parcel.readInt() }
                }
                val captionBottomResId = when {
                    parcel.readInt() < 0 -> { null }
                    else -> { parcel.readInt() }
                }
                val trackEventName = parcel.readString()
                val out = NutritionData(viewType, themeResId, colorResId, layoutHeaderResId, layoutResId,
                        imageResId, imageHeaderResId, imageTabletResId, titleResId, captionTopResId,
                        captionBottomResId, trackEventName)
                identities.put(uuid, out)
                // Read after the constructor because the data class takes no position argument; it
                // must stay the last int, matching write.
                out.position = parcel.readInt()
                identities.put(handle, out)
                return out
            }
        }
    }
    override fun getParcel() : NutritionData = parcel
    override fun writeToParcel(dest: Parcel, flags: Int) { write(parcel, dest, flags, IdentityCollection()) }
    override fun describeContents(): Int { return 0 }
}

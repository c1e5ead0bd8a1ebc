/*
 * Writes optional and non-primitive values to a Parcel behind an int marker, and offers factories
 * for Parcelable creators and a Bundle-to-map conversion. Each write function has a matching read.
 * A reader must consume fields in exactly the order and shape the writer produced, or every later
 * field is misread.
 */
package com.beltelio.presentation.common

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.BigInteger

inline fun <reified T : Any?> parcelableClassLoaderCreator(crossinline create: (Parcel, ClassLoader) -> T): Parcelable.ClassLoaderCreator<T> =
    object : Parcelable.ClassLoaderCreator<T> {
        override fun createFromParcel(source: Parcel, loader: ClassLoader): T {
            return create(source, loader)
        }

        override fun newArray(size: Int): Array<T?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): T {
            // Without a loader, this falls back to the class loader of T, and the !! throws if
            // that loader is null.
            return createFromParcel(source, T::class.java.classLoader!!)
        }
    }

inline fun <reified T : Any?> parcelableCreator(crossinline create: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T {
            return create(source)
        }

        override fun newArray(size: Int): Array<T?> {
            return arrayOfNulls(size)
        }
    }

fun Parcel.readBigDecimal(): BigDecimal? {
    return when {
        // Reads the presence flag, then the unscaled bytes, then the scale. For example, 12.34 is
        // stored as 1, the bytes of 1234, and 2.
        readInt() != 0 -> BigDecimal(BigInteger(createByteArray()), readInt())
        else -> null
    }
}

fun Parcel.readBigInteger(): BigInteger? = when {
    readInt() != 0 -> BigInteger(createByteArray())
    else -> null
}

fun Parcel.readBoolean(): Boolean = readInt() != 0

inline fun <reified T : Enum<T>> Parcel.readEnum(): T? {
    val ordinal = readInt()
    return when {
        // Ordinals follow declaration order, so reordering the enum changes what existing parcels
        // decode to. The -1 written by writeEnum comes back as null.
        ordinal >= 0 -> enumValues<T>()[ordinal]
        else -> null
    }
}

fun <T> Parcel.readNullable(reader: () -> T): T? = when {
    readInt() != 0 -> reader()
    else -> null
}

fun <T : Parcelable> Parcel.readTypedObjectCompat(c: Parcelable.Creator<T>): T? {
    return when {
        readInt() != 0 -> c.createFromParcel(this)
        else -> null
    }
}

fun Parcel.writeBigDecimal(value: BigDecimal?) = when (value) {
    null -> writeInt(0)
    else -> {
        writeInt(1)
        writeByteArray(value.unscaledValue().toByteArray())
        writeInt(value.scale())
    }
}

fun Parcel.writeBigInteger(value: BigInteger?) = when (value) {
    null -> writeInt(0)
    else -> {
        writeInt(1)
        writeByteArray(value.toByteArray())
    }
}

fun Parcel.writeBoolean(value: Boolean) = writeInt(
    when (value) {
        true -> 1
        false -> 0
    }
)

fun <T : Enum<T>> Parcel.writeEnum(value: T?) = writeInt(value?.ordinal ?: -1)

fun <T> Parcel.writeNullable(value: T?, writer: (T) -> Unit) = when (value) {
    null -> writeInt(0)
    else -> {
        writeInt(1)
        writer(value)
    }
}

/**
 * Uses the same layout as writeNullable, an int 1 followed by the object's own fields or a lone 0,
 * so readTypedObjectCompat can mirror it.
 */
fun <T : Parcelable> Parcel.writeTypedObjectCompat(value: T?, parcelableFlags: Int) {
    if (value != null) {
        writeInt(1)
        value.writeToParcel(this, parcelableFlags)
    } else {
        writeInt(0)
    }
}

/**
 * Each value must be a non-null String; otherwise getString gives null and the !! throws.
 */
fun <K> Bundle.toHashMap(keyDecorator: (String) -> K) =
    HashMap(keySet()?.map { keyDecorator(it) to getString(it)!! }?.toMap() ?: emptyMap())

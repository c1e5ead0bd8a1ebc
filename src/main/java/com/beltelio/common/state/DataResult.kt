/*
 * Represents a request outcome as fresh or offline values, an in-progress marker, or failures
 * holding an exception. transform maps the carried value while keeping the variant, and
 * mapCatching turns an exception thrown by the conversion into Failure.Error.
 */
package com.beltelio.common.state

sealed class DataResult<out T> {
    abstract fun <M> transform(convert: (T) -> M): DataResult<M>
    fun <M> mapCatching(convert: (T) -> M): DataResult<M> {
        // Only Exception is caught, so other Throwables from convert still propagate to the
        // caller.
        return try {
            transform(convert)
        } catch (e: Exception) {
            Failure.Error(e)
        }
    }

    sealed class Value<out T> : DataResult<T>() {
        abstract val value: T

        data class Success<T>(override val value: T) : Value<T>() {
            override fun <M> transform(convert: (T) -> M): DataResult<M> {
                return Success(convert(value))
            }
        }

        data class Offline<T>(override val value: T) : Value<T>() {
            override fun <M> transform(convert: (T) -> M): DataResult<M> {
                return Offline(convert(value))
            }
        }
    }

    object Processing : DataResult<Nothing>() {
        /**
         * With no value to convert, convert is never called, and Nothing lets this one instance
         * serve as any DataResult<M>.
         */
        override fun <M> transform(convert: (Nothing) -> M): DataResult<M> {
            return this
        }
    }

    sealed class Failure : DataResult<Nothing>() {

        abstract val exception: Exception

        data class Error(override val exception: Exception) : Failure()
        data class Unauthorised(override val exception: Exception) : Failure()

        override fun <M> transform(convert: (Nothing) -> M): DataResult<M> {
            return this
        }
    }

}

package com.beltelio.common.models

/**
 * A count that can be either a valid number or an Invalid state.
 */
@JvmInline
value class Count(val value: Int) {

    /**
     * Only -1 marks Invalid; any other negative value still counts as valid.
     */
    fun isValid(): Boolean = value != INVALID_COUNT

    companion object {
        val Invalid = Count(INVALID_COUNT)
        /**
         * A const is a compile-time constant, so declaring it after Invalid is fine.
         */
        private const val INVALID_COUNT = -1
    }
}

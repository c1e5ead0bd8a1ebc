/*
 * Exception carrying a message, optionally wrapping the underlying cause.
 */
package com.beltelio.exceptions

class BillingException : Exception {
    constructor(message:String): super(message)
    constructor(message:String, cause: Throwable) : super(message, cause)
}

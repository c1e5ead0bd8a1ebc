/*
 * Declares a callable contract taking an Int id plus any number of non-null format arguments,
 * returning a String.
 */
package com.beltelio.common.usecases.system

interface GetStringUseCase {
    operator fun invoke(id: Int, vararg formatArgs: Any): String
}

/*
 * Declares a callable contract mapping an IdentifierType and a Long id to an Int, or null.
 */
package com.beltelio.common.usecases.system

import com.beltelio.common.models.IdentifierType

interface GetIdentifierUseCase {
    operator fun invoke(type: IdentifierType, id: Long): Int?
}

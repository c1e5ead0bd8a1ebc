/*
 * Looks up an integer identifier for an identifier type and numeric id by delegating to the
 * repository, passing a null result through unchanged.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.models.IdentifierType
import com.beltelio.common.repositories.IdentifierRepository
import com.beltelio.common.usecases.system.GetIdentifierUseCase

class GetIdentifierUseCaseImpl(
    private val identifierRepository: IdentifierRepository
) : GetIdentifierUseCase {

    override operator fun invoke(type: IdentifierType, id: Long): Int? {
        return identifierRepository.getIdentifier(type, id)
    }
}

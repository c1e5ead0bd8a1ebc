/*
 * Passes the program id straight to the repository and returns its shop-item flow unchanged,
 * adding no filtering, mapping or error handling.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.ShopItem
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.usecases.programs.GetProgramShopItemsUseCase
import kotlinx.coroutines.flow.Flow

class GetProgramShopItemsUseCaseImpl(private val programRepository: ProgramRepository) : GetProgramShopItemsUseCase
{
    override fun invoke(id: Long): Flow<List<ShopItem>> {
        return programRepository.getProgramShopItems(id)
    }
}

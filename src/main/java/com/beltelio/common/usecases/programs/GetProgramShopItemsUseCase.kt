/*
 * Flow contract keyed by a Long id, emitting lists of ShopItem.
 */
package com.beltelio.common.usecases.programs

import com.beltelio.common.models.ShopItem
import kotlinx.coroutines.flow.Flow

interface GetProgramShopItemsUseCase {
    operator fun invoke(id: Long): Flow<List<ShopItem>>
}

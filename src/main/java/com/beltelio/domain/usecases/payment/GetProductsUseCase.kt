/*
 * Contract exposing the available store products as a stream of product containers.
 */
package com.beltelio.domain.usecases.payment

import com.beltelio.common.models.products.ProductContainer

import kotlinx.coroutines.flow.Flow

interface GetProductsUseCase {
    operator fun invoke(): Flow<ProductContainer>
}

package com.beltelio.presentation.features.shoppinglist

import beltelio.persistence.entity.recipe.BasketItem

/**
 * sorts basket items based on local update time oldest first
 */
class SortBasketItemsComparator : Comparator<BasketItem> {
    /**
     * compareValues orders a null localUpdateTime before any non-null time.
     */
    override fun compare(o: BasketItem, o1: BasketItem) = compareValues(o.localUpdateTime, o1.localUpdateTime)
}

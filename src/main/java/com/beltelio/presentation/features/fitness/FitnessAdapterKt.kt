/*
 * Extension helpers that copy a fitness item's fields onto a banner or title holder, resolving
 * titles to text with the holder's context.
 */
@file:JvmName("FitnessAdapterKt")

package com.beltelio.presentation.features.fitness

import com.beltelio.data.entities.toString

internal fun BannerViewHolder.setBanner(banner: FitnessItem.Banner) {
    setTitle(banner.title.toString(itemView.context))
    setBackground(banner.background)
    setViewId(banner.id)
}

internal fun TitleViewHolder.setTitle(item: FitnessItem.Title, titleActionClickListener: TitleActionClickListener) {
    setTitle(
        title = item.title.toString(itemView.context),
        text = item.actionText,
        actionIcon = item.actionIcon
    ) {
        // The action click reports the title item's id.
        titleActionClickListener.onTitleActionClicked(item.id)
    }
}

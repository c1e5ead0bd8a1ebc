/*
 * Leanback presenter that creates one BannerCardView per holder, binds DashboardBanner items to
 * it, and forwards unbinds to the card's clearImages.
 */
package com.beltelio.presentation.features.banner

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.beltelio.presentation.features.home.DashboardBanner

class BannerPresenter : Presenter() {

	override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
		val context = parent.context
		val bannerCardView = BannerCardView(context)
		return Holder(bannerCardView)
	}

	override fun onUnbindViewHolder(viewHolder: ViewHolder) {
		(viewHolder as Holder).unbind()
	}

	override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
		// Items that are not a DashboardBanner are skipped silently, so the holder keeps whatever
		// it showed before.
		val banner: DashboardBanner = (item as? DashboardBanner) ?: return
		(viewHolder as Holder).bind(banner)
	}

	inner class Holder(private val bannerCardView: BannerCardView) :
		ViewHolder(bannerCardView) {

		fun bind(banner: DashboardBanner) {
			bannerCardView.setBanner(banner.part1, banner.part2)
		}

		fun unbind() {
			bannerCardView.clearImages()
		}
	}
}

/*
 * Supplies the logo for a leanback details overview row from image URLs instead of the row's
 * drawable. Subclasses map the row item to a thumbnail URL and, optionally, a title URL. Binding
 * loads both through Glide and then tells the parent row presenter that the logo is bound.
 */
package com.beltelio.presentation.features.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import de.beltelio.app.beltelio.R

abstract class LogoPresenter<MODEL> : DetailsOverviewLogoPresenter() {

    override fun onCreateView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.tv_logo_view, parent, false)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {

        val viewHolder = viewHolder as ViewHolder
        // The row's item must be of the subclass's MODEL type; the cast is unchecked.
        val model: MODEL = (item as DetailsOverviewRow).item as MODEL
        val thumbnailImageView: ImageView = viewHolder.view.findViewById(R.id.imgThumbnail)
        Glide.with(viewHolder.view.context)
                .load(provideImageUrl(model))
                .centerCrop()
                .dontAnimate()
                .into(thumbnailImageView)

        // optional title image
        val titleImageUrl = provideTitleImageUrlOrNull(model)
        val titleImageView = viewHolder.view.findViewById<ImageView>(R.id.imgTitle)
        // A null title URL hides the title view, so a reused view does not keep showing a previous
        // row's title.
        titleImageView.visibility = if(titleImageUrl != null) View.VISIBLE else View.GONE

        if(titleImageUrl != null) {
            Glide.with(viewHolder.view.context)
                .load(titleImageUrl)
                .centerCrop()
                .dontAnimate()
                .into(titleImageView)
        }

        viewHolder.parentPresenter.notifyOnBindLogo(viewHolder.parentViewHolder)

    }

    /**
     * Any non-null row counts as bound to an image, because the image comes from a URL rather than
     * from the row.
     */
    override fun isBoundToImage(viewHolder: ViewHolder?, row: DetailsOverviewRow?): Boolean {
        return row != null
    }

    abstract fun provideImageUrl(model: MODEL): String

    open fun provideTitleImageUrlOrNull(model: MODEL): String? {
        return null
    }
}

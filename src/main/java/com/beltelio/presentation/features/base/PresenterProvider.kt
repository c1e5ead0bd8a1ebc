/*
 * Groups leanback presenters for the more card and the go-premium card; each builds its card view
 * in onCreateViewHolder and ignores the bound item.
 */
package com.beltelio.presentation.features.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.leanback.widget.Presenter
import java.net.URL

object PresenterProvider {

    abstract class BasePresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            return ViewHolder(getView(parent))
        }

        abstract fun getView(parent: ViewGroup): View

        /**
         * Binding and unbinding do nothing, so every card a presenter makes looks the same
         * whatever item the row holds.
         */
        override fun onBindViewHolder(
                viewHolder: ViewHolder,
                item: Any
        ) {
            // nothing to do here
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
            // nothing to do here
        }
    }


    fun newMoreItemPresenter(): Presenter {
        return MoreActionElementPresenter()
    }

    fun createGoPremiumPresenter(@ColorInt color: Int, planImageUrl: URL?) : Presenter {
        return GoPremiumPresenter(color, planImageUrl)
    }

    /**
     * Color and the optional plan image URL are fixed per presenter and passed to every
     * GoPremiumCardView it creates.
     */
    class GoPremiumPresenter(
            @ColorInt private val color: Int,
            private val planImageUrl: URL?) : BasePresenter() {
        override fun getView(parent: ViewGroup): View {
            return GoPremiumCardView(parent.context, color, planImageUrl)
        }

    }


    class MoreActionElementPresenter : BasePresenter() {
        override fun getView(parent: ViewGroup): View {
            return MoreCardView(parent.context)
        }

    }
}

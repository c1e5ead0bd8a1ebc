/*
 * Shows each review as one card page in a ViewPager. Assigning a new list through setReviews goes
 * through an observable delegate that calls notifyDataSetChanged. The pager then asks for getCount
 * and builds each page in instantiateItem, which returns the card's root view as the page key.
 * isViewFromObject matches pages by identity, and destroyItem removes them again.
 */
package com.beltelio.presentation.features.gopremium

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.beltelio.data.entities.gopremium.AppReviewModel
import de.beltelio.app.beltelio.databinding.CardGoPremiumReviewBinding
import kotlin.jvm.JvmName
import kotlin.properties.Delegates

class ReviewPagerAdapter : PagerAdapter() {

    /**
     * Every assignment fires the callback, even one that passes the same list, so the pager always
     * reloads its pages.
     */
    private var reviews: List<AppReviewModel> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    // Renamed on the JVM to avoid clashing with the delegated property's private setter
    @JvmName("setNewReviews")
    fun setReviews(reviews: List<AppReviewModel>) {
        this.reviews = reviews
    }

    /**
     * The key returned by instantiateItem is the page view itself, so a reference comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun getCount() = reviews.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // position comes from the pager and must be below getCount; an index past the list throws.
        val review = reviews[position]
        val context = container.context
        val layoutInf = LayoutInflater.from(context)
        // The card is inflated without a parent; the addView call below is what attaches it to the
        // pager.
        val binding = CardGoPremiumReviewBinding.inflate(layoutInf)

        with(binding) {
            txtTitle.text = review.title
            txtDate.text = review.date
            txtComment.text = review.comment
        }

        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) =
        collection.removeView(view as View)
}

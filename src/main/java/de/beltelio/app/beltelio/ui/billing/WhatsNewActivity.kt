/*
 * Shows a swipeable series of WhatsNew pages passed in through the launching intent. newIntent
 * stores the list as a serializable extra, onCreate reads it back into items, and the inner pager
 * adapter builds one WhatsNewFragment per entry on demand. The page indicator is attached only
 * when there is more than one page, and the close control ends the activity.
 */
package de.beltelio.app.beltelio.ui.billing

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.CircleViewIndicator
import de.beltelio.app.beltelio.ui.base.BaseActivity
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity
import de.beltelio.app.beltelio.ui.billing.support.WhatsNew

import java.io.Serializable

class WhatsNewActivity : BaseMobileActivity() {

    @BindView(R.id.pager) lateinit var pager: ViewPager
    @BindView(R.id.indicator) lateinit var indicator: CircleViewIndicator

    private var items: List<WhatsNew>? = null
    private var pagerAdapter: PagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whats_new)
        // Null when the activity is started without the extra, in which case the adapter reports
        // zero pages.
        items = intent.getSerializableExtra(ARG_WHATS_NEW_LIST) as List<WhatsNew>?

        val color = ContextCompat.getColor(this, R.color.secondaryBackground)

        val supportFragmentManager = supportFragmentManager
        pagerAdapter = WhatsNewPagerAdapter(supportFragmentManager)
        pager.adapter = pagerAdapter
        pager.setBackgroundColor(color)

        // Reads as (size ?: 0) > 1, so a single page or a null list leaves the indicator
        // unattached.
        if (items?.size?:0 > 1) indicator.setViewPager(pager)
    }

    @OnClick(R.id.close) fun onCloseClicked() {
        finish()
    }

    private inner class WhatsNewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // The pager only asks for positions below getCount, which is zero for a null list, so
            // the !! is not reached while items is null.
            return WhatsNewFragment.newInstance(items!![position])
        }

        override fun getCount(): Int {
            return items?.size?:0
        }
    }

    companion object {
        private const val ARG_WHATS_NEW_LIST = "arg_whats_new_list"

        @JvmStatic
        fun newIntent(whatsNewList: List<WhatsNew>): Intent {
            val intent = BaseActivity.newIntent(WhatsNewActivity::class.java)
            // The list must be a Serializable implementation, otherwise this cast throws
            // ClassCastException.
            intent.putExtra(ARG_WHATS_NEW_LIST, whatsNewList as Serializable)
            return intent
        }
    }
}

/*
 * Drives an activity's shared app bar. It looks up the app bar, the collapsing toolbar and the tab
 * views once. It then lets screens lock or expand the bar, set the title and swap in a BaseAppBar
 * configuration. changeState picks a configuration, skips it when it equals the current one,
 * styles the title, hands itself to the configuration and animates the tabs in or out. The class
 * never registers its two offset listeners itself. The title-fade listener shares the stored title
 * and cached scrollRange with setTitle.
 */
package com.beltelio.presentation.features.appbar

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.LockableAppBarLayoutBehavior
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dimen

import de.beltelio.app.beltelio.R

/**
 * Manager used to change state of the main AppBar layout.
 */
@Deprecated(message = "Use AppBarExt")
class AppBarManager(activity: BaseActivity) {

    val appbar = activity.findViewById<AppBarLayout>(R.id.appbar)
    val collapsingToolbar = activity.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
    private val tabs = activity.findViewById<TabLayout>(R.id.tabs)
    private val screenWidth = DeviceProperties.screenWidth

    private var portrait: BaseAppBar? = null
    private var landscape: BaseAppBar? = null
    private var currentAppBar: BaseAppBar? = null
    private var title: String
    private var isTitleShowing = true
    private var scrollRange = -1

    init {
        title = collapsingToolbar?.title.toString()
        collapsingToolbar?.apply {
            // The same font is applied to both the collapsed and expanded title.
            val typeface: Typeface? = ResourcesCompat.getFont(App.context, com.beltelio.player.R.font.guillon_demi)
            setCollapsedTitleTypeface(typeface)
            setExpandedTitleTypeface(typeface)
        }
    }

    /**
     * Locking only takes effect when the app bar's behavior is a LockableAppBarLayoutBehavior.
     * With forceExpand, the bar is also collapsed when locked and expanded when unlocked.
     */
    fun toggleAppBar(lockAppBar: Boolean, forceExpand: Boolean = true) {
        (appbar?.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.let { it.behavior as? LockableAppBarLayoutBehavior }
                ?.apply {
                    setLocked(lockAppBar)
                }
        if (forceExpand) {
            appbar?.setExpanded(!lockAppBar)
        }
    }

    private fun centerTitle() {
        collapsingToolbar?.apply {
            val width = collapsingToolbar.dimen(R.dimen.tablet_dashboard_width)
            // Centers a dashboard-width column, e.g. screen 1280 and width 800 give (1280 - 800) /
            // 2 = 240. The tabs get the same width and start margin.
            val margin = (screenWidth - width) / 2
            setExpandedTitleMarginStart(margin)
            (tabs?.layoutParams as? AppBarLayout.LayoutParams)
                    ?.apply {
                        this.width = width
                        marginStart = margin
                    }
        }
    }

    fun changeState(appBarPortrait: BaseAppBar, appBarLandscape: BaseAppBar? = null) {
        portrait = appBarPortrait
        landscape = appBarLandscape
        // The landscape configuration is used only on tablet landscape and only when one was
        // given; otherwise portrait is used.
        val bar = (landscape?.takeIf { DeviceProperties.isTabletLandscape } ?: portrait)
                ?.apply {
                    // Returns before any styling or animation when the chosen configuration equals
                    // the current one, although portrait and landscape are already stored.
                    currentAppBar.takeIf { it?.equals(this) ?: false }?.run { return }
                    currentAppBar = this
                }
                ?.apply {
                    collapsingToolbar?.setCollapsedTitleTextColor(collapsingToolbar.color(titleColor))
                    if (centerTitle) centerTitle()
                } ?: return
        // The configuration applies its own state through this manager, after the title styling
        // above.
        bar.changeState(this)
        animateTabVisibility(bar.hasTabs)
    }

    private fun animateTabVisibility(isVisible: Boolean) {
        tabs ?: return
        val originHeight = tabs.layoutParams.height
        val outValue = TypedValue()
        // The tab height is the theme's action bar size, resolved to a resource id and read as a
        // dimension.
        tabs.context.theme.resolveAttribute(android.R.attr.actionBarSize, outValue, true)
        val targetHeight = tabs.dimen(outValue.resourceId)
        // Animates from the current layout height over 250 ms; hiding ends at 0.
        ValueAnimator.ofInt(originHeight, if (isVisible) targetHeight else 0)
                .apply {
                    addUpdateListener { valueAnimator ->
                        val height = valueAnimator.animatedValue as Int
                        with(tabs.layoutParams) {
                            this.height = height
                            // Reassigning layoutParams makes the view lay out again with the new
                            // height.
                            tabs.layoutParams = this
                        }
                    }
                    duration = 250
                }
                .also { valueAnimator -> valueAnimator.start() }
    }

    fun collapseAppBar() {
        appbar?.setExpanded(false)
    }

    fun expandAppBar() {
        appbar?.setExpanded(true)
    }

    fun setTitle(titleRes: Int) {
        val title = App.context.getString(titleRes)
        setTitle(title)
    }

    fun setTitle(title: CharSequence) {
        collapsingToolbar?.title = title
        // Reads the title back from the toolbar, so the fade listener restores exactly the text
        // shown.
        this.title = collapsingToolbar?.title.toString()
    }

    /**
     * Hides the collapsing toolbar once the bar has scrolled its whole range.
     */
    val offsetListener = AppBarLayout.OnOffsetChangedListener { layout, offset ->
        collapsingToolbar?.visibility =
                if (Math.abs(offset) >= layout.totalScrollRange) View.INVISIBLE else View.VISIBLE
    }

    val titleFadeOffsetListener = AppBarLayout.OnOffsetChangedListener { layout, offset ->
        if (scrollRange == -1) {
            scrollRange = layout.totalScrollRange
        }
        // The offset is 0 when expanded and negative while collapsing. With a range of 300, the
        // title is cleared above offset -200 and restored from -200 on.
        if (scrollRange + offset > 100) {
            collapsingToolbar?.apply {
                // This resolves to the toolbar's own setTitle, so the stored title field keeps its
                // text.
                setTitle("")
            }
            isTitleShowing = false
        } else if (!isTitleShowing) {
            collapsingToolbar?.apply {
                setTitle(this@AppBarManager.title)
            }
            isTitleShowing = true
        }
    }

    fun removeAllOffsetListeners() {
        appbar?.removeOnOffsetChangedListener(offsetListener)
        appbar?.removeOnOffsetChangedListener(titleFadeOffsetListener)
    }
}

package com.beltelio.presentation.features.shoppinglist

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.ActivityCloseTransition
import com.beltelio.presentation.common.extensions.addCloseTransition
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.getTargetBitmap
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.appbar.AppBarExpandableTitleScrolls
import com.beltelio.presentation.features.appbar.BaseAppBar
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.recipe.BaseRecipeViewHolder
import com.beltelio.presentation.features.recipe.RecipeDetailActivity

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

import de.beltelio.app.beltelio.R
import com.beltelio.player.R as PlayerR
import com.beltelio.shared.R as SharedR

class ShoppingListActivity : BaseMobileActivity() {
    override var appBarPortrait: BaseAppBar = AppBarExpandableTitleScrolls()

    override var appBarLandscape: BaseAppBar? = AppBarExpandableTitleScrolls()

    private val basketsViewModel: BasketsViewModel by lazy {
        obtainViewModel(BasketsViewModel::class.java)
    }

    private fun setupLandscapeUi() {
        // Display app bar title in landscape in a centered way (same margin on left and the right side)
        if (DeviceProperties.isTabletLandscape) {
            // Half the space left beside the content column, e.g. screen 1280 and content 960 give
            // a 160 margin.
            val titleMargin = (DeviceProperties.screenWidth - dimen(SharedR.dimen.tablet_landscape_content_width)) / 2
            findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).expandedTitleMarginStart = titleMargin
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the closing transition applies to this exit.
        addCloseTransition(ActivityCloseTransition.SLIDE_BACK_TO_RIGHT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reload the list when the recipe detail asks for a refresh
        if (requestCode == 1000 &&
            resultCode == Activity.RESULT_OK && data != null &&
            data.getBooleanExtra("arg_refresh", false)
        ) {
            basketsViewModel.triggerForcedRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopping_list)

        // toolbar with up navigation
        val toolbar = findViewById<Toolbar>(PlayerR.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(SharedR.string.title_shopping_list)

        setupLandscapeUi()
        // After recreation the fragment manager restores the fragment itself. Adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            configureAndRefreshAppBar(
                showFragmentInContainer(ShoppingListFragment(), addToBackStack = false)
            )
        }

        // The up item is active only while the activity is resumed; the fragment adds the share item.
        addMenuProvider(HomeMenuProvider { onBackPressed() }, this, Lifecycle.State.RESUMED)
    }

    fun setupTabs(pager: ViewPager) {
        findViewById<TabLayout>(R.id.tabs)
            .setupWithViewPager(pager)
    }

    fun showDetail(item: RecipeV1Dto, viewHolder: BaseRecipeViewHolder) {
        val imgView = viewHolder.imgView ?: return
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            imgView,
            ViewCompat.getTransitionName(imgView).orEmpty()
        )
        // request code is checked in onActivityResult
        startActivityForResult(
            RecipeDetailActivity.newIntent(item.id.toLong(), imgView.getTargetBitmap()),
            1000,
            options.toBundle()
        )
    }
}

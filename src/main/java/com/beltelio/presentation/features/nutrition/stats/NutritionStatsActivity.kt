/*
 * Shows nutrition statistics for the current plan, which it reads from the app-wide nutrition plan
 * manager in onCreate and keeps in a lateinit field. onCreate puts NutritionStatsFragment in the
 * container and hands it to configureAndRefreshAppBar. onResume then uses the same plan's program
 * to colour and blur the background. If the manager has no plan, the activity finishes before
 * onResume could read the uninitialised field.
 */
package com.beltelio.presentation.features.nutrition.stats

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.bumptech.glide.Glide
import com.beltelio.common.models.Nutrition
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.nutrition.colorRes
import com.beltelio.presentation.features.nutrition.drawableRes
import de.beltelio.app.beltelio.databinding.ActivityNutritionStatsBinding
import androidx.core.content.ContextCompat
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.LazyThreadSafetyMode
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class NutritionStatsActivity : BaseMobileActivity() {
    companion object {
        fun newIntent(): Intent {
            return newIntent(NutritionStatsActivity::class.java)
        }
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, and the binding is only touched from lifecycle
     * callbacks and view listeners on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNutritionStatsBinding.inflate(layoutInflater)
    }

    /**
     * This is assigned only in onCreate, and only when the manager returns a plan, because a
     * lateinit field cannot hold null.
     */
    lateinit var nutritionPlan: Nutrition.Plan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        // Keep the toolbar below the status bar
        binding.toolbar.setOnApplyWindowInsetsListener { _: View, insets: WindowInsets ->
            (binding.toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                insets.systemWindowInsetTop
            // Returning the insets unconsumed lets other views still receive them.
            insets
        }
        val nutritionPlan =
            App.instance.injection.nutritionPlanManager.nutritionPlan
        if (nutritionPlan != null) {
            this.nutritionPlan = nutritionPlan
        }
        // When finish() is called in onCreate, Android skips onStart and onResume, so onResume
        // never reads the unset field.
        if (!this::nutritionPlan.isInitialized) {
            finish()
        }
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            configureAndRefreshAppBar(
                showFragmentInContainer(NutritionStatsFragment.newInstance(), addToBackStack = false)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onlyChangeOrientationForTablet(): Boolean = true

    /**
     * This runs on every resume and paints the program colour first, then loads the program image
     * into imgBackground, cropped to fill and then blurred with radius 30.
     */
    override fun onResume() {
        super.onResume()
        val program = nutritionPlan.program
        binding.layoutBackground.setBackgroundColor(ContextCompat.getColor(this, program.colorRes))
        Glide.with(this).load(program.drawableRes).transform(
            CenterCrop(),
            BlurTransformation(30)
        ).into(binding.imgBackground)
    }
}

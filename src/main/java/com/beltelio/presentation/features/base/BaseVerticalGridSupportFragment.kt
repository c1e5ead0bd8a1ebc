/*
 * Base for leanback vertical grids: in onCreate it installs a CustomSpaceGridPresenter with
 * columnSize columns, and once the activity exists it calls changeBackground, which does nothing
 * unless overridden.
 */
package com.beltelio.presentation.features.base

import android.os.Bundle
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.VerticalGridPresenter
import com.beltelio.presentation.common.CustomSpaceGridPresenter

abstract class BaseVerticalGridSupportFragment<CONTROLLER : BaseTvActivityCompat?> :
    VerticalGridSupportFragment(),
    BackgroundChanger {

    abstract val columnSize: Int

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        changeBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gridPresenter: VerticalGridPresenter = CustomSpaceGridPresenter()
        // columnSize is read here, so a subclass must be able to return it before its own onCreate
        // code runs.
        gridPresenter.setNumberOfColumns(columnSize)
        setGridPresenter(gridPresenter)
    }

    /**
     * Throws IllegalStateException when the fragment is detached, since the activity is then null,
     * or when the activity is not a BaseTvActivityCompat.
     */
    val controller: CONTROLLER
        get() = (
            activity as? BaseTvActivityCompat
                ?: throw IllegalStateException("The parent activity has to be of type BaseTvActivityCompat")
            ) as CONTROLLER

    override fun changeBackground() {
        // do nothing
    }
}

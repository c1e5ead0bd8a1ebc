package com.beltelio.presentation.common

import androidx.leanback.widget.RowHeaderPresenter

/**
 * The leanback row header presenter, open for the app's headers to restyle the bound header view.
 */
open class RowHeaderPresenterCompat : RowHeaderPresenter()

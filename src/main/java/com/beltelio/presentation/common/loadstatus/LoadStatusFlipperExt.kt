/*
 * Factory helpers that build flippers wired to the host's lifecycle and re-login action, with
 * default loading and error UI. The fragment variant of LoadStatusFlipper2 observes with
 * viewLifecycleOwner, while the other fragment variant passes the fragment itself. When controller
 * is null, the re-login request does nothing.
 */
package com.beltelio.presentation.common.loadstatus

import android.widget.ViewFlipper

import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.features.base.BaseMobileActivity

fun BaseMobileActivity.createLoadStatusFlipper(
    viewFlipper: ViewFlipper,
    loadingView: BaseLoadingView = LoadingView.Default(),
    errorUi: BaseErrorUi = ErrorUiDefault()
) = LoadStatusFlipper(this, viewFlipper, loadingView, errorUi) { askForReLogin() }

fun BaseChildFragment<out BaseMobileActivity, *>.createLoadStatusFlipper2(
    viewFlipper: ViewFlipper
) = LoadStatusFlipper2(viewLifecycleOwner, viewFlipper) { controller?.askForReLogin() }

fun BaseChildFragment<out BaseMobileActivity, *>.createLoadStatusFlipper(
    viewFlipper: ViewFlipper,
    loadingView: BaseLoadingView = LoadingView.Default(),
    errorUi: BaseErrorUi = ErrorUiDefault()
) = LoadStatusFlipper(this, viewFlipper, loadingView, errorUi) { controller?.askForReLogin() }

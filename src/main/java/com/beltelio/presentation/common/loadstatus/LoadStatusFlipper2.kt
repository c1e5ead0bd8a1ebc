/*
 * A variant of the flipper that builds loading and error children lazily, one set per
 * LoadStatusConfig, and remembers their positions in the flipper. executeConfig starts the
 * config's load, unless its type is SHOW_CONTENT, and then observes its LiveData. Every emission
 * goes through handleLoadStatus, which looks up or creates the config's ViewIndex before choosing
 * a child. Content is expected at child 0.
 */
package com.beltelio.presentation.common.loadstatus

import android.widget.ViewFlipper

import androidx.lifecycle.LifecycleOwner

import com.beltelio.common.state.LoadStatus

class LoadStatusFlipper2(
    private val owner: LifecycleOwner,
    private val viewFlipper: ViewFlipper,
    private val askForReLogin: () -> Unit
) {
    /**
     * Keyed by the config object, so a config that was already seen reuses its children instead of
     * adding new ones.
     */
    private val viewIndexes = mutableMapOf<LoadStatusConfig<out Any>, ViewIndex>()

    private fun createViewIndex(loadStatusConfig: LoadStatusConfig<out Any>): ViewIndex {
        loadStatusConfig.loadingView.createView(viewFlipper)
        // The index is read right after creation. With only the content child present, the first
        // config gets loading 1 and error 2, and a second config gets 3 and 4.
        val loadingIndex = viewFlipper.childCount - 1
        val errorUi = loadStatusConfig.errorUi
        val errorViewIndex = if (errorUi is BaseErrorUi.ErrorView) {
            // Retry reruns the config's load function rather than switching children directly.
            errorUi.retryClickListener = { loadStatusConfig.loadFunction() }
            errorUi.createView(viewFlipper)
            viewFlipper.childCount - 1
        } else {
            null
        }

        return ViewIndex(
            loadingViewIndex = loadingIndex,
            errorViewIndex = errorViewIndex
        ).also {
            viewIndexes[loadStatusConfig] = it
        }
    }

    private fun getViewIndex(loadStatusConfig: LoadStatusConfig<out Any>): ViewIndex {
        return viewIndexes[loadStatusConfig] ?: createViewIndex(loadStatusConfig)
    }

    private fun <T : Any> handleLoadStatus(
        loadStatus: LoadStatus<out T>,
        loadStatusConfig: LoadStatusConfig<T>
    ) {
        // Runs for every status, so the children for a config exist from its first emission
        // onward.
        val viewIndex = getViewIndex(loadStatusConfig)
        when (loadStatus) {
            is LoadStatus.Result -> {
                loadStatusConfig.result(loadStatus.data)
                // SAVE_AND_NAVIGATE keeps the currently displayed child after the result callback
                // runs.
                if (loadStatusConfig.type != LoadStatusFlipperType.SAVE_AND_NAVIGATE) {
                    showContentView()
                }
            }
            is LoadStatus.Loading -> {
                when (loadStatusConfig.type) {
                    LoadStatusFlipperType.LOAD_AND_SHOW_CONTENT ->
                        viewFlipper.displayedChild = viewIndex.loadingViewIndex

                    LoadStatusFlipperType.SAVE_AND_NAVIGATE -> viewFlipper.displayedChild =
                        viewIndex.loadingViewIndex

                    LoadStatusFlipperType.SHOW_CONTENT -> showContentView()
                }

            }
            is LoadStatus.NotFound -> {
                showContentView()
                loadStatusConfig.notFound()
            }
            is LoadStatus.Error -> {
                showErrorUi(loadStatusConfig.errorUi, viewIndex.errorViewIndex)
                loadStatusConfig.error()
            }
            is LoadStatus.Unauthorised -> askForReLogin()
            is LoadStatus.Idle -> showContentView()
        }
    }

    private fun showContentView() {
        viewFlipper.displayedChild = CONTENT_INDEX
    }

    private fun showErrorUi(errorUi: BaseErrorUi, errorIndex: Int?) {
        if (errorUi is BaseErrorUi.ErrorView) {
            // Without a stored error index this falls back to child 0, the content.
            viewFlipper.displayedChild = errorIndex ?: 0
        } else if (errorUi is BaseErrorUi.ErrorToast) {
            showContentView()
            errorUi.showToast(viewFlipper.context)
        }
    }

    fun <T : Any> executeConfig(
        loadStatusConfig: LoadStatusConfig<T>
    ) {

        if (loadStatusConfig.type != LoadStatusFlipperType.SHOW_CONTENT) {
            loadStatusConfig.loadFunction()
        }

        loadStatusConfig.liveData.observe(owner) { loginStatus ->
            requireNotNull(loginStatus) { "LoadStatus LiveData should never be set to null" }
            handleLoadStatus(loginStatus, loadStatusConfig)
        }
    }

    class ViewIndex(
        val loadingViewIndex: Int,
        val errorViewIndex: Int?
    )

    companion object {
        private const val CONTENT_INDEX = 0
    }
}

/*
 * Wraps a subclass's content view inside a network-status layout and switches that layout between
 * a loading caption, an error panel with an optional retry button, and the content. Every UI
 * change goes through runWhenViewIsReady. That helper runs the change at once after onViewCreated
 * has set hasView, or queues it until then. The queue is drained in onViewCreated and dropped in
 * onDestroyView. A NetworkController made in onCreate sends requests with this fragment as its UI.
 * It is registered as a back-press action from onResume to onPause, and it is cancelled on destroy
 * and also on pause unless the instance is retained.
 */
package com.beltelio.presentation.common.network

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import com.beltelio.data.entities.LoadingStatus
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.viewmodel.NetworkLoadingViewModel
import com.beltelio.presentation.features.network.NetworkCallBuilder
import com.beltelio.presentation.features.network.NetworkController
import com.beltelio.presentation.features.network.NetworkUI
import com.beltelio.shared.R
import java.util.LinkedList
import java.util.Queue

@Deprecated("Use LoadStatusFragment with a ViewModel instead.")
abstract class NetworkCallFragment<T> : BaseChildFragment<T, Fragment>(), NetworkUI {
    lateinit var networkController: NetworkController
    /**
     * Commands waiting for the view to exist, run in the order they were added.
     */
    lateinit var queuedCommands: Queue<Runnable>

    lateinit var networkElements: NetworkElements
    var contentView: View? = null
    /**
     * Set by hideMenuWhenLoading(); only then do progress and error states hide the options menu.
     */
    private var hideMenuWhenLoading: Boolean = false
    /**
     * Records what the subclass asked for through setHasOptionsMenu, so the menu can be restored
     * after being hidden.
     */
    private var childHasOptionsMenu: Boolean = false

    /**
     * True only from onViewCreated until onDestroyView; decides whether UI commands run now or are
     * queued.
     */
    var hasView = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hasView = false

        queuedCommands = LinkedList<Runnable>()
        networkController = NetworkController()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The network layout is the outer container, so its root must be a ViewGroup.
        val view = inflater.inflate(getNetworkFragmentId(), container, false) as ViewGroup

        // The subclass's view is created with the network layout as its parent and then added as
        // its last child.
        contentView = super.onCreateView(inflater, view, savedInstanceState)
        // NetworkElements keeps no view references, so a new instance per view is enough.
        networkElements = NetworkElements()

        view.addView(contentView)

        return view
    }

    override fun onDestroy() {
        // Any running call is cancelled first, and then the controller is destroyed.
        networkController.cancel()
        networkController.onDestroy()

        super.onDestroy()
    }

    override fun onDestroyView() {
        hasView = false
        // Commands queued for this view are dropped rather than replayed on a later view.
        queuedCommands.clear()

        super.onDestroyView()
    }

    override fun onPause() {
        removeCustomOnBackPressAction(networkController)

        // A retained instance outlives the pause, so its call is allowed to continue.
        if (!retainInstance) {
            networkController.cancel()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        addCustomOnBackPressAction(networkController)
        networkController.onUIisReady()

        // If a call is still running and shows feedback, its loading caption is shown again after
        // resuming.
        if (networkController.isCallActive && networkController.isShowUiFeedback) {
            displayNetworkProgress(networkController.networkProgressString)
        }
    }

    /**
     * Framework callback. Override to provide custom behaviour after view creation ends.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hasView = true

        // Queued commands run in order, so the last queued state wins. For example, progress
        // followed by content ends with the content visible.
        for (runnable in queuedCommands) {
            runnable.run()
        }

        queuedCommands.clear()

        // The retry button belongs to the new view, so its listener is bound again each time.
        networkElements.setRetryAction()
    }

    override fun displayNetworkError() {
        displayError(
            R.string.error_network_issue_networkfragment,
            R.string.network_issue,
            R.drawable.ic_warning,
            true
        )
    }

    override fun displayNetworkProgress(networkProgressText: Int) {
        // getString needs the fragment to be added, so a detached fragment gets an empty caption
        // instead.
        var networkProgressText = if (isAdded()) getString(networkProgressText) else ""
        displayNetworkProgress(networkProgressText!!)
    }

    override fun forceLogout() {
        // Does nothing unless the controller is a BaseActivity.
        if (getController() is BaseActivity) {
            val baseActivity = getController() as BaseActivity?

            baseActivity!!.askForReLogin()
        }
    }

    /**
     * Colour used for the loading caption in both the progress and error states; subclasses may
     * override it.
     */
    open fun getLoadingTextColorRes(): Int {
        return R.color.white
    }

    /**
     * Unlike the no-argument override, which always allows retry, the caller chooses whether the
     * retry button appears.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun displayNetworkError(canRetry: Boolean) {
        displayError(
            R.string.error_network_issue_networkfragment,
            R.string.network_issue,
            R.drawable.ic_warning,
            canRetry
        )
    }

    /**
     * Retry the network request again (after a failure).
     *
     *
     * Override this only if you want to provide a new request. In this case, subclasses must call
     * .retry() AFTER the new request (builder) is set up and ready to be dispatched.
     */
    open fun onRetryClick() {
        networkController.retry()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun displayNetworkProgress() {
        // Shows the default loading caption.
        displayNetworkProgress(R.string.network_loading_data)
    }

    @MainThread
    fun displayNetworkProgress(networkProgressText: String) {
        // With no controller the request is dropped, not queued.
        if(getController() == null) {
            return
        }

        runWhenViewIsReady { doDisplayNetworkProgress(networkProgressText) }
    }

    @MainThread
    fun displayServerError() {
        displayError(
            R.string.error_network_server_issue_networkfragment,
            R.string.network_server_issue,
            R.drawable.ic_logo_outline_white_legacy,
            true
        )
    }

    @MainThread
    fun hideMenuWhenLoading() {
        hideMenuWhenLoading = true
    }

    /**
     * Dispatches the request through [networkController] with this fragment as its UI.
     */
    @Deprecated("Use LoadStatusFragment with a ViewModel instead.", ReplaceWith("View models and coroutines"))
    fun sendRequest(networkCallBuilder: NetworkCallBuilder) {
        networkController.sendRequest(networkCallBuilder, this)
    }

    fun sendRequestNoUIFeedback(networkCallBuilder: NetworkCallBuilder) {
        // The extra true argument asks the controller to send the request without progress
        // feedback.
        networkController.sendRequest(networkCallBuilder, this, true)
    }

    override fun setHasOptionsMenu(hasMenu: Boolean) {
        // The call is recorded here, while the display methods call super directly so that hiding
        // the menu does not overwrite the subclass's choice.
        childHasOptionsMenu = hasMenu

        super.setHasOptionsMenu(hasMenu)
    }

    fun displayError(titleText: String, messageText: String, iconId: Int, canRetry: Boolean) {
        runWhenViewIsReady { doDisplayError(titleText, messageText, iconId, canRetry) }
    }

    fun displayError(titleResId: Int, messageResId: Int, iconId: Int, canRetry: Boolean) {
        // The resource ids are resolved inside the runnable, so a queued call reads the strings
        // only once the view exists.
        runWhenViewIsReady { doDisplayError(getString(titleResId)!!, getString(messageResId)!!, iconId, canRetry) }
    }

    /**
     * Hides the progress and error views and shows the content.
     */
    override fun displayContent() {
        runWhenViewIsReady {
            networkElements.hideProgress()
            networkElements.hideError()

            contentView?.visibility = View.VISIBLE

            // The menu is restored only if it could have been hidden, meaning both flags are set.
            if (hideMenuWhenLoading && childHasOptionsMenu) {
                super.setHasOptionsMenu(true)
                activity?.invalidateOptionsMenu()
            }
        }
    }

    /**
     * Subclasses can override this to provide custom behavior for when content is absent. The
     * default implementation does nothing.
     */
    @MainThread
    open fun noContent() {
    }

    /**
     * With no controller the runnable is discarded; otherwise it runs now or waits in
     * queuedCommands for onViewCreated.
     */
    private fun runWhenViewIsReady(runnable: Runnable) {
        if(getController() == null) {
            return
        }

        if (hasView) {
            runnable.run()
        } else {
            queuedCommands.add(runnable)
        }
    }

    fun observeLoadingStatus(networkLoadingViewModel: NetworkLoadingViewModel) {
        // Must be called once the view exists, because viewLifecycleOwner throws before that. The
        // observer stops with the view's lifecycle.
        networkLoadingViewModel.loadingStatus.observe(viewLifecycleOwner) {
            when(it) {
                LoadingStatus.LOADING -> displayNetworkProgress(networkLoadingViewModel.loadingStringResource())
                LoadingStatus.LOADED -> displayContent()
                // Any other status leaves the display unchanged.
                LoadingStatus.ERROR -> displayNetworkError()
                else -> Unit
            }
        }
    }

    private fun doDisplayError(
        titleText: String,
        messageText: String,
        iconId: Int,
        canRetry: Boolean
    ) {
        networkElements.setNetworkCaptionTextColor(getLoadingTextColorRes())
        // The progress views are hidden so the error panel replaces the loading state.
        networkElements.hideProgress()
        networkElements.displayError(titleText, messageText, iconId, canRetry)

        if (hideMenuWhenLoading && childHasOptionsMenu) {
            // The menu is hidden through super, so childHasOptionsMenu keeps the subclass's
            // setting.
            super.setHasOptionsMenu(false)
            activity?.invalidateOptionsMenu()
        }
    }

    private fun doDisplayNetworkProgress(networkProgressText: String) {
        networkElements.setNetworkCaptionTextColor(getLoadingTextColorRes())
        networkElements.displayNetworkProgress(networkProgressText)
        networkElements.hideError()

        // INVISIBLE keeps the content's layout space while the caption and progress bar show.
        contentView?.setVisibility(View.INVISIBLE)

        if (hideMenuWhenLoading && childHasOptionsMenu) {
            super.setHasOptionsMenu(false)
            activity?.invalidateOptionsMenu()
        }
    }

    @Deprecated("Use LoadStatusView and LoadStatusFlipper instead.")
    inner class NetworkElements {

        /**
         * Each getter looks the view up again in the fragment's current view. It yields null when
         * there is no view or the id is absent, and every use is null-safe, so missing widgets are
         * simply skipped.
         */
        private val loadingCaption: TextView?
            get() = view?.findViewById(R.id.txtLoading) as TextView?

        private val progressBar: ProgressBar?
            get() = view?.findViewById(R.id.progressBarLoading) as ProgressBar?

        private val txtTitle: TextView?
            get() = view?.findViewById(R.id.txtTitleError)

        private val txtMessage: TextView?
            get() = view?.findViewById(R.id.txtMessageError)

        private val imgIcon: ImageView?
            get() = view?.findViewById(R.id.imgIconError)

        private val btnRetry: Button?
            get() = view?.findViewById(R.id.btnRetry)

        /**
         * Displays the loading caption and the progress bar.
         */
        fun displayNetworkProgress(networkProgressText: String) {
            val textView = loadingCaption
            val progressBar = progressBar

            textView?.visibility = View.VISIBLE
            textView?.text = networkProgressText
            progressBar?.visibility = View.VISIBLE
        }

        fun hideError() {
            txtTitle?.visibility = View.GONE
            txtMessage?.visibility = View.GONE
            imgIcon?.visibility = View.GONE
            btnRetry?.visibility = View.GONE
        }

        fun hideProgress() {
            val textView = loadingCaption
            val progressBar = progressBar

            textView?.visibility = View.GONE
            // The caption is removed from layout but the progress bar only becomes invisible,
            // keeping its space.
            progressBar?.visibility = View.INVISIBLE
        }

        fun setNetworkCaptionTextColor(@ColorRes colorRes: Int) {
            // The fragment's context is null once detached, in which case the colour is left
            // unchanged.
            val context = context
            if (context != null) {
                loadingCaption?.setTextColor((ContextCompat.getColor(context, colorRes)))
            }
        }

        fun displayError(titleText: String, messageText: String, iconId: Int, canRetry: Boolean) {
            txtTitle?.visibility = View.VISIBLE
            txtTitle?.text = titleText

            txtMessage?.visibility = View.VISIBLE
            txtMessage?.text = messageText

            val icon = imgIcon

            if (icon != null) {
                // The icon is loaded as a vector, tinted with the error colour, and set on the
                // image view.
                Draw.loadVector(iconId).colorRes(R.color.error_icon_color).into(icon)

                icon.visibility = View.VISIBLE
            }

            // The retry button is shown only when a retry is allowed; otherwise it is removed from
            // layout.
            btnRetry?.visibility = if (canRetry) View.VISIBLE else View.GONE
        }

        fun setRetryAction() {
            // A click delegates to onRetryClick, so a subclass's override decides what a retry
            // sends.
            btnRetry?.setOnClickListener { onRetryClick() }
        }
    }

    @LayoutRes
    open fun getNetworkFragmentId(): Int {
        return R.layout.fragment_network
    }
}

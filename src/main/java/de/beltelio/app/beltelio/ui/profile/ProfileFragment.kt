/*
 * Shows the user's profile as a two-column grid of cards built from the host activity's data, and
 * keeps the header (title, picture, subheader) current. On activity creation it builds the adapter
 * with its click callbacks and attaches it to the recycler view. It then adds an edit menu item,
 * fills the header and registers with the controller for data-set changes, which it removes again
 * in onDestroyView. A local broadcast receiver, registered only between onResume and onPause,
 * refreshes the header. Card clicks may pass through a consent or height popup before the detail
 * screen opens.
 */
package de.beltelio.app.beltelio.ui.profile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.transition.Fade
import android.transition.Slide
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.provider.vitals.DataSetChangeListener
import de.beltelio.app.beltelio.components.provider.vitals.ProfileData
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataChallenge
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataFitnessCheck
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseFragment
import de.beltelio.app.beltelio.ui.profile.adapter.ProfileCardsCallbacks
import de.beltelio.app.beltelio.ui.profile.adapter.ProfileViewAdapter
import de.beltelio.app.beltelio.util.helper.LocalBroadcastHelper
import de.beltelio.app.beltelio.util.resources.drawable.Draw

import beltelio.rest.dto.common.Gender

class ProfileFragment : BaseFragment<ProfileActivity>(), DataSetChangeListener {
    /**
     * Transitions are set in the constructor. From Lollipop on, the fragment slides in from the
     * bottom when returning and fades when leaving. Older versions get no transitions.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val interpolator = AccelerateDecelerateInterpolator()

            val slide = Slide()
            slide.slideEdge = Gravity.BOTTOM
            slide.interpolator = interpolator
            reenterTransition = slide

            val fade = Fade()
            fade.interpolator = interpolator
            exitTransition = fade
        } else {
            reenterTransition = null
            exitTransition = null
        }
    }

    override val viewLayoutId: Int
        get() = R.layout.fragment_profile

    @BindView(R.id.recyclerview)
    lateinit var recyclerView: RecyclerView

    private var profileViewAdapter: ProfileViewAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter must exist before setupRecyclerView assigns it. If the controller has no
        // data, setupProfileViewAdapter returns early and the recycler view gets a null adapter.
        setupProfileViewAdapter()
        setupRecyclerView()

        setHasOptionsMenu(true)

        updateUser()

        // Added here and removed in onDestroyView, so data changes reach the fragment only while
        // its view exists.
        controller?.apply {
            addDataSetChangeListener(this@ProfileFragment)
            expandAndBlockToolbar(firstRun, false)
        }
    }

    override fun onResume() {
        super.onResume()
        controller?.setToolbarColor(true)
        // Registered in onResume and removed in onPause, so "MENU_SHOULD_REFRESH" broadcasts
        // refresh the header only while the fragment is resumed.
        LocalBroadcastHelper.register(activity, updateUserReceiver, "MENU_SHOULD_REFRESH")
    }

    override fun onPause() {
        LocalBroadcastHelper.unregister(activity, updateUserReceiver)
        super.onPause()
    }

    override fun onDestroyView() {
        controller?.removeDataSetChangeListener(this@ProfileFragment)
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Skipped when the fragment is not attached. The item id reuses the string resource id
        // R.string.edit, which onOptionsItemSelected matches.
        if (this.isAdded && context != null) {
            val item = menu.add(Menu.NONE, R.string.edit, Menu.NONE, R.string.edit)
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            Draw.loadVector(R.drawable.ic_mode_edit).into(item)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.string.edit) {
            controller?.showEditProfile()

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setupProfileViewAdapter() {
        // Returns early when the controller or its data is null, leaving profileViewAdapter null.
        // Because of this, the later data!! cannot throw.
        val data: List<ProfileData>? = controller?.getData() ?: return

        // Consented clicks run the action at once. The not-granted variants pass the same action
        // to showPopupToTurnVitalDataConsentOn instead.
        val onClickFitnessCheckConsented: (ProfileDataFitnessCheck, View) -> Unit = { data, v ->
            getHandlerFitnessCheckConsentedClick(data, v).invoke()
        }
        val onClickFitnessCheckConsentNotGranted: (ProfileDataFitnessCheck, View) -> Unit = { data, v ->
            controller?.showPopupToTurnVitalDataConsentOn(getHandlerFitnessCheckConsentedClick(data, v))
        }
        val onClick: (ProfileData, View) -> Unit = { data, v ->
            redirectVitalDataConsented(data, v)
        }
        val onClickConsentNotGranted: (ProfileData, View) -> Unit = { data, v ->
            controller?.showPopupToTurnVitalDataConsentOn({ redirectVitalDataConsented(data, v) })
        }
        // Looks the card up by position in the list captured at setup. getOrNull ignores
        // out-of-range positions, so position 5 in a 4-item list does nothing.
        val onEditClick: (Int) -> Unit = { position ->
            data?.getOrNull(position)?.apply {
                controller?.showEditScreen(this)
            }
        }
        // Info clicks always go through the height popup before the detail opens.
        val onClickInfo: (ProfileData, View) -> Unit = { data, v ->
            controller?.showPopupToProvideHeight({
                showDetail(v, data)
            })
        }

        profileViewAdapter = ProfileViewAdapter(data!!, ProfileCardsCallbacks(
                onClickFitnessCheckConsented,
                onClickFitnessCheckConsentNotGranted,
                onClick,
                onEditClick,
                onClickConsentNotGranted,
                onClickInfo))
    }

    /**
     * For BMI cards, the height popup comes first only when the provider reports no height vital.
     * With a null provider, null == false is false, so the detail opens directly.
     */
    internal fun redirectVitalDataConsented(data: ProfileData, v: View) {
        when {
            data.isBMI -> {
                val vitalProvider = ServiceLocator.accountManager.vitalDataProvider
                if (vitalProvider?.hasHeightVital() == false) {
                    controller?.showPopupToProvideHeight({
                        showDetail(v, data)
                    })
                } else {
                    showDetail(v, data)
                }
            }
            else -> showDetail(v, data)
        }
    }

    /**
     * Refreshes every item in place rather than only the changed one. The type and data arguments
     * are not used.
     */
    override fun onDataChanged(type: ProfileDataType, data: ProfileData) {
        profileViewAdapter?.apply {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    /**
     * Swaps in the controller's current list. Nothing changes if the controller or its list is
     * null.
     */
    override fun onChallengeChanged(challengeId: String, data: ProfileDataChallenge) {
        controller?.getData()?.apply {
            profileViewAdapter?.data = this
        }
    }

    private fun setupRecyclerView() {
        val context = recyclerView.context
        val gridLayoutManager = GridLayoutManager(context, 2)

        recyclerView.layoutManager = gridLayoutManager

        // With 2 columns, view types 0, 2 and 3 take both spans. Every other type, and null when
        // there is no adapter, takes one span.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = profileViewAdapter?.getItemViewType(position)
                // These view types span the full width of the grid
                return when (viewType) {
                    0,
                    2,
                    3 -> 2
                    else -> 1
                }
            }
        }

        recyclerView.adapter = profileViewAdapter
    }

    /**
     * Falls back to the guest string when the full name is null or empty. Without a picture URL,
     * only Gender.FEMALE gets the woman icon, so a null user or any other gender gets the man
     * icon.
     */
    private fun updateUser() {
        val user = ServiceLocator.accountManager.user
        var nameToShow = ServiceLocator.accountManager.getFullName()
        if (TextUtils.isEmpty(nameToShow)) {
            nameToShow = getString(R.string.guest)
        }
        controller?.setTitle(nameToShow)

        val pictureUrl = user?.pictureUrl
        if (pictureUrl == null || pictureUrl.isEmpty()) {
            controller?.loadImageProfile(if (user?.gender == Gender.FEMALE)
                R.drawable.ic_profile_woman
            else
                R.drawable.ic_profile_man)
        } else {
            controller?.loadImageProfile(pictureUrl)
        }

        controller?.updateSubHeader()
    }

    fun showDetail(sharedElement: View, data: ProfileData) {
        // The tapped view is passed on as the shared element for the detail transition, together
        // with the card's type and challengeId.
        controller?.showDetails(sharedElement, data.type, data.challengeId)
    }

    /**
     * Returns a deferred action so it can run directly or be handed to the consent popup.
     * Fitness-check cards without data open the fitness profile instead of details.
     */
    private fun getHandlerFitnessCheckConsentedClick(data: ProfileDataFitnessCheck, v: View): () -> Unit = {
        if (data.data != null) {
            showDetail(v, data)
        } else {
            controller?.showFitnessProfile()
        }
    }

    /**
     * Kept as a single property so the same instance is both registered and unregistered.
     */
    private val updateUserReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateUser()
        }
    }

}

/*
 * Hosts the profile editing flow. onCreate sets the layout, the toolbar and an app bar that
 * depends on whether the device is a tablet, and it shows EditProfileFragment without a back-stack
 * entry only on a fresh start. showEditPicture checks the camera permission and either asks for it
 * or, when it is held, logs a tracking event and pushes EditPictureFragment. From onPostCreate
 * until onDestroy the activity listens for back-stack changes, and after each change it refreshes
 * the home icon, the app bar title and the options menu.
 */
package com.beltelio.presentation.features.profile.editprofile

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.ActivityNavigator
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.saveFragmentFromContainer
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.features.appbar.AppBarExpandableTitleVisible
import com.beltelio.presentation.features.appbar.BaseAppBar
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.profile.EditProfileViewModel
import de.beltelio.app.beltelio.R

class EditProfileActivity : BaseMobileActivity(), FragmentManager.OnBackStackChangedListener {
    private lateinit var profileViewModel: EditProfileViewModel

    /**
     * Replaced in onCreate by an app bar built from deviceIsTablet.
     */
    override var appBarPortrait: BaseAppBar = AppBarExpandableTitleVisible(false)

    // Register the permissions callback, which handles the user's response to the
    // system permissions dialog.
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Permission is granted. Continue the action or workflow in your
            // app.
            continueWithCameraPermissions()
        }
    }

    /**
     * Reached from showEditPicture when the permission is already held, or from the launcher
     * callback after a grant. A denial never gets here and leaves the screen unchanged. The
     * fragment returned by showFragmentInContainer is handed to configureAndRefreshAppBar.
     */
    private fun continueWithCameraPermissions() {
        App.instance.injection.tracking().fitnessProfileUploadPicture()
        configureAndRefreshAppBar(showFragmentInContainer(EditPictureFragment()))
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so that the pending exit transition uses the navigation pop
        // animations.
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        appBarPortrait = AppBarExpandableTitleVisible(deviceIsTablet)
        profileViewModel = obtainViewModel(EditProfileViewModel::class.java)

        // A null bundle means a first start. On recreation the system restores the container's
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            configureAndRefreshAppBar(
                showFragmentInContainer(EditProfileFragment.newInstance(), addToBackStack = false)
            )
        }
    }

    override fun onDestroy() {
        // Undoes the registration made in onPostCreate.
        supportFragmentManager.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        supportFragmentManager.addOnBackStackChangedListener(this)
        // Called once by hand because the first fragment goes in without a back-stack entry. No
        // change event fires for it, so nothing else would set up the up button, title and menu.
        onBackStackChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveFragmentFromContainer(outState, CURRENT_FRAGMENT_TAG, R.id.container)
    }

    fun showEditPicture() {
        when {
            // Only an explicit PERMISSION_DENIED brings up the system dialog; otherwise the
            // picture editor opens at once.
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED -> {
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
            else -> {
                continueWithCameraPermissions()
            }
        }
    }

    override fun onBackStackChanged() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        configureHomeIcon()
        refreshAppBarAndTitle()
        invalidateOptionsMenu()
    }

    companion object {
        const val CURRENT_FRAGMENT_TAG = "CURRENT_FRAGMENT_TAG"
    }
}

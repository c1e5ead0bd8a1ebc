/*
 * Binds the navigation drawer header's views and forwards their clicks to a DrawerSelector as menu
 * item ids. Construction binds the views against the selector's NavigationView, then checks the
 * training entry if it is the selector's current item. Later selections can call setHeaderChecked
 * to keep that check state in step.
 */
package de.beltelio.app.beltelio.ui.base.menu

import android.support.annotation.IdRes
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.util.resources.drawable.Draw
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection

class MenuHeader(private val drawerSelector: DrawerSelector) {

    @BindView(R.id.img_profile)
    lateinit var imgProfile: ImageView

    @BindView(R.id.header_logo)
    lateinit var imgHeaderLogo: ImageView

    @BindView(R.id.txt_username)
    lateinit var txtUsername: TextView

    @BindView(R.id.nav_my_training)
    lateinit var txtMyTraining: CheckedTextView

    init {
        ButterKnife.bind(this, drawerSelector.navView)
        setHeaderChecked(drawerSelector.navItemId)
    }

    fun addMyTrainingIcon() {
        Draw.loadVector(R.drawable.ic_nav_training)
                .direction(DrawableDirection.LEFT).colorRes(R.color.nav_header_training_fg).into(txtMyTraining)
    }

    @OnClick(2131362143)
    internal fun onHeaderClick() {
        drawerSelector.chooseMenuItem(R.id.nav_profile)
    }

    @OnClick(R.id.nav_my_training)
    internal fun onNavMyTrainingClick() {
        drawerSelector.chooseMenuItem(R.id.nav_my_training)
    }

    /**
     * Returns false without touching views until binding has set txtMyTraining. Otherwise it
     * checks the entry only for the training id and returns that state.
     */
    fun setHeaderChecked(@IdRes id: Int): Boolean = if (::txtMyTraining.isInitialized) txtMyTraining.let {
        it.isChecked = id == R.id.nav_my_training
        it.isChecked
    } else false
}

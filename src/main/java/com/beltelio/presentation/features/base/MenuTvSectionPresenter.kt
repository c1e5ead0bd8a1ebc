/*
 * Presents the menu's header section from the logged-in account by binding a custom header layout
 * to the user's first name and a circular avatar.
 */
package com.beltelio.presentation.features.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.AvatarSize
import com.beltelio.presentation.common.extensions.createCircleAvatarImage
import de.beltelio.app.beltelio.R

class MenuTvSectionPresenter: RowHeaderPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.tv_menu_header, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // With no logged-in user, binding stops here and leaves whatever the view already showed.
        val user = App.instance.injection.accountManager.user ?: return

        val v = viewHolder.view
        v.findViewById<TextView>(R.id.txtUserName).text = user.firstName
        val imgProfile = v.findViewById<View>(R.id.imgProfile) as ImageView
        // Gender and picture URL both go to the avatar helper, sized for the menu drawer.
        createCircleAvatarImage(
            imgProfile,
            user.gender,
            user.pictureUrl,
            AvatarSize.MENU_DRAWER
        )
    }

    /**
     * Left empty so the header ignores select-level changes instead of getting the base class's
     * handling.
     */
    override fun onSelectLevelChanged(holder: ViewHolder) {

    }

}

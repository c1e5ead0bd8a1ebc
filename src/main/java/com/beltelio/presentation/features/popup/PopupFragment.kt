/*
 * Base class for screens hosted by PopupActivity. The companion builds an instance of a given
 * subclass by reflection and stores the payload in its arguments. onCreate copies the payload into
 * data, onViewCreated looks up the toolbar, and onResume hands that toolbar to the hosting
 * PopupActivity as its action bar. Lifecycle order runs the lookup before onResume reads it, so
 * subclass layouts need a view with the toolbar id.
 */
package com.beltelio.presentation.features.popup

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.beltelio.player.R
import com.beltelio.presentation.common.network.NetworkCallFragment
import androidx.core.os.bundleOf
import com.beltelio.presentation.features.base.BaseMobileActivity
import java.io.Serializable

abstract class PopupFragment<DATA : Serializable> : NetworkCallFragment<BaseMobileActivity>() {

    /*----------------------------------------------------------------------------------------------
    | VARIABLES
    |--------------------------------------------------------------------------------------------*/

    private lateinit var toolbar: Toolbar

    /**
     * Stays uninitialized when no payload was passed, so reading it then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: DATA


    /*----------------------------------------------------------------------------------------------
    | COMPANION
    |--------------------------------------------------------------------------------------------*/

    companion object {
        private const val ARG_FRAGMENT_DATA = "ARG_FRAGMENT_DATA"
        
        fun <DATA : Serializable> newFragment(
                fragmentClass: Class<out PopupFragment<DATA>>?,
                data: DATA?
        ): PopupFragment<DATA>? {
            // newInstance needs a public no-argument constructor; a null class yields null, which
            // makes PopupActivity finish.
            return fragmentClass?.newInstance()?.apply {
                arguments = bundleOf(ARG_FRAGMENT_DATA to data)
            }
        }
    }


    /*----------------------------------------------------------------------------------------------
    | FUNCTIONS
    |--------------------------------------------------------------------------------------------*/

    fun close() {
        // Finishes the hosting activity; nothing happens when controller is null.
        val controller = controller as PopupActivity<*>?
        controller?.finish()
    }


    /*----------------------------------------------------------------------------------------------
    | LIFECYCLE
    |--------------------------------------------------------------------------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get data from arguments
        @Suppress("UNCHECKED_CAST")
        val data = (arguments?.getSerializable(ARG_FRAGMENT_DATA) as? DATA?)
                ?: return
        // Reached only when the argument is present; otherwise the early return above leaves data
        // unset.
        this.data = data
    }

    override fun onResume() {
        super.onResume()

        (controller as PopupActivity<*>?)?.apply {
            setSupportActionBar(toolbar)
            showActionBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        toolbar = view.findViewById(R.id.toolbar)
    }
}

/*
 * Shows a logout layout, runs the view model's logout once the activity is created, then finishes
 * itself.
 */
package com.beltelio.presentation.common

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.beltelio.presentation.app.App
import com.beltelio.di.ViewModelMetaFactory

class LogoutActivity : AppCompatActivity() {

    private val logoutViewModel: LogoutViewModel by viewModels { App.instance.injection.viewModelFactory<ViewModelMetaFactory> { provideLogoutViewModelFactory() } }

    init {
        // This block starts once the lifecycle reaches CREATED, so it runs after onCreate, and
        // finish is called only after logout returns.
        lifecycleScope.launchWhenCreated {
            logoutViewModel.logout()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.beltelio.shared.R.layout.activity_logout)
    }
}

/*
 * Shows a web page inside a WebView, with a support toolbar and an up arrow. The page comes from a
 * string resource id passed as a navigation argument. onViewCreated sets up the toolbar and
 * stretches the layout to the screen height. It then configures the WebView and loads that
 * resource's text as the URL. The WebViewClient hides the loading progress bar once a page
 * finishes, and a menu provider tied to the view lifecycle navigates back up.
 */
package com.beltelio.presentation.features.settings

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentWebviewBinding

class WebViewFragment : Fragment(R.layout.fragment_webview) {

    private val binding by viewBinding(FragmentWebviewBinding::bind)
    private val navArgs: WebViewFragmentArgs by navArgs()

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(binding: FragmentWebviewBinding) {
        binding.webview.settings.apply {
            javaScriptEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                safeBrowsingEnabled = false
            }
        }

        // The client captures the binding passed in, so the progress bar it hides belongs to the
        // view this fragment currently shows.
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.progressBarLoading.visibility = View.GONE
            }
        }

        binding.webview.setBackgroundColor(binding.color(com.beltelio.shared.R.color.navigation_primary))
    }

    private fun setupToolbar(binding: FragmentWebviewBinding, controller: AppCompatActivity) {
        controller.setSupportActionBar(binding.toolbar)
        controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller.supportActionBar?.setTitle(com.beltelio.shared.R.string.title_account)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        setupToolbar(binding, activity as AppCompatActivity)
        binding.layoutFragment.minimumHeight = DeviceProperties.screenHeight

        // Configuration must come before loadUrl so JavaScript and the finish callback already
        // apply to the first page.
        configureWebView(binding)
        // An empty string resource falls back to the fixed default address.
        binding.webview.loadUrl(
            string(navArgs.urlResId).ifEmpty { "https://www.fitnessapp.example" }
        )

        val menuProvider = HomeMenuProvider {
            findNavController().navigateUp()
        }

        // With viewLifecycleOwner and RESUMED, the provider is active only while the view is
        // resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}

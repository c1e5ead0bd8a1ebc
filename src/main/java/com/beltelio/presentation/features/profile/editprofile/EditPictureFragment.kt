/*
 * Lets the user pick a gallery image or take a camera photo, crop it to a square and upload the
 * crop. On view creation the fragment points a FileProvider uri at a temporary file and launches
 * PickOrTakePicture with it; the result goes to setImage, which loads either the returned uri or
 * the temp file into the crop view. The menu action sends the cropped bitmap to the view model.
 * collectScreenState mirrors the view model's state into the progress bar and crop view, and
 * leaves the screen on error or finish. The temp file is deleted when the fragment is destroyed.
 */
package com.beltelio.presentation.features.profile.editprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.glide.CropImageViewTarget
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.menuprovider.ProfileMenuProvider
import com.beltelio.presentation.features.base.viewModel
import com.isseiaoki.simplecropview.CropImageView
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfilePictureBinding
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EditPictureFragment : Fragment(R.layout.fragment_profile_picture) {

    private val viewModel by viewModel<EditPictureViewModel> { provideEditPictureViewModel() }

    private val binding by viewBinding(FragmentProfilePictureBinding::bind)

    private val homeMenuProvider = HomeMenuProvider { findNavController().navigateUp() }

    private val menuProvider = ProfileMenuProvider {
        // The bitmap is read when the menu item is tapped, so it reflects the crop frame at that
        // moment.
        viewModel.uploadImage(binding.imgProfileEdit.croppedBitmap)
    }

    /**
     * Registered as a field initializer, because activity result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val takePictureLauncher =
        registerForActivityResult(PickOrTakePicture()) { uri -> setImage(binding, uri) }

    /**
     * Assigned in onViewCreated; setImage reads it, so results are only handled safely once the
     * view has been created.
     */
    private lateinit var cacheFile: File

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(com.beltelio.shared.R.string.edit_picture)
        }
        // Both providers only act while the view is RESUMED and are removed together with the view
        // lifecycle.
        requireActivity().addMenuProvider(homeMenuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        setup(binding.imgProfileEdit)
        // The path is the same on every creation, so a photo the camera wrote before the fragment
        // was recreated is still found here.
        cacheFile = File(view.context.getExternalFilesDir(""), "temp_profile.jpg")

        runCatching {
            FileProvider.getUriForFile(view.context, "${view.context.packageName}.provider", cacheFile)
        }.onFailure { e ->
            Logger.e(e) { "Could not get uri for file: $cacheFile" }
        }.onSuccess {
            // Launches only on first creation; after recreation the pending result is still
            // delivered to the registered callback, so the chooser does not reopen.
            if (savedInstanceState == null) takePictureLauncher.launch(it)
        }

        lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectScreenState() }
        }
    }

    private suspend fun collectScreenState() {
        viewModel.stateFlow
            .collectLatest { screenState ->
                binding.progressBarLoading.isVisible = screenState is EditPictureScreenState.Loading
                // The crop view is visible only in Idle; Loading, Error and Finish all hide it.
                binding.imgProfileEdit.isVisible = screenState is EditPictureScreenState.Idle

                // Despite its name, this carries the success message too: Error and Finish both
                // toast and then navigate up.
                val showError = when (screenState) {
                    EditPictureScreenState.Loading, EditPictureScreenState.Idle -> {
                        null
                    }
                    EditPictureScreenState.Error -> {
                        R.string.network_error
                    }
                    EditPictureScreenState.Finish -> com.beltelio.shared.R.string.saved
                }

                showError?.let { text ->
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    findNavController().navigateUp()
                }
            }
    }

    override fun onDestroy() {
        // The guard covers a fragment destroyed before onViewCreated ever assigned the file.
        if (::cacheFile.isInitialized) cacheFile.delete()
        super.onDestroy()
    }

    private fun setup(cropImageView: CropImageView) {
        // Crops larger than 768 by 768 pixels are scaled down to fit this limit.
        cropImageView.setOutputMaxSize(IMAGE_MAX_SIZE, IMAGE_MAX_SIZE)
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE)
        cropImageView.setMinFrameSizeInDp(100)
        cropImageView.setBackgroundColor(cropImageView.color(com.beltelio.shared.R.color.black_90))
        cropImageView.setOverlayColor(0xAA1C1C1C.toInt())
        cropImageView.setFrameColor(cropImageView.color(R.color.primary03))
        cropImageView.setHandleColor(cropImageView.color(R.color.primary03))
        cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW)
    }

    private fun setImage(binding: FragmentProfilePictureBinding, result: Uri?) {
        // No uri and no file means the chooser was cancelled or the camera saved nothing.
        if (result == null && !cacheFile.isFile) {
            Toast.makeText(
                binding.root.context,
                com.beltelio.shared.R.string.error_could_not_load_photo,
                Toast.LENGTH_SHORT
            ).show()
            findNavController().navigateUp()
            return
        }

        // Without a picked uri the camera wrote the photo into the cache file.
        Glide.with(binding.imgProfileEdit)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .let { requestManager ->
                if (result == null) {
                    requestManager.load(cacheFile)
                } else {
                    requestManager.load(result)
                }
            }
            .into(CropImageViewTarget(binding.imgProfileEdit))
    }

    /**
     * Takes the camera output uri as input and returns the picked content uri, or null.
     */
    class PickOrTakePicture : ActivityResultContract<Uri, Uri?>() {
        // Shows a gallery chooser that also offers the camera, which saves into the given uri.
        override fun createIntent(context: Context, input: Uri): Intent {
            val galleryIntent = Intent().apply { type = "image/*"; action = Intent.ACTION_GET_CONTENT }
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
            // The camera intent goes in EXTRA_INITIAL_INTENTS so it is listed beside the gallery
            // handlers in one chooser.
            return Intent.createChooser(galleryIntent, context.string(com.beltelio.shared.R.string.make_load_photo))
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(cameraIntent))
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // A cancelled result gives null; a camera given EXTRA_OUTPUT may also return no data
            // uri, which makes setImage fall back to the file.
            return intent
                ?.takeIf { resultCode == Activity.RESULT_OK }
                ?.data
        }
    }

    companion object {
        /**
         * Used as both the width and the height limit, in pixels, of the cropped output.
         */
        const val IMAGE_MAX_SIZE = 768
    }
}

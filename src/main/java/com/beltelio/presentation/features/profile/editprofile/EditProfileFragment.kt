/*
 * Shows and edits the user's profile: names, picture, birthday, height and gender. While the view
 * is resumed, the fragment collects the view model's state and re-binds every view and click
 * listener from each Result. Birthday, height and gender edits go straight to the view model,
 * which emits a new state; the names are sent only when the save menu action runs. A Saved or
 * NotFound state closes the screen. Picture editing first needs the stored picture consent, then
 * the camera permission, and only then opens the picture editor.
 */
package com.beltelio.presentation.features.profile.editprofile

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.beltelio.common.models.Gender
import com.beltelio.core.extensions.today
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DatePickerDialog
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.hideSoftKeyboard
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.menuprovider.ProfileMenuProvider
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.units.HeightUnit
import com.beltelio.presentation.common.units.UnitBottomSheetDialog
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.profile.EditProfileViewModel
import com.beltelio.presentation.features.profile.EditProfileViewModel.State
import com.beltelio.shared.R as SharedR
import de.beltelio.app.beltelio.NavigationGraphAccountDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfileEditBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus

class EditProfileFragment : Fragment(R.layout.fragment_profile_edit) {

    companion object {
        /**
         * Inclusive age bounds used by isValidBirthDay; MIN_AGE is also passed into the birthday
         * error message.
         */
        private const val MIN_AGE = 16L
        private const val MAX_AGE = 100

        fun newInstance() = EditProfileFragment()
    }

    private val viewModel: EditProfileViewModel by viewModel { provideEditProfileViewModel() }
    private val binding: FragmentProfileEditBinding by viewBinding(FragmentProfileEditBinding::bind)

    /**
     * Created when the fragment is constructed, so App.instance must already exist.
     */
    private val tracking = App.instance.injection.tracking(this@EditProfileFragment)

    /**
     * Up navigation just pops the back stack, with no save; typed names that were not saved are
     * dropped.
     */
    private val homeMenuProvider = HomeMenuProvider {
        findNavController().navigateUp()
    }

    /**
     * Save action: the keyboard is hidden first, and a null text becomes an empty string, so
     * saveUser always gets two non-null names.
     */
    private val profileMenuProvider = ProfileMenuProvider {
        binding.root.hideSoftKeyboard()
        viewModel.saveUser(
            binding.txtFirstName.text?.toString() ?: "",
            binding.txtLastName.text?.toString() ?: ""
        )
    }

    private var pictureConsentAlertDialog: AlertDialog? = null
    /**
     * Field of the fragment, not of the view, so it keeps its value for as long as this fragment
     * instance lives.
     */
    private var namesFilled = false

    override fun onPause() {
        // Hidden before super.onPause so the keyboard does not stay open over the next screen.
        binding.imgProfile.hideSoftKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setTitle(SharedR.string.edit_profile)
            // Both providers are tied to the view lifecycle and RESUMED state, so the menu items
            // show only while the view is resumed and are removed with the view.
            addMenuProvider(homeMenuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
            addMenuProvider(profileMenuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }

        lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on resume, so the latest
            // state is applied again each time the screen returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels the handling of an older state when a newer one arrives.
                viewModel.state.collectLatest {
                    binding.progressBar.isVisible = it is State.Loading
                    binding.contentGroup.isVisible = it is State.Result
                    // Loading only shows the progress bar and hides the content group, so nothing
                    // else is bound.
                    if (it == State.Loading) return@collectLatest
                    if (it is State.Result) {
                        fillUI(binding, it)
                    } else if (it == State.NotFound || it == State.Saved) {
                        // Both a missing profile and a finished save end the screen.
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    private fun continueWithCameraPermissions() {
        tracking.fitnessProfileUploadPicture()
        findNavController().navigate(NavigationGraphAccountDirections.toEditPicture())
    }

    /**
     * Registered as a field initializer because the result launcher must be registered before the
     * fragment is started; if the user refuses the permission, nothing happens.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                continueWithCameraPermissions()
            }
        }

    private fun fillUI(binding: FragmentProfileEditBinding, result: State.Result) {
        // The names reach the state only on save, so they are filled once and typed ones are kept.
        if (!namesFilled) {
            binding.txtFirstName.setText(result.firstName)
            binding.txtLastName.setText(result.lastName)
            namesFilled = true
        }
        updateProfileImage(binding, result.userImage, result.gender, result.isStorePicturesAllowed)
        updateBirthday(binding, result.birthday)
        updateHeight(binding, result.heightUnit, result.isStoreVitalDataAllowed)
        updateGender(binding, result.gender)
    }

    // Valid when the age in full years lies between MIN_AGE and MAX_AGE
    private fun isValidBirthDay(birthDay: LocalDate): Boolean {
        // The period between the two dates counts only full years, so someone one day short of
        // their sixteenth birthday gets 15 and is rejected.
        val age = (LocalDate.today() - birthDay).years
        return age in MIN_AGE..MAX_AGE
    }

    private fun onPictureClicked(userCanStorePictures: Boolean) {
        if (!userCanStorePictures) {
            showPictureConsentDialog()
        } else {
            // Holds true when the camera permission is currently denied, and then the permission
            // is requested; otherwise the picture flow continues at once.
            val isCameraAllowed = ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
            if (isCameraAllowed) {
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                continueWithCameraPermissions()
            }
        }
    }

    private fun showDatePickerFor(date: LocalDate, dateSetCallback: (LocalDate) -> Unit) {
        val themedContext = ContextThemeWrapper(activity, SharedR.style.Beltelio)
        val dialog = DatePickerDialog(
            themedContext,
            date.year,
            date.month.ordinal,
            date.dayOfMonth
        )
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok)) { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dateSetCallback(dialog.selectedLocalDate)
            }
        }
        dialog.show()
    }

    private fun showPictureConsentDialog() {
        val context = context ?: return
        // getButton only returns a button once the dialog is shown, so show() must run before the
        // positive button is looked up below.
        pictureConsentAlertDialog = context.getAlertBuilder().run {
            setMessage(SharedR.string.profile_consent_pictures_popup_message)
            setPositiveButton(SharedR.string.profile_consent_pictures_popup_positive) { _, _ -> }
            setNegativeButton(SharedR.string.profile_consent_pictures_popup_negative) { _, _ -> }
            setOnDismissListener {}
            show()
        }
        // The positive button stores the consent and then continues with the picture flow
        val dialogButtonPositive = pictureConsentAlertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
        // Replacing the button's own click listener takes over AlertDialog's automatic dismiss, so
        // the dialog is dismissed explicitly here. Picture flow continues with true right away and
        // does not wait for the consent to appear in the state.
        dialogButtonPositive?.setOnClickListener {
            viewModel.patchPicturesConsent(true)
            pictureConsentAlertDialog?.dismiss()
            onPictureClicked(true)
        }
    }

    private fun updateBirthday(binding: FragmentProfileEditBinding, birthday: LocalDate) {
        binding.txtDateOfBirth.setText(birthday.getFullDateFormatted(App.systemLocale))
        val isError = !isValidBirthDay(birthday)
        // The error is shown at bind time too, so a stored birthday outside the age range is
        // flagged as soon as the screen opens.
        binding.tilDateOfBirth.error = if (isError) {
            getString(SharedR.string.error_date_of_birth, MIN_AGE)
        } else {
            ""
        }
        if (isError) {
            // The shake runs again on every state emission while the birthday stays invalid.
            binding.tilDateOfBirth.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    SharedR.anim.shake
                )
            )
        }
        // The picker opens at the birthday of this state; a pick goes to the view model, whose new
        // state binds a fresh listener with the new date.
        val birthdayListener = View.OnClickListener {
            showDatePickerFor(birthday) { localDate: LocalDate ->
                viewModel.setBirthDay(localDate)
            }
        }
        binding.tilDateOfBirth.setOnClickListener(birthdayListener)
        binding.txtDateOfBirth.setOnClickListener(birthdayListener)
    }

    private fun updateGender(binding: FragmentProfileEditBinding, gender: Gender) {
        binding.rdoFemale.isChecked = gender == Gender.Female
        binding.rdoMale.isChecked = gender == Gender.Male
        // Any checked id other than the female button, including the -1 sent when the group is
        // cleared, is stored as Male.
        binding.rdoGroupGender.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.rdoFemale.id -> viewModel.setGender(Gender.Female)
                else -> viewModel.setGender(Gender.Male)
            }
        }
    }

    private fun updateHeight(
        binding: FragmentProfileEditBinding,
        height: HeightUnit,
        isStoreVitalDataAllowed: Boolean
    ) {
        // isInvisible keeps the field's layout space, so the form does not shift when vital data
        // may not be stored.
        binding.tilHeight.isInvisible = !isStoreVitalDataAllowed

        val onClickListener = View.OnClickListener {
            // The new height is the sum of the two picked parts; the third callback argument is
            // ignored.
            UnitBottomSheetDialog(requireContext(), height) { integerPart, fractionPart, _ ->
                viewModel.setHeight(HeightUnit(integerPart.value + fractionPart.value))
            }.show()
        }
        binding.tilHeight.setOnClickListener(onClickListener)
        binding.txtHeight.setOnClickListener(onClickListener)

        binding.txtHeight.setText(height.stringInCurrentUnits)
    }

    private fun updateProfileImage(
        binding: FragmentProfileEditBinding,
        url: String?,
        gender: Gender,
        isStorePicturesAllowed: Boolean,
    ) {
        if (url != null) {
            Glide.with(binding.imgProfile).asBitmap()
                .load(url).circleCrop().into(binding.imgProfile)
        } else {
            // Any gender other than Female falls back to the male icon.
            val defaultImage =
                if (gender == Gender.Female) R.drawable.ic_profile_woman else R.drawable.ic_profile_man
            Draw.loadVector(defaultImage)
                .colorRes(R.color.white)
                .into(binding.imgProfile)
            // The placeholder gets a circle background, a gray tint and 12-spacing padding so the
            // white vector sits inside the circle.
            val padding = resources.getDimensionPixelSize(R.dimen.spacing_12)
            binding.imgProfile.setBackgroundResource(R.drawable.profile_circle)
            binding.imgProfile.setColorFilter(binding.color(R.color.gray_dark))
            binding.imgProfile.setPadding(padding, padding, padding, padding)
        }

        // The consent flag is captured from this state, so a click uses the value of the last
        // bound Result.
        val onClickListener = View.OnClickListener { onPictureClicked(isStorePicturesAllowed) }
        binding.imgProfile.setOnClickListener(onClickListener)
        binding.imgProfileEdit.setOnClickListener(onClickListener)
    }
}

/*
 * Lets the signed-in user edit first and last name, gender, birth date and, when vital data may be
 * stored, height. Tapping the profile image opens picture editing or a consent dialog. fillUI
 * copies the account manager's user into the views and stores each shown value in the view's tag,
 * so baseDataChanged and heightChanged can compare the current text against it. Saving runs as a
 * chain: saveUser, then saveHeight, then onUpdateFinished, and each request is sent only if its
 * data changed. onUpdateFinished closes the screen after 500 ms, unless the fragment was paused in
 * between; then onResume does the close.
 */
package de.beltelio.app.beltelio.ui.profile

import android.arch.lifecycle.Observer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType
import de.beltelio.app.beltelio.components.users.AccountManager
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import android.app.DatePickerDialog
import de.beltelio.app.beltelio.util.SoftKeyboard
import de.beltelio.app.beltelio.util.rectifierFactor
import de.beltelio.app.beltelio.util.inRange
import de.beltelio.app.beltelio.util.glide.CircleImageTarget
import de.beltelio.app.beltelio.util.helper.DateHelper
import de.beltelio.app.beltelio.util.helper.LocalBroadcastHelper
import de.beltelio.app.beltelio.util.resources.drawable.Draw
import de.beltelio.app.beltelio.viewmodel.DataConsentViewModel

import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.v1.user.UserV1Dto
import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto
import beltelio.rest.dto.v1.vital.HeightVitalV1Dto

import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Call

class EditProfileFragment : NetworkCallFragment<ProfileActivity>() {
    /**
     * validateInput rejects birth dates later than this, so the user must be at least 13 years
     * old; both limits are computed once, when the fragment is created.
     */
    private val todayBefore13Years: Date = DateHelper.getTodayBeforeYears(13)
    /**
     * validateInput rejects birth dates earlier than this, which caps the age at 100 years.
     */
    private val todayBefore100Years: Date = DateHelper.getTodayBeforeYears(100)

    @BindView(R.id.scrollView)
    lateinit var scrollView: NestedScrollView

    @BindView(R.id.firstname)
    lateinit var txtFirstname: EditText

    @BindView(R.id.img_profile)
    lateinit var imgProfile: ImageView

    @BindView(R.id.lastname)
    lateinit var txtLastname: EditText

    @BindView(R.id.rdogroup_gender)
    lateinit var rdogroupGender: RadioGroup

    @BindView(R.id.rdo_male)
    lateinit var rdoMale: RadioButton

    @BindView(R.id.rdo_female)
    lateinit var rdoFemale: RadioButton


    @BindView(R.id.txt_height)
    lateinit var txtHeight: EditText

    @BindView(R.id.til_height)
    lateinit var tilHeight: TextInputLayout

    @BindView(R.id.date_of_birth)
    lateinit var txtDateOfBirth: EditText

    @BindView(R.id.til_date_of_birth)
    lateinit var tilDateOfBirth: TextInputLayout

    /**
     * Set in onPause when a finished save has not yet closed the screen, so that onResume does the
     * close instead of the posted runnable.
     */
    private var needToResumeTransaction = false
    /**
     * True from the start of onUpdateFinished until runBlockedTransaction has closed the screen.
     */
    private var updatePending = false
    /**
     * The birth date that is validated and sent. initDate sets it from fillUI, and after that only
     * the picker's OK button replaces it.
     */
    private lateinit var dateOfBirth: Date
    /**
     * Reset to false each time the picker opens and set true only by its positive button, so the
     * date-set listener ignores any other route.
     */
    private var dateOk: Boolean = false
    private var model: DataConsentViewModel? = null
    /**
     * Kept so the consent observer can dismiss the dialog once the picture consent has been
     * stored.
     */
    private var pictureConsentAlertDialog: AlertDialog? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        controller?.expandAndBlockToolbar(false, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // May stay null when there is no controller; every later use goes through a safe call.
        model = controller?.obtainViewModel(DataConsentViewModel::class.java)
        setDarkText()
        scrollView.isNestedScrollingEnabled = false
        setHasOptionsMenu(true)
        hideMenuWhenLoading()
        fillUI()
        // The consent dialog's positive button gets a new listener after show, so pressing it does
        // not close the dialog. The dialog stays open until this observer sees true.
        model?.picturesConsentUpdated?.observe(this, Observer<Boolean> {
            if (it == true) pictureConsentAlertDialog?.dismiss()
        })
    }

    override fun onResume() {
        super.onResume()
        controller?.setToolbarColor(false)
        // Registered only while resumed and removed in onPause. A MENU_SHOULD_REFRESH broadcast
        // reloads every field from the stored user, which overwrites any unsaved edits.
        LocalBroadcastHelper.register(activity, updateUserReceiver, "MENU_SHOULD_REFRESH")
        // True only when a pause happened while a finished save was still waiting to close this
        // screen.
        if (needToResumeTransaction) {
            runBlockedTransaction()
        }
    }

    /**
     * Last step of a save: clears both flags, shows the saved toast and pops this fragment off the
     * back stack.
     */
    private fun runBlockedTransaction() {
        needToResumeTransaction = false
        updatePending = false
        Toast.makeText(controller, R.string.saved, Toast.LENGTH_SHORT).show()
        fragmentManager?.popBackStack()
    }

    override fun onPause() {
        // If the delayed close from onUpdateFinished is still pending, this flags it. The runnable
        // then skips the close and the next onResume performs it.
        if (updatePending) needToResumeTransaction = true
        LocalBroadcastHelper.unregister(activity, updateUserReceiver)
        SoftKeyboard.hide(imgProfile)
        super.onPause()
    }

    private val updateUserReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            fillUI()
        }
    }

    /**
     * Example: the save succeeds and updatePending becomes true. If the screen pauses within 500
     * ms, the runnable still refreshes the data but does not pop the fragment; onResume does that
     * later.
     */
    private fun onUpdateFinished() {
        needToResumeTransaction = false
        updatePending = true
        scrollView.postDelayed({
            controller?.requestBaseData()
            AccountManager.refreshUser()
            if (!needToResumeTransaction) runBlockedTransaction()
        }, 500)
    }

    /**
     * Overwrites every field from the account manager's user and resets the tags used for change
     * detection. Runs when the view is created and on each refresh broadcast.
     */
    private fun fillUI() {
        val user = ServiceLocator.accountManager.user

        // With a picture URL, the image is loaded cropped into a circle with no tint or padding.
        // Otherwise a gender-based vector icon is tinted and padded inside a circle background.
        if (user?.pictureUrl != null) {
            imgProfile.clearColorFilter()
            imgProfile.setPadding(0, 0, 0, 0)
            GlideApp.with(context!!)
                    .asBitmap()
                    .load(user.pictureUrl)
                    .centerCrop()
                    .into(CircleImageTarget(imgProfile))
        } else {
            Draw.loadVector(if (user?.gender == Gender.FEMALE) R.drawable.ic_profile_woman else R.drawable.ic_profile_man)
                    .colorRes(R.color.white)
                    .into(imgProfile)
            val defaultPadding = resources.getDimensionPixelSize(R.dimen.spacing_12)
            imgProfile.setBackgroundResource(R.drawable.profile_circle)
            imgProfile.setColorFilter(ContextCompat.getColor(App.context, R.color.darkText))
            imgProfile.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        }

        val firstName = user?.firstName ?: ""
        txtFirstname.setText(firstName)
        // The tag holds the value exactly as shown, so an untouched field compares equal in
        // baseDataChanged.
        txtFirstname.tag = firstName

        val lastName = user?.lastName ?: ""
        txtLastname.setText(lastName)
        txtLastname.tag = lastName

        // Without a stored birth date, the field shows the date 18 years before today, and
        // initDate uses the same date for dateOfBirth. Because the tag gets the same text, this
        // default alone does not count as a change.
        val birthDate = user?.birthDate ?: DateHelper.getTodayBeforeYears(18).time
        val formattedDate = DateHelper.dateFormatter.format(Date(birthDate))
        txtDateOfBirth.setText(formattedDate)
        txtDateOfBirth.tag = formattedDate

        // When vital data may not be stored, the height field is hidden but keeps its layout
        // space, and the height tag and text are left as they were.
        if (ServiceLocator.accountManager.storeVitalDataAllowed()) {
            tilHeight.visibility = View.VISIBLE
            val vitalDataProvider = ServiceLocator.accountManager.vitalDataProvider
            val heightVital = vitalDataProvider?.getHeightVital()
            heightVital?.last?.let {
                // The stored value is divided by the height rectifierFactor for display, and
                // saveHeight multiplies by the same factor. Text and tag are therefore in the same
                // unit the user types. With no recorded height, the tag stays null.
                val h = String.format(Locale.getDefault(), "%d", it.value.div(ProfileDataType.Height.rectifierFactor))
                txtHeight.setText(h)

                val hh = String.format(Locale.getDefault(), "%d", it.value.div(ProfileDataType.Height.rectifierFactor))
                txtHeight.tag = hh
            }
        } else {
            tilHeight.visibility = View.INVISIBLE
        }

        // The tag keeps the stored gender, which may be null. A gender other than FEMALE checks
        // the male button, so for a null gender baseDataChanged always reports a change.
        rdogroupGender.tag = user?.gender
        val checkedBtn = if (user?.gender == Gender.FEMALE) rdoFemale else rdoMale
        checkedBtn.isChecked = true
        initDate(birthDate)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The item id is the string resource R.string.save, which onOptionsItemSelected matches
        // on.
        val submitItem = menu.add(Menu.NONE, R.string.save, Menu.NONE, R.string.save)
        submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        Draw.loadVector(R.drawable.ic_check)
                .colorRes(R.color.white)
                .into(submitItem)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.string.save) {
            // With no change, the screen closes at once. With a change, only input that passes
            // validation is saved, and any errors keep the screen open.
            if (baseDataChanged() || heightChanged()) {
                if (validateInput()) {
                    SoftKeyboard.hide(txtFirstname)
                    saveData()
                }
            } else {
                fragmentManager?.popBackStack()
            }
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun baseDataChanged(): Boolean {
        // Each field's current text is compared with the tag that fillUI stored; the gender is
        // derived from the male button, as saveUser does.
        return (txtFirstname.text.toString() != txtFirstname.tag
            || txtLastname.text.toString() != txtLastname.tag
            || (if (rdoMale.isChecked) Gender.MALE else Gender.FEMALE) != rdogroupGender.tag
            || txtDateOfBirth.text.toString() != txtDateOfBirth.tag)
    }

    private fun heightChanged(): Boolean {
        // A null tag (no recorded height) compares as empty, so any typed height counts as a
        // change. Always false when vital data may not be stored.
        return (ServiceLocator.accountManager.storeVitalDataAllowed() && txtHeight.text.toString() != (txtHeight.tag ?: ""))
    }

    private fun validateInput(): Boolean {
        var valid = true

        if (ServiceLocator.accountManager.storeVitalDataAllowed()) {
            // toLongOrNull returns null for empty or non-numeric text, and both cases get the same
            // error.
            val height = txtHeight.text.toString().toLongOrNull()
            if (txtHeight.text.toString().isEmpty() || height == null) {
                tilHeight.error = getString(R.string.error_height)
                tilHeight.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake))
                valid = false
            } else if (ProfileDataType.Height.inRange(height)) {
                tilHeight.error = ""
            } else {
                tilHeight.error = getString(R.string.error_height_range)
                tilHeight.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake))
                valid = false
            }
        }

        // Checks the date held in dateOfBirth, not the field text. A date exactly on either limit
        // passes; one past either limit fails.
        if (todayBefore13Years.before(dateOfBirth) || todayBefore100Years.after(dateOfBirth)) {
            tilDateOfBirth.error = getString(R.string.error_date_of_birth)
            tilDateOfBirth.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake))
            valid = false
        } else {
            tilDateOfBirth.error = ""
        }

        return valid
    }

    private fun saveData() {
        saveUser()
    }

    private fun saveUser() {
        val user = ServiceLocator.accountManager.user
        // When only the height changed, the user request is skipped and the chain goes straight to
        // saveHeight.
        if (user != null && baseDataChanged()) {
            sendRequest(object : BeltelioCallBuilder<UserV1Dto>() {
                override fun buildCall(): Call<UserV1Dto> {
                    // The request carries only the four base fields. dateOfBirth, not the field
                    // text, supplies the birth date in millis.
                    val userDto = UserV1Dto.builder()
                        .withFirstName(txtFirstname.text.toString())
                        .withLastName(txtLastname.text.toString())
                        .withBirthDate(dateOfBirth.time)
                        .withGender(if (rdoMale.isChecked) Gender.MALE else Gender.FEMALE)
                        .build()
                    return ServiceLocator.webService.updateUser(user.id, userDto)
                }

                public override fun getNetworkProgressString(): Int {
                    return R.string.network_saving
                }

                override fun onResponseSuccess(userFromResponse: UserV1Dto?) {
                    // Local user info and the sub header are updated only while a controller
                    // exists. saveHeight runs either way, so the chain still reaches
                    // onUpdateFinished.
                    if (controller != null) {
                        userFromResponse?.let { userDto ->
                            ServiceLocator.accountManager.setBasicInfo(userDto.firstName, userDto.lastName, userDto.birthDate, userDto.gender)
                        }
                        controller?.updateSubHeader()
                    }
                    saveHeight()

                }
            })
        } else {
            saveHeight()
        }
    }

    private fun saveHeight() {
        // heightChanged is checked again here, so an unchanged height goes straight to
        // onUpdateFinished.
        if (heightChanged()) {
            sendRequest(object : BeltelioCallBuilder<AbstractVitalV1Dto>() {
                override fun buildCall(): Call<AbstractVitalV1Dto> {
                    // The display value is scaled back by the same factor fillUI divided by; for
                    // example, a factor of 10 would send 180 as 1800. validateInput has already
                    // accepted this text as a number.
                    val value = txtHeight.text.toString().toLong() * ProfileDataType.Height.rectifierFactor
                    val vitalDto = HeightVitalV1Dto.builder()
                        .withRecordedTime(System.currentTimeMillis())
                        .withValue(value)
                        .build()
                    return ServiceLocator.webService.postVital(vitalDto)
                }

                public override fun getNetworkProgressString(): Int {
                    return R.string.network_saving
                }

                override fun onResponseSuccess(vitalFromResponse: AbstractVitalV1Dto?) {
                    // A returned vital is handed to the controller. A null body still finishes the
                    // save.
                    if (vitalFromResponse != null) controller?.addHeight(vitalFromResponse)
                    onUpdateFinished()
                }
            })
        } else {
            onUpdateFinished()
        }

    }


    private fun openDatePicker() {
        // The listener updates dateOfBirth and the field only when dateOk shows the OK button was
        // used.
        showDatePickerFor(txtDateOfBirth, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            if (dateOk) {
                dateOfBirth = DateHelper.getDateFromPicker(year, month, dayOfMonth)
                txtDateOfBirth.setText(DateHelper.dateFormatter.format(dateOfBirth))
            }
        })
    }

    @OnClick(R.id.date_of_birth)
    fun onBirthEditClicked() {
        openDatePicker()
    }

    @OnClick(R.id.til_date_of_birth)
    fun onBirthTilClicked() {
        openDatePicker()
    }

    /**
     * Sets both the validated date and its formatted text from millis. Called by fillUI, so it
     * resets any date picked earlier.
     */
    private fun initDate(millis: Long) {
        dateOfBirth = Date(millis)
        txtDateOfBirth.setText(DateHelper.dateFormatter.format(dateOfBirth))
    }

    /**
     * Opens the picker on the date shown in textView, or on today if the text is empty or
     * dateFormatter cannot parse it. The dialog gets no date-set listener of its own; its positive
     * button is replaced by one that sets dateOk and forwards the picker's current date.
     */
    private fun showDatePickerFor(textView: TextView, onDateSetListener: DatePickerDialog.OnDateSetListener?) {
        dateOk = false
        var year: Int
        var month: Int
        var day: Int
        if (TextUtils.isEmpty(textView.text.toString())) {
            year = DateHelper.getCurrentYear()
            month = DateHelper.getCurrentMonth()
            day = DateHelper.getCurrentDay()
        } else {
            try {
                val calendar = Calendar.getInstance()
                calendar.time = DateHelper.dateFormatter.parse(textView.text.toString())
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH)
                day = calendar.get(Calendar.DAY_OF_MONTH)
            } catch (pe: ParseException) {
                pe.printStackTrace()
                year = DateHelper.getCurrentYear()
                month = DateHelper.getCurrentMonth()
                day = DateHelper.getCurrentDay()
            }

        }

        val contextThemeWrapper = ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog)
        val datePickerDialog = DatePickerDialog(contextThemeWrapper,
                null, year, month, day)
        // Android 4.3 and 4.4 only
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val datePicker = datePickerDialog.datePicker
            datePicker.layoutMode = ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS
        }
        val listener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dateOk = true
                if (onDateSetListener != null) {
                    val datePicker = datePickerDialog.datePicker
                    onDateSetListener.onDateSet(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
                }
            }
        }
        // Replacing the positive button means only OK reaches onDateSetListener. Cancel or back
        // leaves both the date and the field unchanged.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), listener)

        datePickerDialog.show()
    }

    @OnClick(R.id.img_profile, R.id.img_edit)
    internal fun onPictureClicked() {
        val user = ServiceLocator.accountManager.user
        // Only a user who allowed picture storage gets the picture editor. Anyone else, including
        // a null user, sees the consent dialog.
        if (user?.storePictures == true) {
            controller?.showEditPicture()
        } else {
            showPictureConsentDialog()
        }
    }

    private fun showPictureConsentDialog() {
        context?.let {
            // The negative button and cancel do nothing beyond the dialog's default closing. The
            // positive button's handler is replaced below, after show.
            pictureConsentAlertDialog = AlertDialog.Builder(it)
                .setMessage(R.string.profile_consent_pictures_popup_message)
                .setPositiveButton(R.string.profile_consent_pictures_popup_positive) { _, _ -> }
                .setNegativeButton(R.string.profile_consent_pictures_popup_negative) { _, _ -> }
                .setOnCancelListener {}
                .show()
            // This listener replaces the default one, so pressing the positive button only
            // requests the consent change. The dialog stays open until the picturesConsentUpdated
            // observer sees true.
            pictureConsentAlertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { model?.patchPicturesConsent(true) }
        }
    }

    override val titleRes: Int
        get() = R.string.edit_profile

    override val viewLayoutId: Int
        get() = R.layout.fragment_profile_edit

    companion object {
        @JvmStatic
        fun newInstance(): EditProfileFragment {
            return EditProfileFragment()
        }
    }
}

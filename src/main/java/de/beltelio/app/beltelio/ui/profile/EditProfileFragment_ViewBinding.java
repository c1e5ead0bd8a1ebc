/*
 * Connects EditProfileFragment's fields to the views in its layout and routes clicks to its
 * handlers. The profile image and the separate edit image both call
 * onPictureClicked$app_mobileRelease, while the date-of-birth input layout and its text field each
 * have a handler of their own. For each view with a click handler the binder keeps a reference, so
 * unbind can null all eleven fields, detach the four listeners and run only once.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * Each of these four references is held only so unbind can remove the listener from the view it
   * was attached to.
   */
  private View imgProfileClickView;

  private View dateOfBirthTilClickView;

  private View dateOfBirthClickView;

  private View imgProfileEditClickView;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, final View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    View view;
    // The description string appears in the exception if the view is missing; this view is bound
    // both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.img_profile, "field 'imgProfile' and method 'onPictureClicked$app_mobileRelease'");
    target.imgProfile = Utils.castView(view, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    imgProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p_Clicked) {
        // Tapping the profile image calls the same handler as the edit image bound at the end of
        // the constructor.
        target.onPictureClicked$app_mobileRelease();
      }
    });
    target.txtFirstname = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'txtFirstname'", EditText.class);
    target.txtLastname = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'txtLastname'", EditText.class);
    // The outer input layout and the inner date field get separate handlers, so a tap on either
    // area is caught.
    view = Utils.findRequiredView(source, R.id.til_date_of_birth, "field 'tilDateOfBirth' and method 'onBirthTilClicked'");
    target.tilDateOfBirth = Utils.castView(view, R.id.til_date_of_birth, "field 'tilDateOfBirth'", TextInputLayout.class);
    dateOfBirthTilClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p_Clicked) {
        target.onBirthTilClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_of_birth, "field 'txtDateOfBirth' and method 'onBirthEditClicked'");
    target.txtDateOfBirth = Utils.castView(view, R.id.date_of_birth, "field 'txtDateOfBirth'", EditText.class);
    dateOfBirthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p_Clicked) {
        target.onBirthEditClicked();
      }
    });
    target.tilHeight = Utils.findRequiredViewAsType(source, R.id.til_height, "field 'tilHeight'", TextInputLayout.class);
    target.txtHeight = Utils.findRequiredViewAsType(source, R.id.txt_height, "field 'txtHeight'", EditText.class);
    target.rdogroupGender = Utils.findRequiredViewAsType(source, R.id.rdogroup_gender, "field 'rdogroupGender'", RadioGroup.class);
    target.rdoFemale = Utils.findRequiredViewAsType(source, R.id.rdo_female, "field 'rdoFemale'", RadioButton.class);
    target.rdoMale = Utils.findRequiredViewAsType(source, R.id.rdo_male, "field 'rdoMale'", RadioButton.class);
    // The edit image has no field in the fragment; it is looked up only to attach a click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_profile_edit, "method 'onPictureClicked$app_mobileRelease'");
    imgProfileEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p_Clicked) {
        target.onPictureClicked$app_mobileRelease();
      }
    });
  }

  @Override
  public void unbind() {
    final EditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind fails on the check above.
    this.target = null;

    target.scrollView = null;
    target.imgProfile = null;
    target.txtFirstname = null;
    target.txtLastname = null;
    target.tilDateOfBirth = null;
    target.txtDateOfBirth = null;
    target.tilHeight = null;
    target.txtHeight = null;
    target.rdogroupGender = null;
    target.rdoFemale = null;
    target.rdoMale = null;

    // Removing the listeners stops the views from holding listeners that reference the fragment.
    imgProfileClickView.setOnClickListener(null);
    imgProfileClickView = null;
    dateOfBirthTilClickView.setOnClickListener(null);
    dateOfBirthTilClickView = null;
    dateOfBirthClickView.setOnClickListener(null);
    dateOfBirthClickView = null;
    imgProfileEditClickView.setOnClickListener(null);
    imgProfileEditClickView = null;
  }
}

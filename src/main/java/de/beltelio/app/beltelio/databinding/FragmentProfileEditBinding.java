/*
 * Collects the views of the profile edit form into one object of typed final fields: toolbar,
 * picture, name, birth date, height and gender inputs. Callers get it through either inflate
 * overload, both of which call bind, or by calling bind on an existing root. bind looks the views
 * up one at a time and stops at the first one missing, throwing with that resource's name. Only
 * when all seventeen are found does it build the instance through the private constructor.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfileEditBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to ConstraintLayout, so the root of
   * fragment_profile_edit must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references without containing
   * them, so it cannot be used as a parent.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView imgProfile;

  /**
   * Despite its name this view is bound as a TextView, and bind casts it as one.
   */
  @NonNull
  public final TextView imgProfileEdit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rdoFemale;

  @NonNull
  public final RadioGroup rdoGroupGender;

  @NonNull
  public final RadioButton rdoMale;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout tilDateOfBirth;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilHeight;

  @NonNull
  public final TextInputLayout tilLastName;

  /**
   * MaterialToolbar here, while other bindings in this package bind R.id.toolbar as the appcompat
   * Toolbar; the cast follows whatever view this layout declares.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputEditText txtDateOfBirth;

  @NonNull
  public final TextInputEditText txtFirstName;

  @NonNull
  public final TextInputEditText txtHeight;

  @NonNull
  public final TextInputEditText txtLastName;

  /**
   * Private, so bind is the only way to create an instance, and every non-null field has been
   * checked there first.
   */
  private FragmentProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contentGroup, @NonNull ImageView imgProfile,
      @NonNull TextView imgProfileEdit, @NonNull ProgressBar progressBar,
      @NonNull RadioButton rdoFemale, @NonNull RadioGroup rdoGroupGender,
      @NonNull RadioButton rdoMale, @NonNull NestedScrollView scrollView,
      @NonNull TextInputLayout tilDateOfBirth, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputLayout tilHeight, @NonNull TextInputLayout tilLastName,
      @NonNull MaterialToolbar toolbar, @NonNull TextInputEditText txtDateOfBirth,
      @NonNull TextInputEditText txtFirstName, @NonNull TextInputEditText txtHeight,
      @NonNull TextInputEditText txtLastName) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.imgProfile = imgProfile;
    this.imgProfileEdit = imgProfileEdit;
    this.progressBar = progressBar;
    this.rdoFemale = rdoFemale;
    this.rdoGroupGender = rdoGroupGender;
    this.rdoMale = rdoMale;
    this.scrollView = scrollView;
    this.tilDateOfBirth = tilDateOfBirth;
    this.tilFirstName = tilFirstName;
    this.tilHeight = tilHeight;
    this.tilLastName = tilLastName;
    this.toolbar = toolbar;
    this.txtDateOfBirth = txtDateOfBirth;
    this.txtFirstName = txtFirstName;
    this.txtHeight = txtHeight;
    this.txtLastName = txtLastName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, leaving the addView below as
    // the only attach; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null stores its id and breaks out of this labeled block, skipping
    // the constructor call and falling through to the throw. The lookups run in a fixed order, so
    // only the first missing view is reported.
    missingId: {
      // A view found under the id but of another class makes the cast throw ClassCastException
      // instead of the missing-view error.
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.contentGroup);
      if (contentGroup == null) {
        id = R.id.contentGroup;
        break missingId;
      }

      ImageView imgProfile = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgProfile);
      if (imgProfile == null) {
        id = R.id.imgProfile;
        break missingId;
      }

      TextView imgProfileEdit = (TextView) ViewBindings.findChildViewById(rootView, R.id.imgProfileEdit);
      if (imgProfileEdit == null) {
        id = R.id.imgProfileEdit;
        break missingId;
      }

      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      RadioButton rdoFemale = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rdoFemale);
      if (rdoFemale == null) {
        id = R.id.rdoFemale;
        break missingId;
      }

      // If both rdoFemale and rdoGroupGender are missing, the error names rdoFemale, because its
      // lookup comes first.
      RadioGroup rdoGroupGender = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.rdoGroupGender);
      if (rdoGroupGender == null) {
        id = R.id.rdoGroupGender;
        break missingId;
      }

      RadioButton rdoMale = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rdoMale);
      if (rdoMale == null) {
        id = R.id.rdoMale;
        break missingId;
      }

      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        id = R.id.scrollView;
        break missingId;
      }

      TextInputLayout tilDateOfBirth = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.tilDateOfBirth);
      if (tilDateOfBirth == null) {
        id = R.id.tilDateOfBirth;
        break missingId;
      }

      TextInputLayout tilFirstName = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.tilFirstName);
      if (tilFirstName == null) {
        id = R.id.tilFirstName;
        break missingId;
      }

      TextInputLayout tilHeight = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.tilHeight);
      if (tilHeight == null) {
        id = R.id.tilHeight;
        break missingId;
      }

      TextInputLayout tilLastName = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.tilLastName);
      if (tilLastName == null) {
        id = R.id.tilLastName;
        break missingId;
      }

      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextInputEditText txtDateOfBirth = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.txtDateOfBirth);
      if (txtDateOfBirth == null) {
        id = R.id.txtDateOfBirth;
        break missingId;
      }

      TextInputEditText txtFirstName = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.txtFirstName);
      if (txtFirstName == null) {
        id = R.id.txtFirstName;
        break missingId;
      }

      TextInputEditText txtHeight = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.txtHeight);
      if (txtHeight == null) {
        id = R.id.txtHeight;
        break missingId;
      }

      TextInputEditText txtLastName = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.txtLastName);
      if (txtLastName == null) {
        id = R.id.txtLastName;
        break missingId;
      }

      // The root cast happens only here, after all seventeen lookups succeed, so a wrong root type
      // surfaces as ClassCastException only when every child is present.
      return new FragmentProfileEditBinding((ConstraintLayout) rootView, contentGroup, imgProfile,
          imgProfileEdit, progressBar, rdoFemale, rdoGroupGender, rdoMale, scrollView,
          tilDateOfBirth, tilFirstName, tilHeight, tilLastName, toolbar, txtDateOfBirth, txtFirstName,
          txtHeight, txtLastName);
    }
    // Turns the numeric id into its full package:type/entry name so the message is readable; this
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the first-name onboarding step layout, whose root must be a LinearLayout, to typed
 * references for a forward button, a Material TextInputLayout and its TextInputEditText. inflate
 * creates the tree from R.layout.fragment_onboarding_step_firstname and hands it to bind. bind
 * resolves the three ids in declaration order and stops at the first absent one, before any
 * instance exists.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOnboardingStepFirstnameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnForward;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputEditText txtFirstName;

  private FragmentOnboardingStepFirstnameBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnForward, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputEditText txtFirstName) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.tilFirstName = tilFirstName;
    this.txtFirstName = txtFirstName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepFirstnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepFirstnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides layout parameters. With attachToParent true and a
    // null parent, the addView call fails.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_firstname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepFirstnameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btnForward;
      Button btnForward = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      // The cast expects the Material TextInputEditText class. A plain EditText under this id
      // fails the cast rather than reaching the missing-view path.
      TextInputEditText txtFirstName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      return new FragmentOnboardingStepFirstnameBinding((LinearLayout) rootView, btnForward,
          tilFirstName, txtFirstName);
    }
    // id names the first view that could not be found. For example, with btnForward present and
    // tilFirstName absent, the message names tilFirstName and txtFirstName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

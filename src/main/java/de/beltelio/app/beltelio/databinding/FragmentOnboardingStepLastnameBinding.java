/*
 * Binds the last-name onboarding step layout, rooted in a LinearLayout, to a forward button, a
 * Material text input pair and a title text. Both inflate overloads end in bind. bind checks the
 * four ids in declaration order and builds the instance only when every one resolves to a view of
 * the expected class.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOnboardingStepLastnameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnForward;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputEditText txtLastName;

  @NonNull
  public final TextView txtLastNameTitle;

  private FragmentOnboardingStepLastnameBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnForward, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputEditText txtLastName, @NonNull TextView txtLastNameTitle) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.tilLastName = tilLastName;
    this.txtLastName = txtLastName;
    this.txtLastNameTitle = txtLastNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepLastnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepLastnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. With attachToParent true, the root is added by
    // addView below, and a null parent makes that call fail.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_lastname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepLastnameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btnForward;
      Button btnForward = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      // The cast expects TextInputEditText specifically. A different EditText under this id fails
      // with a ClassCastException instead of the missing-view message.
      TextInputEditText txtLastName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtLastNameTitle;
      TextView txtLastNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLastNameTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingStepLastnameBinding((LinearLayout) rootView, btnForward,
          tilLastName, txtLastName, txtLastNameTitle);
    }
    // Reached only by a break. For example, with tilLastName absent, id holds R.id.tilLastName, so
    // the message names it, and txtLastName and txtLastNameTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

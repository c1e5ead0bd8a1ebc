/*
 * Turns the view_unit_input_field layout into a holder with typed references to its FrameLayout
 * root, a TextInputLayout, a TextInputEditText and a TextView. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up three children by id. It also reuses the root
 * itself as the layoutUnit field, so layoutUnit and getRoot refer to the same object. Construction
 * happens only when all three lookups succeed. Otherwise the first missing id is reported.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewUnitInputFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText editUnit;

  @NonNull
  public final FrameLayout layoutUnit;

  @NonNull
  public final TextInputLayout tilUnit;

  @NonNull
  public final TextView txtUnit;

  private ViewUnitInputFieldBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText editUnit, @NonNull FrameLayout layoutUnit,
      @NonNull TextInputLayout tilUnit, @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.editUnit = editUnit;
    this.layoutUnit = layoutUnit;
    this.tilUnit = tilUnit;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnitInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnitInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root is returned to bind. Attaching, when
    // requested, is done with addView after inflation.
    View root = inflater.inflate(R.layout.view_unit_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnitInputFieldBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookup order is editUnit, tilUnit, txtUnit, and the first null among them decides which name
    // appears in the error.
    missingId: {
      id = R.id.editUnit;
      TextInputEditText editUnit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editUnit == null) {
        break missingId;
      }

      // layoutUnit needs no lookup because it is the root view. id is left unchanged here, so a
      // later failure still names the correct child.
      FrameLayout layoutUnit = (FrameLayout) rootView;

      id = R.id.tilUnit;
      TextInputLayout tilUnit = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilUnit == null) {
        break missingId;
      }

      id = R.id.txtUnit;
      TextView txtUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout twice, once for layoutUnit and once for the root field.
      // Both refer to one object, and a non-FrameLayout root fails at the earlier cast.
      return new ViewUnitInputFieldBinding((FrameLayout) rootView, editUnit, layoutUnit, tilUnit,
          txtUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

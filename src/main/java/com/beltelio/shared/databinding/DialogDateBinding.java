/*
 * Binds the dialog_date layout, whose root view is itself the DatePicker, so no child lookups are
 * needed. inflate creates the view detached, optionally adds it to the parent, and bind wraps the
 * root once the null check passes.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltelio.shared.R;

public final class DialogDateBinding implements ViewBinding {
  @NonNull
  private final DatePicker rootView;

  @NonNull
  public final DatePicker datePicker;

  private DialogDateBinding(@NonNull DatePicker rootView, @NonNull DatePicker datePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public DatePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException naming the parameter, before the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so datePicker and getRoot() return the same object; a
    // non-DatePicker root throws ClassCastException.
    DatePicker datePicker = (DatePicker) rootView;

    return new DialogDateBinding((DatePicker) rootView, datePicker);
  }
}

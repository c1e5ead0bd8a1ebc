/*
 * Turns the view_unit_bottom_sheet layout into a holder with typed references to its
 * ConstraintLayout root and ten children. These are two buttons, a LinearLayout wrapping two
 * CustomNumberPicker instances, three TextViews and two plain Views. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up all ten ids in declaration order and
 * constructs the holder only when every lookup succeeds. The first id that is absent ends the
 * search and is named in a thrown NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.CustomNumberPicker;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewUnitBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final LinearLayout layoutNumberPicker;

  /**
   * Declared as CustomNumberPicker, so the layout's view for this id must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final CustomNumberPicker pickerFractionValue;

  @NonNull
  public final CustomNumberPicker pickerIntegerValue;

  @NonNull
  public final TextView txtSeparator;

  @NonNull
  public final TextView txtSuffix;

  @NonNull
  public final TextView txtTitle;

  /**
   * Held as a plain View, so bind needs no cast and accepts any view type under this id.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewSelection;

  private ViewUnitBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOK, @NonNull LinearLayout layoutNumberPicker,
      @NonNull CustomNumberPicker pickerFractionValue,
      @NonNull CustomNumberPicker pickerIntegerValue, @NonNull TextView txtSeparator,
      @NonNull TextView txtSuffix, @NonNull TextView txtTitle, @NonNull View viewDivider,
      @NonNull View viewSelection) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.layoutNumberPicker = layoutNumberPicker;
    this.pickerFractionValue = pickerFractionValue;
    this.pickerIntegerValue = pickerIntegerValue;
    this.txtSeparator = txtSeparator;
    this.txtSuffix = txtSuffix;
    this.txtTitle = txtTitle;
    this.viewDivider = viewDivider;
    this.viewSelection = viewSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnitBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the sheet root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnitBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the ConstraintLayout root that
    // bind expects. A requested attach happens through addView instead.
    View root = inflater.inflate(R.layout.view_unit_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnitBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each lookup below sets id before searching, so a break at any step leaves id pointing at
    // exactly the view that was not found.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.layoutNumberPicker;
      LinearLayout layoutNumberPicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNumberPicker == null) {
        break missingId;
      }

      id = R.id.pickerFractionValue;
      CustomNumberPicker pickerFractionValue = (CustomNumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (pickerFractionValue == null) {
        break missingId;
      }

      id = R.id.pickerIntegerValue;
      CustomNumberPicker pickerIntegerValue = (CustomNumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (pickerIntegerValue == null) {
        break missingId;
      }

      id = R.id.txtSeparator;
      TextView txtSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSeparator == null) {
        break missingId;
      }

      id = R.id.txtSuffix;
      TextView txtSuffix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSuffix == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // No cast is needed here because findChildViewById already returns a View.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewSelection;
      View viewSelection = ViewBindings.findChildViewById(rootView, id);
      if (viewSelection == null) {
        break missingId;
      }

      // The root cast is checked only here, after all ten lookups, so a root of the wrong type
      // throws ClassCastException even when every child is present.
      return new ViewUnitBottomSheetBinding((ConstraintLayout) rootView, btnCancel, btnOK,
          layoutNumberPicker, pickerFractionValue, pickerIntegerValue, txtSeparator, txtSuffix,
          txtTitle, viewDivider, viewSelection);
    }
    // Reached only through a break. For example, if btnOK is absent, id is still R.id.btnOK and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

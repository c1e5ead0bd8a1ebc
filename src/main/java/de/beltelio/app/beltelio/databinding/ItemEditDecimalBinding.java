/*
 * Binds the item_edit_decimal layout, a RelativeLayout root, to two CustomNumberPicker views, two
 * TextViews and a plain View. inflate builds the tree and calls bind. bind looks up the five ids
 * in declared order and throws a NullPointerException naming the first one not found; otherwise
 * the private constructor stores them in final, non-null fields.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.CustomNumberPicker;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemEditDecimalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both pickers share the CustomNumberPicker type, and bind tells them apart only by id, so the
   * layout ids decide which is the fraction picker and which the integer picker.
   */
  @NonNull
  public final CustomNumberPicker pickerFraction;

  @NonNull
  public final CustomNumberPicker pickerInteger;

  @NonNull
  public final TextView txtSeparator;

  @NonNull
  public final TextView txtSuffix;

  /**
   * Kept as a plain View with no cast, so any view class in the layout is accepted under this id.
   */
  @NonNull
  public final View viewSelection;

  private ItemEditDecimalBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomNumberPicker pickerFraction, @NonNull CustomNumberPicker pickerInteger,
      @NonNull TextView txtSeparator, @NonNull TextView txtSuffix, @NonNull View viewSelection) {
    this.rootView = rootView;
    this.pickerFraction = pickerFraction;
    this.pickerInteger = pickerInteger;
    this.txtSeparator = txtSeparator;
    this.txtSuffix = txtSuffix;
    this.viewSelection = viewSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditDecimalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditDecimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. When attachToParent is true,
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_decimal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditDecimalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The fraction picker is checked before the integer picker, so if both are absent the error
      // names pickerFraction.
      CustomNumberPicker pickerFraction = (CustomNumberPicker) ViewBindings.findChildViewById(rootView, R.id.pickerFraction);
      if (pickerFraction == null) {
        id = R.id.pickerFraction;
        break missingId;
      }
      CustomNumberPicker pickerInteger = (CustomNumberPicker) ViewBindings.findChildViewById(rootView, R.id.pickerInteger);
      if (pickerInteger == null) {
        id = R.id.pickerInteger;
        break missingId;
      }
      TextView txtSeparator = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSeparator);
      if (txtSeparator == null) {
        id = R.id.txtSeparator;
        break missingId;
      }
      TextView txtSuffix = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSuffix);
      if (txtSuffix == null) {
        id = R.id.txtSuffix;
        break missingId;
      }
      View viewSelection = ViewBindings.findChildViewById(rootView, R.id.viewSelection);
      if (viewSelection == null) {
        id = R.id.viewSelection;
        break missingId;
      }
      // The root is cast to RelativeLayout; a different root type throws a ClassCastException
      // here.
      return new ItemEditDecimalBinding((RelativeLayout) rootView, pickerFraction, pickerInteger,
          txtSeparator, txtSuffix, viewSelection);
    }
    // Turns the stored id into a name like package:id/txtSuffix for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

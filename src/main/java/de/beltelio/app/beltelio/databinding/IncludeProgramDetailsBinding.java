/*
 * Wraps the include_program_details layout as a typed holder of its views, with a LinearLayout
 * root. Either inflate overload builds the view tree and hands it to bind. bind looks up every
 * child by id, checks the required ones in a fixed order and throws if one is absent; the private
 * constructor then stores the found views in final fields. Two views, the nutrition container and
 * its divider, are optional: they may be null after binding and are never reported as missing.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.features.program.ToolVoucherLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeProgramDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * May be null when the bound layout has no view with this id, so callers must check it before
   * use.
   */
  @Nullable
  public final LinearLayout layoutToolNutritionContainer;

  /**
   * Nested binding for the divider view, built only when that view is found; otherwise this stays
   * null.
   */
  @Nullable
  public final DividerVerticalBinding layoutToolNutritionDivider;

  @NonNull
  public final LinearLayout layoutTools;

  @NonNull
  public final ToolVoucherLayout layoutVoucher;

  @NonNull
  public final RecyclerView listTools;

  @NonNull
  public final TextView txtDescription;

  private IncludeProgramDetailsBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout layoutToolNutritionContainer,
      @Nullable DividerVerticalBinding layoutToolNutritionDivider,
      @NonNull LinearLayout layoutTools, @NonNull ToolVoucherLayout layoutVoucher,
      @NonNull RecyclerView listTools, @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.layoutToolNutritionContainer = layoutToolNutritionContainer;
    this.layoutToolNutritionDivider = layoutToolNutritionDivider;
    this.layoutTools = layoutTools;
    this.layoutVoucher = layoutVoucher;
    this.listTools = listTools;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProgramDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProgramDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root is returned, not the parent;
    // attaching is done by hand below. A non-null parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.include_program_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProgramDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      LinearLayout layoutToolNutritionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutToolNutritionContainer);
      // The optional views are looked up first and never break out, so their absence leaves a null
      // field instead of an error.
      DividerVerticalBinding layoutToolNutritionDivider;
      {
        View layoutToolNutritionDivider1 = ViewBindings.findChildViewById(rootView, R.id.layoutToolNutritionDivider);
        if (layoutToolNutritionDivider1 == null) {
          layoutToolNutritionDivider = null;
        }
        else {
          // Hands the found subtree to the divider's own binding class, whose result is stored as
          // a nested binding.
          layoutToolNutritionDivider = DividerVerticalBinding.bind(layoutToolNutritionDivider1);
        }
      }
      LinearLayout layoutTools = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutTools);
      if (layoutTools == null) {
        id = R.id.layoutTools;
        break missingId;
      }
      ToolVoucherLayout layoutVoucher = (ToolVoucherLayout) ViewBindings.findChildViewById(rootView, R.id.layoutVoucher);
      if (layoutVoucher == null) {
        id = R.id.layoutVoucher;
        break missingId;
      }
      RecyclerView listTools = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listTools);
      if (listTools == null) {
        id = R.id.listTools;
        break missingId;
      }
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtDescription);
      if (txtDescription == null) {
        id = R.id.txtDescription;
        break missingId;
      }
      // The cast assumes the root is a LinearLayout; any other root type fails here with a
      // ClassCastException even when every child was found.
      return new IncludeProgramDetailsBinding((LinearLayout) rootView,
          layoutToolNutritionContainer, layoutToolNutritionDivider, layoutTools, layoutVoucher,
          listTools, txtDescription);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing
    // listTools is reported as "Missing required view with ID: " followed by a name of the form
    // package:id/listTools.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

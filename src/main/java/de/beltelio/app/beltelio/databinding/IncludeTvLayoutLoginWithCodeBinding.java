/*
 * Gives typed, final fields for the views of the include_tv_layout_login_with_code layout, so
 * callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * from that layout and hands it to bind, and bind can also be called on a tree inflated elsewhere.
 * bind looks up each required child by ID in a fixed order. It stops and throws at the first one
 * it cannot find, and only when all fifteen are present does it call the private constructor, so
 * an instance never holds a null view. The instance keeps references to the views and adds no
 * state of its own.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeTvLayoutLoginWithCodeBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to ConstraintLayout only after the
   * lookups, so a root of another type fails with a ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCredentialsOption;

  @NonNull
  public final MaterialButton btnTerms;

  @NonNull
  public final View dividerBottom;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupLoginButtons;

  @NonNull
  public final AppCompatImageView imgQRCode;

  @NonNull
  public final AppCompatImageView imgQRCodeBackground;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtCodeTitle;

  @NonNull
  public final TextView txtCredentialsOptionDescription;

  @NonNull
  public final TextView txtInstructionsLink;

  @NonNull
  public final TextView txtInstructionsSubtitle;

  @NonNull
  public final TextView txtInstructionsTitle;

  @NonNull
  public final TextView txtMiddleOr;

  @NonNull
  public final TextView txtQRCodeTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private IncludeTvLayoutLoginWithCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCredentialsOption, @NonNull MaterialButton btnTerms,
      @NonNull View dividerBottom, @NonNull Group groupLoginButtons,
      @NonNull AppCompatImageView imgQRCode, @NonNull AppCompatImageView imgQRCodeBackground,
      @NonNull TextView txtCode, @NonNull TextView txtCodeTitle,
      @NonNull TextView txtCredentialsOptionDescription, @NonNull TextView txtInstructionsLink,
      @NonNull TextView txtInstructionsSubtitle, @NonNull TextView txtInstructionsTitle,
      @NonNull TextView txtMiddleOr, @NonNull TextView txtQRCodeTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCredentialsOption = btnCredentialsOption;
    this.btnTerms = btnTerms;
    this.dividerBottom = dividerBottom;
    this.groupLoginButtons = groupLoginButtons;
    this.imgQRCode = imgQRCode;
    this.imgQRCodeBackground = imgQRCodeBackground;
    this.txtCode = txtCode;
    this.txtCodeTitle = txtCodeTitle;
    this.txtCredentialsOptionDescription = txtCredentialsOptionDescription;
    this.txtInstructionsLink = txtInstructionsLink;
    this.txtInstructionsSubtitle = txtInstructionsSubtitle;
    this.txtInstructionsTitle = txtInstructionsTitle;
    this.txtMiddleOr = txtMiddleOr;
    this.txtQRCodeTitle = txtQRCodeTitle;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the same view passed to bind, declared as ConstraintLayout rather than the plain View
   * of the interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * container; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static IncludeTvLayoutLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTvLayoutLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. A given parent still supplies layout parameters
    // for the root, and doing addView separately makes inflate return the layout's own root, which
    // bind needs, instead of parent. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_tv_layout_login_with_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTvLayoutLoginWithCodeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID being searched, so
    // the code after the block knows which view was absent. id must be assigned before its lookup,
    // or the message would name the wrong view.
    missingId: {
      id = R.id.btnCredentialsOption;
      // findChildViewById searches beneath rootView, so rootView's own ID is not matched. Only the
      // first missing ID in this order is reported, even if later ones are missing too.
      MaterialButton btnCredentialsOption = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCredentialsOption == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      MaterialButton btnTerms = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.groupLoginButtons;
      Group groupLoginButtons = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupLoginButtons == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      AppCompatImageView imgQRCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.imgQRCodeBackground;
      AppCompatImageView imgQRCodeBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgQRCodeBackground == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextView txtCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtCodeTitle;
      TextView txtCodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCodeTitle == null) {
        break missingId;
      }

      id = R.id.txtCredentialsOptionDescription;
      TextView txtCredentialsOptionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCredentialsOptionDescription == null) {
        break missingId;
      }

      id = R.id.txtInstructionsLink;
      TextView txtInstructionsLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInstructionsLink == null) {
        break missingId;
      }

      id = R.id.txtInstructionsSubtitle;
      TextView txtInstructionsSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInstructionsSubtitle == null) {
        break missingId;
      }

      id = R.id.txtInstructionsTitle;
      TextView txtInstructionsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInstructionsTitle == null) {
        break missingId;
      }

      id = R.id.txtMiddleOr;
      TextView txtMiddleOr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMiddleOr == null) {
        break missingId;
      }

      id = R.id.txtQRCodeTitle;
      TextView txtQRCodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtQRCodeTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new IncludeTvLayoutLoginWithCodeBinding((ConstraintLayout) rootView,
          btnCredentialsOption, btnTerms, dividerBottom, groupLoginButtons, imgQRCode,
          imgQRCodeBackground, txtCode, txtCodeTitle, txtCredentialsOptionDescription,
          txtInstructionsLink, txtInstructionsSubtitle, txtInstructionsTitle, txtMiddleOr,
          txtQRCodeTitle, txtTitle);
    }
    // getResourceName turns the numeric ID into its full name, package:id/entry, so a failed
    // txtCode lookup gives a message ending in id/txtCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

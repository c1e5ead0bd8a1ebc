/*
 * Wraps the TV popup for starting a free week: a ConstraintLayout root with a button, a
 * ConstraintLayout Group, three images, two texts and an included loading layout held as a nested
 * ViewLoadingBinding. inflate produces the tree and defers to bind, which looks up eight children
 * in a fixed order and then builds an instance of final references. The first missing child ends
 * bind with a NullPointerException naming its resource. getRoot hands back the root that was
 * passed to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvFragmentPopupStartFreeWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrimaryAction;

  /**
   * ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgFrame;

  @NonNull
  public final ImageView imgTitleProgram;

  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, after each argument has passed its null check, so the fields never hold
   * null.
   */
  private TvFragmentPopupStartFreeWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrimaryAction, @NonNull Group groupContent,
      @NonNull ImageView imgBackground, @NonNull ImageView imgFrame,
      @NonNull ImageView imgTitleProgram, @NonNull ViewLoadingBinding includeLoading,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.groupContent = groupContent;
    this.imgBackground = imgBackground;
    this.imgFrame = imgFrame;
    this.imgTitleProgram = imgTitleProgram;
    this.includeLoading = includeLoading;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentPopupStartFreeWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container, so the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentPopupStartFreeWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false. The cast in bind
    // relies on that root being a ConstraintLayout.
    View root = inflater.inflate(R.layout.tv_fragment_popup_start_free_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentPopupStartFreeWeekBinding bind(@NonNull View rootView) {
    int id;
    // break leaves this block with id naming the lookup that just failed. The return at the end of
    // the block is reached only when all eight views are found.
    missingId: {
      id = R.id.btnPrimaryAction;
      Button btnPrimaryAction = ViewBindings.findChildViewById(rootView, R.id.btnPrimaryAction);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, R.id.groupContent);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, R.id.imgBackground);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgFrame;
      ImageView imgFrame = ViewBindings.findChildViewById(rootView, R.id.imgFrame);
      if (imgFrame == null) {
        break missingId;
      }

      id = R.id.imgTitleProgram;
      ImageView imgTitleProgram = ViewBindings.findChildViewById(rootView, R.id.imgTitleProgram);
      if (imgTitleProgram == null) {
        break missingId;
      }

      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, R.id.includeLoading);
      if (includeLoading == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so ViewLoadingBinding.bind is called only with a
      // view that was found.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, R.id.txtSubTitle);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      return new TvFragmentPopupStartFreeWeekBinding((ConstraintLayout) rootView, btnPrimaryAction,
          groupContent, imgBackground, imgFrame, imgTitleProgram, binding_includeLoading,
          txtSubTitle, txtTitle);
    }
    // Example: if imgFrame is absent, the three lookups before it succeed, id is R.id.imgFrame,
    // and the text reads "Missing required view with ID: <package>:id/imgFrame".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_promotion layout, a ConstraintLayout, to typed fields for a toolbar, title
 * and description texts, two images, a guideline and a button. Both inflate overloads hand the new
 * tree to bind. bind resolves seven children by id and takes layoutMain directly from the root
 * instead of searching for it. If any child is absent the lookup stops, and a NullPointerException
 * reports that id's resource name.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoPremium;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgBackgroundWaves;

  @NonNull
  public final ImageView imgForegroundIllustration;

  /**
   * Holds the same object as rootView, so getRoot() and layoutMain are interchangeable references.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the lookup casts to the
   * AppCompat type, so the layout must use that class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private FragmentPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoPremium, @NonNull Guideline guideline,
      @NonNull ImageView imgBackgroundWaves, @NonNull ImageView imgForegroundIllustration,
      @NonNull ConstraintLayout layoutMain, @NonNull Toolbar toolbar,
      @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnGoPremium = btnGoPremium;
    this.guideline = guideline;
    this.imgBackgroundWaves = imgBackgroundWaves;
    this.imgForegroundIllustration = imgForegroundIllustration;
    this.layoutMain = layoutMain;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attach=false gives the root layout params from parent; the explicit
   * addView then attaches it only on request, which needs a non-null parent.
   */
  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btnGoPremium;
      Button btnGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPremium == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgBackgroundWaves;
      ImageView imgBackgroundWaves = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundWaves == null) {
        break missingId;
      }

      id = R.id.imgForegroundIllustration;
      ImageView imgForegroundIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imgForegroundIllustration == null) {
        break missingId;
      }

      // No lookup and no null check here. layoutMain is the root view cast to ConstraintLayout,
      // and that cast throws ClassCastException before toolbar is checked if the root is another
      // type. id still holds R.id.imgForegroundIllustration at this point, but no break can happen
      // on this line.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as layoutMain.
      return new FragmentPromotionBinding((ConstraintLayout) rootView, btnGoPremium, guideline,
          imgBackgroundWaves, imgForegroundIllustration, layoutMain, toolbar, txtDescription,
          txtTitle);
    }
    // Runs only after a break, so it names the first of the seven looked-up views that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

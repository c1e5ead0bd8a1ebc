/*
 * Binds fragment_conversion, whose root is a ConstraintLayout, to typed fields, including two
 * app-specific views, a ConversionDashedLine and a GradientOverlayView. bind looks up fifteen
 * children in order, takes the root itself as layoutConversionRoot, and passes everything to the
 * private constructor. Every child is required except viewContainer, which may be null. The first
 * required child that is missing ends binding with a NullPointerException naming its resource, and
 * inflate builds the layout detached and delegates to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.gradient.GradientOverlayView;
import com.beltelio.presentation.features.popup.conversion.ConversionDashedLine;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentConversionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgMobile;

  @NonNull
  public final LinearLayout layoutCards;

  /**
   * The same object as the root returned by getRoot; it is taken from the root directly, not found
   * by id.
   */
  @NonNull
  public final ConstraintLayout layoutConversionRoot;

  /**
   * Held as a ConversionDashedLine, so the layout element with this id must be that class or a
   * subclass of it, or bind fails on the cast; the same holds for lineGradient and
   * GradientOverlayView.
   */
  @NonNull
  public final ConversionDashedLine lineDashed;

  @NonNull
  public final GradientOverlayView lineGradient;

  /**
   * Plain View fields need no cast, so any view class with this id is accepted.
   */
  @NonNull
  public final View lineSolidBottom;

  @NonNull
  public final View lineSolidTop;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtPromotion;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToday;

  /**
   * The only nullable field. bind stores whatever the lookup returned, so callers must check it
   * for null before using it.
   */
  @Nullable
  public final View viewContainer;

  @NonNull
  public final View viewHideMobileBottom;

  /**
   * Private, so instances come only from bind; viewContainer is the one argument that may arrive
   * as null.
   */
  private FragmentConversionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull CardView cardView, @NonNull ImageView imgLogo, @NonNull ImageView imgMobile,
      @NonNull LinearLayout layoutCards, @NonNull ConstraintLayout layoutConversionRoot,
      @NonNull ConversionDashedLine lineDashed, @NonNull GradientOverlayView lineGradient,
      @NonNull View lineSolidBottom, @NonNull View lineSolidTop, @NonNull TextView txtDescription,
      @NonNull TextView txtPromotion, @NonNull TextView txtTitle, @NonNull TextView txtToday,
      @Nullable View viewContainer, @NonNull View viewHideMobileBottom) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardView = cardView;
    this.imgLogo = imgLogo;
    this.imgMobile = imgMobile;
    this.layoutCards = layoutCards;
    this.layoutConversionRoot = layoutConversionRoot;
    this.lineDashed = lineDashed;
    this.lineGradient = lineGradient;
    this.lineSolidBottom = lineSolidBottom;
    this.lineSolidTop = lineSolidTop;
    this.txtDescription = txtDescription;
    this.txtPromotion = txtPromotion;
    this.txtTitle = txtTitle;
    this.txtToday = txtToday;
    this.viewContainer = viewContainer;
    this.viewHideMobileBottom = viewHideMobileBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.fragment_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fourteen lookups are checked for null; viewContainer is searched but never checked, so its
   * absence does not stop binding.
   */
  @NonNull
  public static FragmentConversionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, R.id.btnContinue);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgLogo);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgMobile;
      ImageView imgMobile = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgMobile);
      if (imgMobile == null) {
        break missingId;
      }

      id = R.id.layoutCards;
      LinearLayout layoutCards = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutCards);
      if (layoutCards == null) {
        break missingId;
      }

      // No lookup, so id is not updated. A root that is not a ConstraintLayout fails here with a
      // ClassCastException, after the first five children were found.
      ConstraintLayout layoutConversionRoot = (ConstraintLayout) rootView;

      id = R.id.lineDashed;
      ConversionDashedLine lineDashed = (ConversionDashedLine) ViewBindings.findChildViewById(rootView, R.id.lineDashed);
      if (lineDashed == null) {
        break missingId;
      }

      id = R.id.lineGradient;
      GradientOverlayView lineGradient = (GradientOverlayView) ViewBindings.findChildViewById(rootView, R.id.lineGradient);
      if (lineGradient == null) {
        break missingId;
      }

      id = R.id.lineSolidBottom;
      View lineSolidBottom = ViewBindings.findChildViewById(rootView, R.id.lineSolidBottom);
      if (lineSolidBottom == null) {
        break missingId;
      }

      id = R.id.lineSolidTop;
      View lineSolidTop = ViewBindings.findChildViewById(rootView, R.id.lineSolidTop);
      if (lineSolidTop == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtDescription);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtPromotion;
      TextView txtPromotion = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtPromotion);
      if (txtPromotion == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtToday;
      TextView txtToday = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtToday);
      if (txtToday == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants.
      View viewContainer = ViewBindings.findChildViewById(rootView, R.id.viewContainer);

      // The optional lookup above does not set id, so id holds R.id.txtToday until this
      // assignment. It must come before the search, so that a missing viewHideMobileBottom is
      // reported under its own id.
      id = R.id.viewHideMobileBottom;
      View viewHideMobileBottom = ViewBindings.findChildViewById(rootView, R.id.viewHideMobileBottom);
      if (viewHideMobileBottom == null) {
        break missingId;
      }

      // viewContainer is passed on as found, possibly null, and the root is cast a second time for
      // the private field.
      return new FragmentConversionBinding((ConstraintLayout) rootView, btnContinue, cardView,
          imgLogo, imgMobile, layoutCards, layoutConversionRoot, lineDashed, lineGradient,
          lineSolidBottom, lineSolidTop, txtDescription, txtPromotion, txtTitle, txtToday,
          viewContainer, viewHideMobileBottom);
    }
    // Reached only after a required lookup failed; a missing viewContainer never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_workout_completed layout: nineteen views are found once and kept in public
 * final fields, with the root RelativeLayout private behind getRoot. Both inflate overloads end in
 * bind, which resolves ids in a fixed order. bind either builds the object or throws a
 * NullPointerException naming the first id it could not find. Unlike the milestones chart binding
 * it holds no nested include bindings, so every field is a view found directly under the root.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.beltelio.presentation.common.favoritebutton.FavoriteButton;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentWorkoutCompletedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts its argument to RelativeLayout, so passing a root of
   * another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are declared, passed and looked up in alphabetical id order. If both imgLogo and
   * txtWorkoutDone were missing, bind would report imgLogo, since it is checked first.
   */
  @NonNull
  public final MaterialButton btnDoNotRateUs;

  /**
   * Typed as the custom FavoriteButton, so the layout element with this id must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final FavoriteButton btnFavorite;

  @NonNull
  public final MaterialButton btnGoPremium;

  @NonNull
  public final MaterialButton btnRateUs;

  /**
   * Declared as AppCompatImageView, narrower than the plain ImageView fields, so the layout
   * element must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView imgExit;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgWorkoutWasEasy;

  @NonNull
  public final ImageView imgWorkoutWasHard;

  @NonNull
  public final ImageView imgWorkoutWasMedium;

  @NonNull
  public final LinearLayout layoutDoneView;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutGoPremium;

  @NonNull
  public final LinearLayout layoutRateUs;

  /**
   * The three layoutWorkoutWas* containers are RelativeLayouts, while the layout* fields above are
   * LinearLayouts; each is cast to its own declared type in bind.
   */
  @NonNull
  public final RelativeLayout layoutWorkoutWasEasy;

  @NonNull
  public final RelativeLayout layoutWorkoutWasHard;

  @NonNull
  public final RelativeLayout layoutWorkoutWasMedium;

  @NonNull
  public final TextView txtFavoritePostfix;

  @NonNull
  public final TextView txtRateUsDescription;

  @NonNull
  public final TextView txtWorkoutDone;

  /**
   * Private and only reached from bind after all nineteen lookups succeeded, so no argument can be
   * null here.
   */
  private FragmentWorkoutCompletedBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnDoNotRateUs, @NonNull FavoriteButton btnFavorite,
      @NonNull MaterialButton btnGoPremium, @NonNull MaterialButton btnRateUs,
      @NonNull AppCompatImageView imgExit, @NonNull ImageView imgLogo,
      @NonNull ImageView imgWorkoutWasEasy, @NonNull ImageView imgWorkoutWasHard,
      @NonNull ImageView imgWorkoutWasMedium, @NonNull LinearLayout layoutDoneView,
      @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout layoutGoPremium,
      @NonNull LinearLayout layoutRateUs, @NonNull RelativeLayout layoutWorkoutWasEasy,
      @NonNull RelativeLayout layoutWorkoutWasHard, @NonNull RelativeLayout layoutWorkoutWasMedium,
      @NonNull TextView txtFavoritePostfix, @NonNull TextView txtRateUsDescription,
      @NonNull TextView txtWorkoutDone) {
    this.rootView = rootView;
    this.btnDoNotRateUs = btnDoNotRateUs;
    this.btnFavorite = btnFavorite;
    this.btnGoPremium = btnGoPremium;
    this.btnRateUs = btnRateUs;
    this.imgExit = imgExit;
    this.imgLogo = imgLogo;
    this.imgWorkoutWasEasy = imgWorkoutWasEasy;
    this.imgWorkoutWasHard = imgWorkoutWasHard;
    this.imgWorkoutWasMedium = imgWorkoutWasMedium;
    this.layoutDoneView = layoutDoneView;
    this.layoutFeedback = layoutFeedback;
    this.layoutGoPremium = layoutGoPremium;
    this.layoutRateUs = layoutRateUs;
    this.layoutWorkoutWasEasy = layoutWorkoutWasEasy;
    this.layoutWorkoutWasHard = layoutWorkoutWasHard;
    this.layoutWorkoutWasMedium = layoutWorkoutWasMedium;
    this.txtFavoritePostfix = txtFavoritePostfix;
    this.txtRateUsDescription = txtRateUsDescription;
    this.txtWorkoutDone = txtWorkoutDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs;
    // attachToParent true requires a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.fragment_workout_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutCompletedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.btnDoNotRateUs;
      // findChildViewById yields null when no view under the root has this id, which triggers the
      // break. A view with the id but of an unrelated class instead throws ClassCastException at
      // the cast, not the NullPointerException below.
      MaterialButton btnDoNotRateUs = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDoNotRateUs == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      FavoriteButton btnFavorite = (FavoriteButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnGoPremium;
      MaterialButton btnGoPremium = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGoPremium == null) {
        break missingId;
      }

      id = R.id.btnRateUs;
      MaterialButton btnRateUs = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRateUs == null) {
        break missingId;
      }

      id = R.id.imgExit;
      AppCompatImageView imgExit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgWorkoutWasEasy;
      ImageView imgWorkoutWasEasy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgWorkoutWasEasy == null) {
        break missingId;
      }

      id = R.id.imgWorkoutWasHard;
      ImageView imgWorkoutWasHard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgWorkoutWasHard == null) {
        break missingId;
      }

      id = R.id.imgWorkoutWasMedium;
      ImageView imgWorkoutWasMedium = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgWorkoutWasMedium == null) {
        break missingId;
      }

      id = R.id.layoutDoneView;
      LinearLayout layoutDoneView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDoneView == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      LinearLayout layoutFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutGoPremium;
      LinearLayout layoutGoPremium = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGoPremium == null) {
        break missingId;
      }

      id = R.id.layoutRateUs;
      LinearLayout layoutRateUs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRateUs == null) {
        break missingId;
      }

      id = R.id.layoutWorkoutWasEasy;
      RelativeLayout layoutWorkoutWasEasy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkoutWasEasy == null) {
        break missingId;
      }

      id = R.id.layoutWorkoutWasHard;
      RelativeLayout layoutWorkoutWasHard = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkoutWasHard == null) {
        break missingId;
      }

      id = R.id.layoutWorkoutWasMedium;
      RelativeLayout layoutWorkoutWasMedium = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkoutWasMedium == null) {
        break missingId;
      }

      id = R.id.txtFavoritePostfix;
      TextView txtFavoritePostfix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFavoritePostfix == null) {
        break missingId;
      }

      id = R.id.txtRateUsDescription;
      TextView txtRateUsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRateUsDescription == null) {
        break missingId;
      }

      id = R.id.txtWorkoutDone;
      TextView txtWorkoutDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutDone == null) {
        break missingId;
      }

      // Only reached when every lookup above returned a view.
      return new FragmentWorkoutCompletedBinding((RelativeLayout) rootView, btnDoNotRateUs,
          btnFavorite, btnGoPremium, btnRateUs, imgExit, imgLogo, imgWorkoutWasEasy,
          imgWorkoutWasHard, imgWorkoutWasMedium, layoutDoneView, layoutFeedback, layoutGoPremium,
          layoutRateUs, layoutWorkoutWasEasy, layoutWorkoutWasHard, layoutWorkoutWasMedium,
          txtFavoritePostfix, txtRateUsDescription, txtWorkoutDone);
    }
    // Resolves the failing numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the conversion-timeline card layout, whose CardView root holds four image views and four
 * text views, so an adapter or screen can fill them through fields. Both inflate overloads route
 * the new root into bind. Bind looks up each id in field-name order and either constructs the
 * binding or throws, naming the first id not found. A view found under one of these ids but of a
 * different type fails at assignment with ClassCastException, before any missing-id check.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class CardConversionTimelineBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgUnlocked;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView txtBodyPart;

  @NonNull
  public final TextView txtMissed;

  @NonNull
  public final TextView txtProgramTitle;

  @NonNull
  public final TextView txtWorkoutTitle;

  /**
   * Reachable only from bind, so all eight view fields are guaranteed non-null once an instance
   * exists.
   */
  private CardConversionTimelineBinding(@NonNull CardView rootView,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgIcon, @NonNull ImageView imgUnlocked,
      @NonNull ImageView imgView, @NonNull TextView txtBodyPart, @NonNull TextView txtMissed,
      @NonNull TextView txtProgramTitle, @NonNull TextView txtWorkoutTitle) {
    this.rootView = rootView;
    this.imgFavorite = imgFavorite;
    this.imgIcon = imgIcon;
    this.imgUnlocked = imgUnlocked;
    this.imgView = imgView;
    this.txtBodyPart = txtBodyPart;
    this.txtMissed = txtMissed;
    this.txtProgramTitle = txtProgramTitle;
    this.txtWorkoutTitle = txtWorkoutTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardConversionTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the card root then has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardConversionTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card itself instead of the parent, which is what
    // bind expects; a true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.card_conversion_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardConversionTimelineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups follow field-name order, so with both imgIcon and txtMissed absent, the error
      // names imgIcon.
      id = R.id.imgFavorite;
      ImageView imgFavorite = rootView.findViewById(id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgUnlocked;
      ImageView imgUnlocked = rootView.findViewById(id);
      if (imgUnlocked == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.txtBodyPart;
      TextView txtBodyPart = rootView.findViewById(id);
      if (txtBodyPart == null) {
        break missingId;
      }

      id = R.id.txtMissed;
      TextView txtMissed = rootView.findViewById(id);
      if (txtMissed == null) {
        break missingId;
      }

      id = R.id.txtProgramTitle;
      TextView txtProgramTitle = rootView.findViewById(id);
      if (txtProgramTitle == null) {
        break missingId;
      }

      id = R.id.txtWorkoutTitle;
      TextView txtWorkoutTitle = rootView.findViewById(id);
      if (txtWorkoutTitle == null) {
        break missingId;
      }

      // The root must be a CardView; the cast runs after all children are found, so a wrong root
      // type surfaces as ClassCastException rather than the missing-view error.
      return new CardConversionTimelineBinding((CardView) rootView, imgFavorite, imgIcon, imgUnlocked,
          imgView, txtBodyPart, txtMissed, txtProgramTitle, txtWorkoutTitle);
    }
    // id still holds the id of the lookup that just failed, since every break directly follows its
    // own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

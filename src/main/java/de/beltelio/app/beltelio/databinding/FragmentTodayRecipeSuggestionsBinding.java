/*
 * Binds fragment_today_recipe_suggestions: a ConstraintLayout root holding previous and next
 * controls, each a FrameLayout paired with an ImageView, plus a RecyclerView and date and title
 * TextViews. inflate creates the tree and calls bind, which resolves all seven children in a fixed
 * order and gives up at the first absent one. The private constructor only stores them, and no
 * public field changes after construction.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTodayRecipeSuggestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The FrameLayout of the next control. btnNextImg is resolved by its own id in a separate
   * lookup, not taken from inside this frame.
   */
  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final ImageView btnNextImg;

  /**
   * Mirrors btnNext for the previous control, with btnPrevImg bound separately.
   */
  @NonNull
  public final FrameLayout btnPrev;

  @NonNull
  public final ImageView btnPrevImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTitle;

  private FragmentTodayRecipeSuggestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnNext, @NonNull ImageView btnNextImg, @NonNull FrameLayout btnPrev,
      @NonNull ImageView btnPrevImg, @NonNull RecyclerView recyclerView, @NonNull TextView txtDate,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnNextImg = btnNextImg;
    this.btnPrev = btnPrev;
    this.btnPrevImg = btnPrevImg;
    this.recyclerView = recyclerView;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayRecipeSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayRecipeSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when not attached. With attachToParent true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_today_recipe_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayRecipeSuggestionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Seven lookups run in the order of the fields. If btnNext and txtDate are both absent, the
      // first break happens at btnNext and the message names R.id.btnNext.
      id = R.id.btnNext;
      FrameLayout btnNext = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNextImg;
      ImageView btnNextImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNextImg == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      FrameLayout btnPrev = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btnPrevImg;
      ImageView btnPrevImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPrevImg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All seven children are non-null here, matching the NonNull fields. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new FragmentTodayRecipeSuggestionsBinding((ConstraintLayout) rootView, btnNext,
          btnNextImg, btnPrev, btnPrevImg, recyclerView, txtDate, txtTitle);
    }
    // After a break, id still holds the value set just before the failing lookup, so the name
    // matches that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

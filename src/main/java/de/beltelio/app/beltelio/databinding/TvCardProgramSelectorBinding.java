/*
 * Binds a tv_card_program_selector layout that consists of a single ImageView, so the root and
 * imgTitle are the same view and no child lookup happens. Unlike the other bind methods, this one
 * can never report a missing view.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class TvCardProgramSelectorBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final ImageView imgTitle;

  private TvCardProgramSelectorBinding(@NonNull ImageView rootView, @NonNull ImageView imgTitle) {
    this.rootView = rootView;
    this.imgTitle = imgTitle;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCardProgramSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardProgramSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_card_program_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardProgramSelectorBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException whose message is just "rootView",
    // before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails this cast with ClassCastException.
    ImageView imgTitle = (ImageView) rootView;
    return new TvCardProgramSelectorBinding((ImageView) rootView, imgTitle);
  }
}

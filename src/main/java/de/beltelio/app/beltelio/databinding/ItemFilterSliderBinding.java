/*
 * Binds the item_filter_slider layout, a LinearLayout root with a SeekBar and a TextView. Both
 * inflate methods inflate the layout and call bind, which finds the two children by id. bind
 * returns a binding only if both exist, and otherwise throws with the missing id's resource name.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFilterSliderBinding implements ViewBinding {
  /**
   * Only getRoot exposes the root; it is cast to LinearLayout once both children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView txtValue;

  private ItemFilterSliderBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Requires a non-null parent whenever attachToParent is true, because the addView below uses
    // it directly.
    View root = inflater.inflate(R.layout.item_filter_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSliderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run seekBar first, then txtValue; the first null leaves the block with id still
    // naming that view.
    missingId: {
      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      return new ItemFilterSliderBinding((LinearLayout) rootView, seekBar, txtValue);
    }
    // Example: with seekBar present but txtValue missing, id equals R.id.txtValue when this line
    // runs, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

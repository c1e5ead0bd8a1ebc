/*
 * Connects a FilterSliderAdapter row holder to its layout. The constructor looks up the SeekBar
 * and its value TextView in the inflated view and stores them in the holder's seekbar and
 * seekbarValue fields. unbind clears both fields and the stored target, and it may run only once
 * per binding.
 */
package de.beltelio.app.beltelio.ui.base.filter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class FilterSliderAdapter$FilterSliderItemViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private FilterSliderAdapter.FilterSliderItemViewHolder target;

  @UiThread
  public FilterSliderAdapter$FilterSliderItemViewHolder_ViewBinding(
      FilterSliderAdapter.FilterSliderItemViewHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.seekbarValue = Utils.findRequiredViewAsType(source, R.id.seekbar_value, "field 'seekbarValue'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterSliderAdapter.FilterSliderItemViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so the fields are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbar = null;
    target.seekbarValue = null;

    super.unbind();
  }
}

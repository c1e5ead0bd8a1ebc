/*
 * Connects a ComplexFilterAdapter title holder to its layout. The constructor looks up the title
 * TextView in the inflated view and stores it in the holder's titleFilter field. unbind clears
 * that field and the stored target, and it may run only once per binding.
 */
package de.beltelio.app.beltelio.ui.base.filter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class ComplexFilterAdapter$TitleViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private ComplexFilterAdapter.TitleViewHolder target;

  @UiThread
  public ComplexFilterAdapter$TitleViewHolder_ViewBinding(ComplexFilterAdapter.TitleViewHolder target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    target.titleFilter = Utils.findRequiredViewAsType(source, R.id.title_filter, "field 'titleFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplexFilterAdapter.TitleViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFilter = null;

    super.unbind();
  }
}

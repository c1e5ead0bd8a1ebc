/*
 * Binds and releases the two views of one tool row in the program detail tools list. The
 * constructor looks up the title text view and the icon view in the row and stores them on the
 * holder. unbind clears them and then runs the base unbind. A second unbind on the same binding
 * finds the target already null and throws.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class ProgramDetailFragment$ToolsAdapter$ToolViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private ProgramDetailFragment.ToolsAdapter.ToolViewHolder target;

  @UiThread
  public ProgramDetailFragment$ToolsAdapter$ToolViewHolder_ViewBinding(
      ProgramDetailFragment.ToolsAdapter.ToolViewHolder target, View source) {
    // Only the source view's context goes to the base binding; this class binds the holder's own
    // views itself.
    super(target, source.getContext());

    this.target = target;

    target.titleItem = Utils.findRequiredViewAsType(source, R.id.title_item, "field 'titleItem'", TextView.class);
    target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProgramDetailFragment.ToolsAdapter.ToolViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleItem = null;
    target.imageItem = null;

    super.unbind();
  }
}

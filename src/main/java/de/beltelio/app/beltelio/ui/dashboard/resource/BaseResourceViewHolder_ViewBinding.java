/*
 * Binds a BaseResourceViewHolder's views after handing the context to the parent binding. Four
 * views are required. Five are optional and stay null when a layout lacks them, which is why the
 * holder's helpers check for null. unbind nulls every field before delegating to the parent's
 * unbind.
 */
package de.beltelio.app.beltelio.ui.dashboard.resource;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class BaseResourceViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private BaseResourceViewHolder target;

  @UiThread
  public BaseResourceViewHolder_ViewBinding( BaseResourceViewHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.imgVideoPreview = Utils.findRequiredViewAsType(source, R.id.img_video_preview, "field 'imgVideoPreview'", ImageView.class);
    target.txtProgramTitle = Utils.findRequiredViewAsType(source, R.id.txt_program_title, "field 'txtProgramTitle'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.viewFilter = Utils.findRequiredView(source, R.id.view_filter, "field 'viewFilter'");
    // An optional lookup returns null when the id is absent instead of throwing, but a view with
    // that id and the wrong type still fails.
    target.imgIcon = Utils.findOptionalViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtIconTitle = Utils.findOptionalViewAsType(source, R.id.txt_icon_title, "field 'txtIconTitle'", TextView.class);
    target.btnMore = Utils.findOptionalViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageView.class);
    target.txtFooter = Utils.findOptionalViewAsType(source, R.id.txt_footer, "field 'txtFooter'", TextView.class);
    target.imgFavourite = Utils.findOptionalViewAsType(source, R.id.img_favourite, "field 'imgFavourite'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseResourceViewHolder target = this.target;
    // The guard makes a second unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVideoPreview = null;
    target.txtProgramTitle = null;
    target.txtTitle = null;
    target.viewFilter = null;
    target.imgIcon = null;
    target.txtIconTitle = null;
    target.btnMore = null;
    target.txtFooter = null;
    target.imgFavourite = null;

    // The parent's fields are cleared last, after this class's own.
    super.unbind();
  }
}

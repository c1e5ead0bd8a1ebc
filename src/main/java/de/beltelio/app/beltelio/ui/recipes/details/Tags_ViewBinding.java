/*
 * Binds the tag row and description views of a Tags layout and wires its scroll-down button to
 * onScrollDownClicked. The button is kept in view2131361904 so that unbind can remove its click
 * listener. Unbind then nulls the view fields before the parent binding clears its own.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class Tags_ViewBinding extends BaseRecipeLayout_ViewBinding {
  private Tags target;

  private View view2131361904;

  @UiThread
  public Tags_ViewBinding(Tags target) {
    // Tags is itself the view that holds the bound children.
    this(target, target);
  }

  @UiThread
  public Tags_ViewBinding(final Tags target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'layoutTags'", LinearLayout.class);
    target.txtShortDescription = Utils.findRequiredViewAsType(source, R.id.txt_short_description, "field 'txtShortDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_scroll_down, "method 'onScrollDownClicked'");
    view2131361904 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap reaches onScrollDownClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onScrollDownClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Tags target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTags = null;
    target.txtShortDescription = null;

    view2131361904.setOnClickListener(null);
    view2131361904 = null;

    super.unbind();
  }
}

/*
 * Binds an activity's views, click handler and pixel dimensions from its layout using Butter
 * Knife, and later clears them again. The constructor looks up each view by id into the activity's
 * fields, wires the start button's click to the activity and reads three dimension resources.
 * Calling unbind nulls those fields and detaches the listener, and it may run only once per
 * binding.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class ProgramDetailActivity_ViewBinding implements Unbinder {
  private ProgramDetailActivity target;

  private View view2131361941;

  @UiThread
  public ProgramDetailActivity_ViewBinding(ProgramDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramDetailActivity_ViewBinding(final ProgramDetailActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the current layout variant lacks that id, so the
    // activity must null-check fields such as tabletContent before use.
    target.imgProgramBackground = Utils.findOptionalViewAsType(source, R.id.img_program_background, "field 'imgProgramBackground'", ImageView.class);
    target.viewOverlay = source.findViewById(R.id.view_overlay);
    target.imgProgramTitleImage = Utils.findOptionalViewAsType(source, R.id.imageview_program_titleimage, "field 'imgProgramTitleImage'", ImageView.class);
    target.previewVideo = Utils.findOptionalViewAsType(source, R.id.preview_video, "field 'previewVideo'", TextView.class);
    target.previewStart = source.findViewById(R.id.preview_start);
    target.toolbarBackground = source.findViewById(R.id.toolbar_background);
    target.collapsibleBackground = Utils.findOptionalViewAsType(source, R.id.collapsible_background, "field 'collapsibleBackground'", ViewGroup.class);
    target.tabletContent = Utils.findOptionalViewAsType(source, R.id.tablet_content, "field 'tabletContent'", LinearLayout.class);
    // Required lookups throw if the id is missing, so every layout variant must contain the
    // fragment container, toolbar, app bar, start button and error text.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.nestedScrollContainer = Utils.findOptionalViewAsType(source, R.id.nested_scroll_container, "field 'nestedScrollContainer'", NestedScrollView.class);
    // A single lookup serves both the field and the click handler, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.button_start_program, "field 'buttonStartProgram' and method 'onButtonStartProgramClick'");
    target.buttonStartProgram = Utils.castView(view, R.id.button_start_program, "field 'buttonStartProgram'", Button.class);
    // Kept so that unbind can remove the listener from this exact view.
    view2131361941 = view;
    // The debouncing listener ignores clicks that arrive right after another one, so a fast double
    // tap calls onButtonStartProgramClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonStartProgramClick();
      }
    });
    target.txtErrorStartProgram = Utils.findRequiredViewAsType(source, R.id.txt_error_start_program, "field 'txtErrorStartProgram'", TextView.class);

    // Resources come from the source view's context and are converted to whole pixels for the
    // current screen density.
    Resources res = source.getContext().getResources();
    target.dimenLandscapeDetailWidth = res.getDimensionPixelSize(R.dimen.landscape_detail_width);
    target.tabletCenteredContentWidth = res.getDimensionPixelSize(R.dimen.tablet_centered_content_width);
    target.buttonMarginSide = res.getDimensionPixelSize(R.dimen.spacing_32);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramDetailActivity target = this.target;
    // A second unbind fails here, because the target reference was already cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProgramBackground = null;
    target.viewOverlay = null;
    target.imgProgramTitleImage = null;
    target.previewVideo = null;
    target.previewStart = null;
    target.toolbarBackground = null;
    target.collapsibleBackground = null;
    target.tabletContent = null;
    target.fragmentContainer = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.nestedScrollContainer = null;
    target.buttonStartProgram = null;
    target.txtErrorStartProgram = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so the
    // button no longer holds on to it.
    view2131361941.setOnClickListener(null);
    view2131361941 = null;
  }
}

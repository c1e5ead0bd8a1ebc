/*
 * Binds ProgramRecommendationHelper's fields and click handlers to a view tree. The continue and
 * all-programs buttons and five other views are required, so a missing one throws; layout_close is
 * looked up optionally. Each clickable view is kept in a field so unbind can detach its listener.
 * DebouncingOnClickListener ignores repeat clicks that arrive before the first one is handled.
 * unbind may run once.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class ProgramRecommendationHelper_ViewBinding implements Unbinder {
  private ProgramRecommendationHelper target;

  private View view2131361872;

  private View view2131361869;

  private View view2131362280;

  @UiThread
  public ProgramRecommendationHelper_ViewBinding(final ProgramRecommendationHelper target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the view is fetched once and then
    // cast; a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onContinueClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    // Kept so unbind can remove the listener, which holds the helper through target.
    view2131361872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_programs, "field 'btnAllPrograms' and method 'onAllProgramsClick'");
    target.btnAllPrograms = Utils.castView(view, R.id.btn_all_programs, "field 'btnAllPrograms'", Button.class);
    view2131361869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllProgramsClick();
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", FrameLayout.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    target.txtInfoProgram = Utils.findRequiredViewAsType(source, R.id.txt_info_program, "field 'txtInfoProgram'", TextView.class);
    // Plain findViewById here, so a missing close view is allowed, and view2131362280 then stays
    // null.
    view = source.findViewById(R.id.layout_close);
    if (view != null) {
      view2131362280 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCloseClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramRecommendationHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.btnAllPrograms = null;
    target.layoutMain = null;
    target.imgBackground = null;
    target.txtTitle = null;
    target.txtSubtitle = null;
    target.txtInfoProgram = null;

    // The two button listeners are set unconditionally in the constructor, so they are detached
    // without a null check; only the optional close view needs one.
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
    view2131361869.setOnClickListener(null);
    view2131361869 = null;
    if (view2131362280 != null) {
      view2131362280.setOnClickListener(null);
      view2131362280 = null;
    }
  }
}

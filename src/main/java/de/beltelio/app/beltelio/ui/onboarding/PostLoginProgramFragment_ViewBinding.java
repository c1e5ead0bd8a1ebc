/*
 * Connects a PostLoginProgramFragment to its view. It assigns the surface, image, text and
 * container fields and sends clicks on play, start and other-programs to the matching fragment
 * methods. unbind clears every field and listener and throws if it is called again.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class PostLoginProgramFragment_ViewBinding implements Unbinder {
  private PostLoginProgramFragment target;

  /**
   * These references exist so that unbind can remove click listeners, including from the two
   * buttons that have no field in the fragment.
   */
  private View txtPlayView;
  private View btnStartProgram;
  private View btnOtherPrograms;

  @UiThread
  public PostLoginProgramFragment_ViewBinding(final PostLoginProgramFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has the wrong type, so the layout must
    // contain all of these ids.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.imgTitleProgram = Utils.findRequiredViewAsType(source, R.id.img_title_program, "field 'imgTitleProgram'", ImageView.class);
    target.imgProgram = Utils.findRequiredViewAsType(source, R.id.img_program, "field 'imgProgram'", ImageView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    target.txtProgramInformation = Utils.findRequiredViewAsType(source, R.id.txt_program_information, "field 'txtProgramInformation'", TextView.class);
    // txt_play serves both as a field and as a click target, so it is looked up once, cast for the
    // field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.txt_play, "field 'txtPlay' and method 'onPlayClicked'");
    target.txtPlay = Utils.castView(view, R.id.txt_play, "field 'txtPlay'", TextView.class);
    txtPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClicked();
      }
    });
    // The container must exist in the layout even though the fragment's shown code never reads it.
    target.container = Utils.findRequiredViewAsType(source, R.id.layout_program_container, "field 'container'", FrameLayout.class);
    // Like the other-programs button, the start button is only a click target and sets no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.btn_start_program, "method 'onForwardClicked'");
    btnStartProgram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other_programs, "method 'onOtherProgramsClicked'");
    btnOtherPrograms = view;
    // Debouncing drops rapid repeat taps that would otherwise reset the video or open the next
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherProgramsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostLoginProgramFragment target = this.target;
    // After the first unbind, target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding a destroyed view hierarchy.
    target.surfaceView = null;
    target.imgTitleProgram = null;
    target.imgProgram = null;
    target.txtSubtitle = null;
    target.txtProgramInformation = null;
    target.txtPlay = null;
    target.container = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures the fragment.
    txtPlayView.setOnClickListener(null);
    txtPlayView = null;
    btnStartProgram.setOnClickListener(null);
    btnStartProgram = null;
    btnOtherPrograms.setOnClickListener(null);
    btnOtherPrograms = null;
  }
}

/*
 * Connects a PostLoginProgramAdapter to the page it has just inflated by assigning the adapter's
 * six view fields. It attaches no click listeners; the adapter sets those itself. unbind clears
 * the fields and then refuses to run a second time.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class PostLoginProgramAdapter_ViewBinding implements Unbinder {
  /**
   * target is nulled on unbind to mark the bindings as cleared.
   */
  private PostLoginProgramAdapter target;

  @UiThread
  public PostLoginProgramAdapter_ViewBinding(PostLoginProgramAdapter target, View source) {
    this.target = target;

    // Each required lookup throws if the page layout lacks the id or holds a view of another type.
    target.imgTitleProgram = Utils.findRequiredViewAsType(source, R.id.img_title_program, "field 'imgTitleProgram'", ImageView.class);
    target.imgProgram = Utils.findRequiredViewAsType(source, R.id.img_program, "field 'imgProgram'", ImageView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    target.txtProgramInformation = Utils.findRequiredViewAsType(source, R.id.txt_program_information, "field 'txtProgramInformation'", TextView.class);
    target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
    target.btnStartProgram = Utils.findRequiredViewAsType(source, R.id.btn_start_program, "field 'btnStartProgram'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostLoginProgramAdapter target = this.target;
    // Throwing here stops a second unbind from silently clearing fields that a later bind may have
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTitleProgram = null;
    target.imgProgram = null;
    target.txtSubtitle = null;
    target.txtProgramInformation = null;
    target.txtPlay = null;
    target.btnStartProgram = null;
  }
}

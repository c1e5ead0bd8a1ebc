/*
 * Connects a FeedbackFragment to its layout. The constructor looks up the two text fields and
 * their input layouts, stores them on the fragment, and forwards taps on the send button to
 * onSendClicked. unbind undoes that by clearing those fields and the button's listener. It works
 * once per instance, because it nulls target and throws IllegalStateException if called again.
 */
package de.beltelio.app.beltelio.ui.help;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is the marker unbind checks.
   */
  private FeedbackFragment target;

  /**
   * Held only so unbind can take the click listener off the button again.
   */
  private View buttonSend;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.edittextMailAddress =
        Utils.findRequiredViewAsType(source, R.id.edittext_mailaddress, "field 'edittextMailAddress'", EditText.class);
    target.tilMailAddress =
        Utils.findRequiredViewAsType(source, R.id.til_mailaddress, "field 'tilMailAddress'", TextInputLayout.class);
    target.edittextFeedbackMessage =
        Utils.findRequiredViewAsType(source, R.id.edittext_feedback_message, "field 'edittextFeedbackMessage'", EditText.class);
    target.tilFeedbackMessage =
        Utils.findRequiredViewAsType(source, R.id.til_feedback_message, "field 'tilFeedbackMessage'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_send, "method 'onSendClicked'");
    buttonSend = view;
    // The debouncing listener ignores a tap that follows one it has just handled, so a quick
    // double tap calls onSendClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextMailAddress = null;
    target.tilMailAddress = null;
    target.edittextFeedbackMessage = null;
    target.tilFeedbackMessage = null;

    buttonSend.setOnClickListener(null);
    buttonSend = null;
  }
}

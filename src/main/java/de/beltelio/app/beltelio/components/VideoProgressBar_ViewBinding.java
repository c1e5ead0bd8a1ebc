/*
 * Resolves the two progress bar colour resources with ContextCompat and writes them into the
 * target's colour fields; every constructor ends in the Context form, taking the context from the
 * target or from the given source view.
 */
package de.beltelio.app.beltelio.components;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import de.beltelio.app.beltelio.R;

public class VideoProgressBar_ViewBinding implements Unbinder {
  @UiThread
  public VideoProgressBar_ViewBinding(VideoProgressBar target) {
    this(target, target.getContext());
  }

  @Deprecated
  @UiThread
  public VideoProgressBar_ViewBinding(VideoProgressBar target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public VideoProgressBar_ViewBinding(VideoProgressBar target, Context context) {
    target.progressColor = ContextCompat.getColor(context, R.color.progress_bar);
    target.progressBackgroundColor = ContextCompat.getColor(context, R.color.progress_bar_background);
  }

  /**
   * No views or listeners are held, so there is nothing to release.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}

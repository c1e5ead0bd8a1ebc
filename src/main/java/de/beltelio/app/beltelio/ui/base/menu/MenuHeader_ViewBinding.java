/*
 * Binds a MenuHeader's views from a source view and connects two clicks to its methods. The
 * profile image, user name, my-training entry and header logo are required lookups, so any missing
 * id makes the lookup throw. The header_click view gets a click listener but no field. unbind
 * nulls the four fields and detaches both listeners, and a second call throws.
 */
package de.beltelio.app.beltelio.ui.base.menu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class MenuHeader_ViewBinding implements Unbinder {
  private MenuHeader target;

  private View txtMyTrainingView;

  private View headerClickView;

  @UiThread
  public MenuHeader_ViewBinding(final MenuHeader target, View source) {
    this.target = target;

    View view;
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    // One lookup serves both the txtMyTraining field and its click handler, so the view is cast
    // after it is found.
    view = Utils.findRequiredView(source, R.id.nav_my_training, "field 'txtMyTraining' and method 'onNavMyTrainingClick$app_mobileRelease'");
    target.txtMyTraining = Utils.castView(view, R.id.nav_my_training, "field 'txtMyTraining'", CheckedTextView.class);
    // Kept so unbind can remove the listener after target.txtMyTraining is nulled.
    txtMyTrainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavMyTrainingClick$app_mobileRelease();
      }
    });
    target.imgHeaderLogo = Utils.findRequiredViewAsType(source, R.id.header_logo, "field 'imgHeaderLogo'", ImageView.class);
    // This view is only needed for its click, so it is stored here and never assigned to the
    // target.
    view = Utils.findRequiredView(source, R.id.header_click, "method 'onHeaderClick$app_mobileRelease'");
    headerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClick$app_mobileRelease();
      }
    });
  }

  @Override
  public void unbind() {
    MenuHeader target = this.target;
    // A null target means bindings were already cleared, so repeating unbind fails rather than
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.txtUsername = null;
    target.txtMyTraining = null;
    target.imgHeaderLogo = null;

    // Listeners are removed so the views no longer call back into the target.
    txtMyTrainingView.setOnClickListener(null);
    txtMyTrainingView = null;

    headerClickView.setOnClickListener(null);
    headerClickView = null;
  }
}

/*
 * Connects the seven day toggle buttons in a fragment's view to that fragment. The constructor
 * attaches a click listener to each button that forwards the clicked button to the fragment's
 * onDaysClick. It then stores the same buttons in the fragment's dayToggles array and the optional
 * row layouts in layoutRowsDays. unbind undoes both steps and may run only once for each binding.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class ProgramDayFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private ProgramDayFragment target;

  /**
   * Each of these seven view fields keeps one day button so unbind can remove its click listener.
   */
  private View view2131362393;

  private View view2131362718;

  private View view2131362918;

  private View view2131362677;

  private View view2131362127;

  private View view2131362527;

  private View view2131362602;

  @UiThread
  public ProgramDayFragment_ViewBinding(final ProgramDayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such view, so all seven day buttons must exist
    // in every layout this fragment inflates.
    view = Utils.findRequiredView(source, R.id.monday, "method 'onDaysClick'");
    view2131362393 = view;
    // The debouncing listener drops a click that arrives while an earlier click from any such
    // listener is still pending, so rapid taps on several days do not all reach onDaysClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view itself, so a single handler can tell which day was tapped;
        // castParam throws if the view is not a ToggleButton.
        target.onDaysClick(Utils.<ToggleButton>castParam(clickedView, "doClick", 0, "onDaysClick", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tuesday, "method 'onDaysClick'");
    view2131362718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDaysClick(Utils.<ToggleButton>castParam(clickedView, "doClick", 0, "onDaysClick", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.wednesday, "method 'onDaysClick'");
    view2131362918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDaysClick(Utils.<ToggleButton>castParam(clickedView, "doClick", 0, "onDaysClick", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.thursday, "method 'onDaysClick'");
    view2131362677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDaysClick(Utils.<ToggleButton>castParam(clickedView, "doClick", 0, "onDaysClick", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.friday, "method 'onDaysClick'");
    view2131362127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDaysClick(Utils.<ToggleButton>castParam(clickedView, "doClick", 0, "onDaysClick", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.saturday, "method 'onDaysClick'");
    view2131362527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDaysClick(Utils.<ToggleButton>castParam(clickedView, "doClick", 0, "onDaysClick", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sunday, "method 'onDaysClick'");
    view2131362602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDaysClick(Utils.<ToggleButton>castParam(clickedView, "doClick", 0, "onDaysClick", 0, ToggleButton.class));
      }
    });
    // Index 0 is Monday and index 6 is Sunday. These are the same views that received listeners
    // above, and each must be a ToggleButton or the lookup throws.
    target.dayToggles = Utils.arrayOf(
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.monday, "field 'dayToggles'", ToggleButton.class), 
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.tuesday, "field 'dayToggles'", ToggleButton.class), 
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.wednesday, "field 'dayToggles'", ToggleButton.class), 
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.thursday, "field 'dayToggles'", ToggleButton.class), 
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.friday, "field 'dayToggles'", ToggleButton.class), 
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.saturday, "field 'dayToggles'", ToggleButton.class), 
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.sunday, "field 'dayToggles'", ToggleButton.class));
    // These lookups are optional, so a layout without one or both row containers still binds. Code
    // reading layoutRowsDays must not assume both rows are present.
    target.layoutRowsDays = Utils.arrayOf(
        Utils.<LinearLayout>findOptionalViewAsType(source, R.id.layout_first_row_days, "field 'layoutRowsDays'", LinearLayout.class), 
        Utils.<LinearLayout>findOptionalViewAsType(source, R.id.layout_second_row_days, "field 'layoutRowsDays'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramDayFragment target = this.target;
    // A second call fails here instead of dereferencing the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later unbind call hits the check above.
    this.target = null;

    // The fragment no longer refers to the day buttons or row layouts after unbinding.
    target.dayToggles = null;
    target.layoutRowsDays = null;

    // Removing the listener breaks the link from the view back to the fragment through the
    // anonymous listener, so a later click cannot call onDaysClick on an unbound fragment.
    view2131362393.setOnClickListener(null);
    view2131362393 = null;
    view2131362718.setOnClickListener(null);
    view2131362718 = null;
    view2131362918.setOnClickListener(null);
    view2131362918 = null;
    view2131362677.setOnClickListener(null);
    view2131362677 = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
    view2131362527.setOnClickListener(null);
    view2131362527 = null;
    view2131362602.setOnClickListener(null);
    view2131362602 = null;
  }
}

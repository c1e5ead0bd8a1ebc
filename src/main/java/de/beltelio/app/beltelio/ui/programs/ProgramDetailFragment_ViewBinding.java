/*
 * Connects a ProgramDetailFragment to the views of its inflated layout by looking each one up
 * under the given source view and storing it in the fragment's fields, then clears those fields
 * again in unbind. Nearly every lookup is optional, so a layout that lacks a view leaves that
 * field null rather than failing, and fragment code must null-check before use. The constructor
 * has to run on the UI thread after the layout exists. unbind may be called once per binding; a
 * second call throws.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class ProgramDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set by the constructor and nulled by unbind; a null here is how a repeated
   * unbind is detected.
   */
  private ProgramDetailFragment target;

  @UiThread
  public ProgramDetailFragment_ViewBinding(ProgramDetailFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent from this layout but throws if the
    // view exists with a type other than the requested class; the quoted field text is used only
    // in that error message.
    target.txtProgramDuration = Utils.findOptionalViewAsType(source, R.id.textview_program_duration, "field 'txtProgramDuration'", TextView.class);
    target.txtProgramGoal = Utils.findOptionalViewAsType(source, R.id.textview_program_goal, "field 'txtProgramGoal'", TextView.class);
    target.txtProgramLevel = Utils.findOptionalViewAsType(source, R.id.textview_program_level, "field 'txtProgramLevel'", TextView.class);
    target.programAccentColor = Utils.findOptionalViewAsType(source, R.id.program_accent_color, "field 'programAccentColor'", LinearLayout.class);
    target.txtProgramDescription = Utils.findOptionalViewAsType(source, R.id.textview_program_description, "field 'txtProgramDescription'", TextView.class);
    target.listTools = Utils.findOptionalViewAsType(source, R.id.list_tools, "field 'listTools'", RecyclerView.class);
    target.llTools = Utils.findOptionalViewAsType(source, R.id.linearLayout_tools_needed, "field 'llTools'", LinearLayout.class);
    target.txtStrength = Utils.findOptionalViewAsType(source, R.id.textview_strength, "field 'txtStrength'", TextView.class);
    target.txtCardio = Utils.findOptionalViewAsType(source, R.id.textview_cardio, "field 'txtCardio'", TextView.class);
    target.txtCoordination = Utils.findOptionalViewAsType(source, R.id.textview_coordination, "field 'txtCoordination'", TextView.class);
    target.txtMobility = Utils.findOptionalViewAsType(source, R.id.textview_mobility, "field 'txtMobility'", TextView.class);
    target.imgProgramBackground = Utils.findOptionalViewAsType(source, R.id.img_program_background, "field 'imgProgramBackground'", ImageView.class);
    target.imgProgramTitleImage = Utils.findOptionalViewAsType(source, R.id.imageview_program_titleimage, "field 'imgProgramTitleImage'", ImageView.class);
    // Plain findViewById keeps these as generic View references with no cast, so any view type is
    // accepted, and an absent id yields null.
    target.viewOverlay = source.findViewById(R.id.view_overlay);
    target.workoutTypesBar = Utils.findOptionalViewAsType(source, R.id.workout_types_bar, "field 'workoutTypesBar'", LinearLayout.class);
    target.layoutInfo = Utils.findOptionalViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.toolsNutritionDivider = source.findViewById(R.id.tools_nutrition_divider);
    target.toolsNutritionContainer = source.findViewById(R.id.tools_nutrition_container);
    target.nestedScrollContainer = Utils.findOptionalViewAsType(source, R.id.nested_scroll_container, "field 'nestedScrollContainer'", NestedScrollView.class);
    target.relatedWorkoutList = Utils.findOptionalViewAsType(source, R.id.list_related_workouts, "field 'relatedWorkoutList'", RecyclerView.class);
    target.relatedWorkoutLayout = Utils.findOptionalViewAsType(source, R.id.layout_related_workouts, "field 'relatedWorkoutLayout'", LinearLayout.class);
    target.relatedWorkoutTitle = Utils.findOptionalViewAsType(source, R.id.txt_related_workouts, "field 'relatedWorkoutTitle'", TextView.class);
    // The voucher view is cast to ToolVoucherLayout, so the layout must declare that class or a
    // subclass, or binding throws.
    target.layoutVoucher = Utils.findOptionalViewAsType(source, R.id.layout_voucher, "field 'layoutVoucher'", ToolVoucherLayout.class);
    // The four circle views are gathered into a single array field in order circle1 to circle4, so
    // the fragment can treat them as a group.
    target.circles = Utils.arrayOf(
        source.findViewById(R.id.circle1),
        source.findViewById(R.id.circle2),
        source.findViewById(R.id.circle3),
        source.findViewById(R.id.circle4));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramDetailFragment target = this.target;
    // After the first unbind target is null, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared, so the binding no
    // longer holds the fragment.
    this.target = null;

    // Nulling each view field drops the fragment's references to views of a destroyed layout, so
    // they can be collected while the fragment object itself lives on.
    target.txtProgramDuration = null;
    target.txtProgramGoal = null;
    target.txtProgramLevel = null;
    target.programAccentColor = null;
    target.txtProgramDescription = null;
    target.listTools = null;
    target.llTools = null;
    target.txtStrength = null;
    target.txtCardio = null;
    target.txtCoordination = null;
    target.txtMobility = null;
    target.imgProgramBackground = null;
    target.imgProgramTitleImage = null;
    target.viewOverlay = null;
    target.workoutTypesBar = null;
    target.layoutInfo = null;
    target.toolsNutritionDivider = null;
    target.toolsNutritionContainer = null;
    target.nestedScrollContainer = null;
    target.relatedWorkoutList = null;
    target.relatedWorkoutLayout = null;
    target.relatedWorkoutTitle = null;
    target.layoutVoucher = null;
    target.circles = null;
  }
}

/*
 * Connects PostLoginFrequencyFragment to its layout. The constructor fills the group, forward
 * button, title image and the two four-element view lists, and routes clicks on the forward button
 * to onForwardClicked. unbind nulls each field and removes that click listener, after which the
 * binding cannot be used again.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class PostLoginFrequencyFragment_ViewBinding implements Unbinder {
    private PostLoginFrequencyFragment target;

    private View view7f090062;

    @UiThread
    public PostLoginFrequencyFragment_ViewBinding(final PostLoginFrequencyFragment target, View source) {
        this.target = target;

        View view;
        target.group = Utils.findRequiredViewAsType(source, R.id.group_frequency, "field 'group'", LinearLayout.class);
        // One lookup serves both the button field and its click handler, so the error message
        // names both.
        view = Utils.findRequiredView(source, R.id.btn_forward, "field 'btnForward' and method 'onForwardClicked'");
        // castView checks that the found view is a Button and throws otherwise.
        target.btnForward = Utils.castView(view, R.id.btn_forward, "field 'btnForward'", Button.class);
        // Kept so unbind can remove the listener.
        view7f090062 = view;
        // The debouncing listener drops further clicks until it re-enables, so a quick double tap
        // does not run onForwardClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForwardClicked();
            }
        });
        target.imgProgramTitle = Utils.findRequiredViewAsType(source, R.id.img_program_title, "field 'imgProgramTitle'", ImageView.class);
        // The ids are listed in order 1 to 4, and txtFrequencies below follows the same order, so
        // index i in both lists refers to the same option.
        target.layoutFrequencies = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.btn_frequency_1, "field 'layoutFrequencies'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.btn_frequency_2, "field 'layoutFrequencies'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.btn_frequency_3, "field 'layoutFrequencies'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.btn_frequency_4, "field 'layoutFrequencies'", LinearLayout.class));
        target.txtFrequencies = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.txt_frequency_1, "field 'txtFrequencies'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_frequency_2, "field 'txtFrequencies'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_frequency_3, "field 'txtFrequencies'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_frequency_4, "field 'txtFrequencies'", TextView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        PostLoginFrequencyFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.group = null;
        target.btnForward = null;
        target.imgProgramTitle = null;
        target.layoutFrequencies = null;
        target.txtFrequencies = null;

        view7f090062.setOnClickListener(null);
        view7f090062 = null;
    }
}

/*
 * Binds a FitnessCheckStepDetailFragment to whichever layout it inflated. Only scroll_view,
 * btn_next and text_step are required; the other fields are looked up as optional and may stay
 * null. The expand_more and view_playback click targets are wired only when present. unbind
 * mirrors this: required views are cleared unconditionally, and optional listener views only if
 * they were found. Calling unbind twice throws.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class FitnessCheckStepDetailFragment_ViewBinding extends FitnessCheckFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    private FitnessCheckStepDetailFragment target;

    /**
     * expandMoreView and viewPlaybackView stay null when their views are absent from the layout.
     */
    private View btnNextView;
    private View expandMoreView;
    private View viewPlaybackView;

    @UiThread
    public FitnessCheckStepDetailFragment_ViewBinding(final FitnessCheckStepDetailFragment target, View source) {
        // The superclass binds the shared fitness check views first.
        super(target, source);

        this.target = target;

        View view;
        // findOptionalViewAsType returns null for a missing id instead of failing, which is why
        // the matching fragment fields are nullable.
        target.firstScreen = Utils.findOptionalViewAsType(source, R.id.first_screen, "field 'firstScreen'", ViewGroup.class);
        target.secondScreen = Utils.findOptionalViewAsType(source, R.id.second_screen, "field 'secondScreen'", ViewGroup.class);
        // Required lookups fail at once if the layout lacks the id.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        // One lookup gives both the buttonStart field and the view that receives the start
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'buttonStart' and method 'onClickButtonStart'");
        target.buttonStart = Utils.castView(view, R.id.btn_next, "field 'buttonStart'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonStart();
            }
        });
        target.imageStep = Utils.findOptionalViewAsType(source, R.id.image_step, "field 'imageStep'", ImageView.class);
        target.textTitle = Utils.findOptionalViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textStep = Utils.findRequiredViewAsType(source, R.id.text_step, "field 'textStep'", TextView.class);
        target.animationLeft = Utils.findOptionalViewAsType(source, R.id.animation_left, "field 'animationLeft'", FitnessCheckAnimationView.class);
        target.animationRight = Utils.findOptionalViewAsType(source, R.id.animation_right, "field 'animationRight'", FitnessCheckAnimationView.class);
        target.textDescription = Utils.findOptionalViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
        target.textHowTo = Utils.findOptionalViewAsType(source, R.id.text_how_to, "field 'textHowTo'", TextView.class);
        target.imageStepPreview = Utils.findOptionalViewAsType(source, R.id.image_step_preview, "field 'imageStepPreview'", ImageView.class);
        target.textStepPreview = Utils.findOptionalViewAsType(source, R.id.text_step_preview, "field 'textStepPreview'", TextView.class);
        // A plain findViewById lets a layout omit expand_more; the listener is attached only when
        // the view exists.
        view = source.findViewById(R.id.expand_more);
        if (view != null) {
            expandMoreView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickExpandMore();
                }
            });
        }
        // Same optional handling for the playback view, which opens the step video.
        view = source.findViewById(R.id.view_playback);
        if (view != null) {
            viewPlaybackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickViewPlayback();
                }
            });
        }
    }

    @Override
    public void unbind() {
        FitnessCheckStepDetailFragment target = this.target;
        // Guards against a second unbind, which would otherwise touch cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstScreen = null;
        target.secondScreen = null;
        target.scrollView = null;
        target.buttonStart = null;
        target.imageStep = null;
        target.textTitle = null;
        target.textStep = null;
        target.animationLeft = null;
        target.animationRight = null;
        target.textDescription = null;
        target.textHowTo = null;
        target.imageStepPreview = null;
        target.textStepPreview = null;

        // btn_next was required, so its view is always non-null here.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        // Optional views are checked because they stay null when the layout lacked them.
        if (expandMoreView != null) {
            expandMoreView.setOnClickListener(null);
            expandMoreView = null;
        }
        if (viewPlaybackView != null) {
            viewPlaybackView.setOnClickListener(null);
            viewPlaybackView = null;
        }

        // Superclass bindings are released last.
        super.unbind();
    }
}

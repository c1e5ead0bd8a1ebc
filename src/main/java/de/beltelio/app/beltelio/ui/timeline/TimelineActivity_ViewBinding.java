/*
 * Connects TimelineActivity's annotated fields to its layout. Each listed view is looked up by id
 * and must exist. Dimension resources are converted to pixel sizes for the title animation. The
 * premium button gets a debounced click handler that calls onPremiumClicked. unbind clears every
 * view field, detaches that handler and may run only once.
 */
package de.beltelio.app.beltelio.ui.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class TimelineActivity_ViewBinding implements Unbinder {
	private TimelineActivity target;

	private View btnPremiumView;

	@UiThread
	public TimelineActivity_ViewBinding(TimelineActivity target) {
		// Without an explicit root, the lookups search the activity window's whole decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TimelineActivity_ViewBinding(final TimelineActivity target, View source) {
		this.target = target;

		View view;
		// A required lookup throws if the id is missing or the view has another type, so a layout
		// mismatch fails at bind time rather than leaving a null field.
		target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'",
			ImageView.class);
		target.imgGradient = Utils.findRequiredViewAsType(source, R.id.img_gradient, "field 'imgGradient'",
			ImageView.class);
		target.imgOverlayGoalGradient = Utils.findRequiredViewAsType(source, R.id.img_goal_gradient, "field 'imgOverlayGoalGradient'",
			ImageView.class);
		target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// txtTitle is bound as a plain View because the activity only moves it with setX.
		target.txtTitle = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
		view = Utils.findRequiredView(source, R.id.btn_premium, "field 'btnPremium' and method 'onPremiumClicked'");
		target.btnPremium = view;
		// Kept apart from the target's field so unbind can remove the listener after btnPremium is
		// nulled.
		btnPremiumView = view;
		// Clicks that arrive before the main thread has finished handling the current one are
		// dropped, so a double tap opens billing once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPremiumClicked();
			}
		});
		target.txtToday = Utils.findRequiredViewAsType(source, R.id.txt_today, "field 'txtToday'", TextView.class);
		target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'",
			CollapsingToolbarLayout.class);

		Context context = source.getContext();
		Resources resources = context.getResources();
		// These are converted to whole pixels once here, and the title interpolation in refreshUI
		// works in these values.
		target.titleMargin = resources.getDimensionPixelSize(R.dimen.spacing_16);
		target.titleWidth = resources.getDimensionPixelSize(R.dimen.timeline_title_width);
		target.titleTop = resources.getDimensionPixelSize(R.dimen.timeline_title_top);
		target.titleLeft = resources.getDimensionPixelSize(R.dimen.timeline_title_left);
		target.statusBarHeight = resources.getDimensionPixelSize(R.dimen.status_bar_height);
	}

	@Override
	@CallSuper
	public void unbind() {
		TimelineActivity target = this.target;
		// Clearing target first makes a repeated unbind throw rather than touch the activity
		// again.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgBackground = null;
		target.imgGradient = null;
		target.imgOverlayGoalGradient = null;
		target.appbar = null;
		target.toolbar = null;
		target.txtTitle = null;
		target.btnPremium = null;
		target.txtToday = null;
		target.collapsingToolbarLayout = null;

		// Removing the listener keeps the button from calling into the activity after unbinding.
		btnPremiumView.setOnClickListener(null);
		btnPremiumView = null;
	}
}

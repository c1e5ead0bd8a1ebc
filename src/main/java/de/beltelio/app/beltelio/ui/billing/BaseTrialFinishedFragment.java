/*
 * Fills a trial-finished popup from the plan that ServiceLocator's plan manager currently holds.
 * The plan's background colour tints the parent PopupLoaderFragment. Glide loads one image into
 * this fragment's title view and another into the parent's background view. Subclasses supply the
 * title, description, button text and the continue action. If no plan is present, the controller
 * is finished and none of the views are filled. The fragment must sit inside a
 * PopupLoaderFragment, because getParent casts its parent fragment to that type.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.ui.dashboard.PopupLoaderFragment;
import de.beltelio.app.beltelio.util.helper.ColorHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;

import beltelio.rest.dto.v1.plan.PlanV1Dto;

public abstract class BaseTrialFinishedFragment extends BaseFragment<BaseMobileActivity> {

	@BindView(R.id.txt_program_description)
	TextView txtProgramDescription;
	@BindView(R.id.img_program_title)
	ImageView imgProgramTitle;
	@BindView(R.id.btn_continue)
	Button btnContinue;

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The plan is read once, when the view is created, so a plan that changes later is not
		// reflected until the view is rebuilt.
		final PlanV1Dto plan = ServiceLocator.getPlanManager().getPlan();
		if (plan == null) {
			getController().finish();
		} else {
			final int color = ColorHelper.parseColor(plan.getMobileConfiguration().getBackgroundColor());
			getParent().setBackgroundColor(color);

			// Both URLs are derived from the same plan image URL by ImageHelper, so one image URL
			// yields the title image and the background image.
			final String logoUrl = ImageHelper.getTitleTextUrl(plan.getImageUrl());
			final String backgroundUrl = ImageHelper.getTitleImageUrl(plan.getImageUrl());

			GlideApp.with(imgProgramTitle)
			               .load(logoUrl)
			               .fitCenter()
			               .into(imgProgramTitle);

			// The request is tied to this fragment's root view, while the image lands in an
			// ImageView owned by the parent fragment.
			GlideApp.with(getView())
			               .load(backgroundUrl)
			               .fitCenter()
			               .into(getParent().getImgBackground());

			// The parent shows the title itself, while the description and button text go into
			// this fragment's own views.
			getParent().setPopupTitle(getPopupTitle());

			txtProgramDescription.setText(getPopupDescription());

			btnContinue.setText(getButtonText());
		}
	}

	/**
	 * A parent of any other type makes this cast throw ClassCastException.
	 */
	protected PopupLoaderFragment getParent() {
		return (PopupLoaderFragment)getParentFragment();
	}

	protected abstract String getButtonText();

	protected abstract String getPopupTitle();

	protected abstract String getPopupDescription();

	/**
	 * Forwards the bound click to the abstract hook, so subclasses implement continueClicked
	 * without carrying the binding annotation themselves.
	 */
	@OnClick(R.id.btn_continue)
	void onContinueClicked() {
		continueClicked();
	}

	protected abstract void continueClicked();

	@Override
	protected int getViewLayoutId() {
		return R.layout.fragment_trial_finished_base;
	}
}

/*
 * Shows the fitness check start screen: an animated first screen with an expand button, then a
 * second screen with the description, the last check date and the list of steps. Program data is
 * taken from the account manager, then the controller, then a web request. processWithData stores
 * it on the controller and fills the views. The scroll position is saved and restored across
 * recreation, and each start button hands over to the controller's moveToSteps.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.ObjectArrays;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.util.helper.DateHelper;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckProgramV1Dto;
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto;

import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * The fitness check start fragment.
 */

public class FitnessCheckStartFragment extends FitnessCheckFragment {

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.steps_list)
    RecyclerView stepsList;
    @BindView(R.id.animation_center)
    FitnessCheckAnimationView animationCenter;
    @BindView(R.id.first_screen)
    FrameLayout firstScreen;
    @BindView(R.id.second_screen)
    LinearLayout secondScreen;
    @BindView(R.id.text_last_fitness_check)
    TextView textLastFitnessCheck;
    @BindView(R.id.text_description)
    TextView textDescription;

    @Override
    @LayoutRes
    protected int getViewLayoutId() {
        return R.layout.fragment_fitness_check_start;
    }

    @Override
    protected boolean showBottomBar() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before any data arrives, so the two screens are sized even while the program is
        // still loading.
        resizeScrollingLayouts(firstScreen, secondScreen);
        if (ServiceLocator.getAccountManager().getFitnessCheckProgram() != null) {
            processWithData(ServiceLocator.getAccountManager().getFitnessCheckProgram());
        } else {
            loadFitnessCheckProgram();
        }
        if (savedInstanceState != null) {
            int[] position = savedInstanceState.getIntArray("SCROLL_POSITION");
            if (position != null) {
                // Posting defers the scroll until after layout, so the content is tall enough for
                // the offset. The saved Y is applied as stored, still scaled.
                scrollView.post(() -> scrollView.scrollTo(position[0], position[1]));
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The Y scroll value is scaled by the screen aspect ratio
        float aspectRatio = (float) getController().getScreenWidth() / (float) getController().getScreenHeight();
        // Example: on a 1080 by 1920 screen the ratio is 0.5625, so a scrollY of 800 is saved as
        // 450 (cast truncates).
        outState.putIntArray("SCROLL_POSITION", new int[]{ scrollView.getScrollX(),
                (int) (scrollView.getScrollY() * aspectRatio) });
    }

    private void loadFitnessCheckProgram() {
        // A program already held by the controller avoids a network request.
        if (getController().getFitnessCheckProgram() != null) {
            FitnessCheckStartFragment.this.processWithData(getController().getFitnessCheckProgram());
            return;
        }
        sendRequest(new BeltelioCallBuilder<FitnessCheckProgramV1Dto>() {
            @Override
            @NonNull
            protected Call<FitnessCheckProgramV1Dto> buildCall() {
                return ServiceLocator.getWebService().getFitnessCheckProgram();
            }

            @Override
            protected void onResponseSuccess(FitnessCheckProgramV1Dto response) {
                super.onResponseSuccess(response);
                // A null body is ignored and the views stay unfilled.
                if (response != null) {
                    processWithData(response);
                }
            }
        });
    }

    private void processWithData(FitnessCheckProgramV1Dto response) {
        // Without a controller there is nowhere to store the program, so no views are filled
        // either.
        if (getController() == null) {
            return;
        }
        getController().setFitnessCheckProgram(response);
        // With no previous check the date text keeps whatever visibility the layout gives it.
        if (response.getLatest() != null) {
            textLastFitnessCheck.setVisibility(View.VISIBLE);
            textLastFitnessCheck.setText(getString(R.string.fc_last_check_date, DateHelper.dateFormatter.format(new Date(response.getLatest().getDate()))));
        }
        animationCenter.setLoop(true);
        animationCenter.startAnimation();
        textDescription.setText(response.getDescription());
        // Tablets lay the steps out in a row, and phones in a column.
        stepsList.setLayoutManager(new LinearLayoutManager(getContext(), isTablet() ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        // The step list is read from the controller, which was just given the program above.
        stepsList.setAdapter(new StepsAdapter(getActivity(), getController().getSteps()));
    }

    @OnClick(R.id.btn_expand_more)
    void onClickExpandMore() {
        // Scrolling by the first screen's height brings the second screen to the top.
        int yPosition = firstScreen.getHeight();
        scrollView.smoothScrollTo(0, yPosition);
    }

    /**
     * Three different buttons all start the check the same way.
     */
    @OnClick({ R.id.btn_next, R.id.fitness_check_text_button, R.id.btn_fitness_check_text_button })
    void onClickButtonStart() {
        getController().moveToSteps();
    }

    @Override
    protected boolean getDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected boolean getDisplayShowTitleEnabled() {
        return false;
    }

    /**
     * Lists the check's steps, one titled row each. The list given is held as passed, and its size
     * is the item count.
     */
    class StepsAdapter extends RecyclerView.Adapter<StepsAdapter.StepViewHolder> {
        private final List<FitnessCheckStepV1Dto> steps;
        private final Resources resources;
        private final ResourceUtil resourceUtil;

        public StepsAdapter(Context context, List<FitnessCheckStepV1Dto> steps) {
            this.steps = steps;
            resources = context.getResources();
            resourceUtil = ResourceUtil.newInstance();
        }

        @NonNull
        @Override
        public StepsAdapter.StepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StepViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull StepsAdapter.StepViewHolder holder, int position) {
            holder.bindData(steps.get(position), position);
        }

        @Override
        public int getItemCount() {
            return steps.size();
        }

        class StepViewHolder extends BaseViewHolder<FitnessCheckStepV1Dto> {

            @BindView(R.id.title_item)
            TextView titleItem;

            public StepViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_step_fitness_check);
            }

            @Override
            public void bindData(FitnessCheckStepV1Dto step, int position) {

                titleItem.setText(step.getTitle());

                // The icon sits above the title on tablets and to its left on phones, matching the
                // list orientation.
                DrawableDirection direction = isTablet() ? DrawableDirection.TOP : DrawableDirection.LEFT;

                Draw.loadVector(resourceUtil.getStepDrawableId(step))
                        .direction(direction)
                        .colorRes(R.color.white)
                        .maxSizeRes(R.dimen.fitness_check_start_icon_size)
                        .into(titleItem);

                // The step colour is hex text without the leading '#', for example "FF5722"
                // becomes "#FF5722".
                int color = Color.parseColor("#" +  step.getColor());

                try {
                    // The icon may sit in either the relative or the absolute compound drawables,
                    // so both sets are tinted and empty slots are skipped. mutate gives this row
                    // its own drawable state, so the tint doesn't spread to other uses of the same
                    // drawable.
                    for (Drawable drawable : ObjectArrays.concat(titleItem.getCompoundDrawablesRelative(), titleItem.getCompoundDrawables(),
                            Drawable.class)) {
                        if (drawable != null) {
                            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                } catch (Exception ex) {
                    // There might be no image loaded
                }
            }
        }
    }
}

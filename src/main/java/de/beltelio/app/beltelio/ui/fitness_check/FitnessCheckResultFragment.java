/*
 * Shows the report for a just-finished fitness check. It reuses a report cached on the controller,
 * or else posts the result to the web service and caches the response, so a recreated view doesn't
 * post again. The fragment is retained across configuration changes. The overrides supply the
 * colours, button label and toolbar setup used by the base result fragment, and the button
 * finishes the flow and opens the profile screen.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.View;

import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.profile.ProfileActivity;

import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto;

import retrofit2.Call;

/**
 * The fitness check result fragment.
 */

public class FitnessCheckResultFragment extends BaseFitnessCheckResultFragment<FitnessCheckActivity> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showReport();
    }

    private void showReport() {
        // With no controller or no collected result there is nothing to show or post, so the
        // screen closes.
        if (getController() == null || getController().getFitnessCheckResult() == null) {
            getActivity().finish();
            return;
        }

        if (getController().getFitnessCheckReport() != null) {
            refreshUI(getController().getFitnessCheckReport());
        } else {
            saveResult();
        }
    }

    private void saveResult() {
        sendRequest(new BeltelioCallBuilder<FitnessCheckReportV1Dto>() {

            @Override
            @NonNull
            protected Call<FitnessCheckReportV1Dto> buildCall() {
                return ServiceLocator.getWebService().postFitnessCheck(getController().getFitnessCheckResult());
            }

            @Override
            protected void onResponseSuccess(FitnessCheckReportV1Dto response) {
                // The response may arrive after the fragment was detached. The report is then
                // dropped and no views are touched.
                if (isAdded()) {
                    // Caching the report before refreshing means a later showReport reuses it
                    // instead of posting the result again.
                    getController().setFitnessCheckReport(response);
                    refreshUI(response);
                    super.onResponseSuccess(response);
                }
            }
        });
    }

    @Override
    public int getBaseLineColor() {
        return ContextCompat.getColor(getContext(), R.color.fitness_check_baseline_dark_color);
    }

    @Override
    public int getLineColor() {
        return ContextCompat.getColor(getContext(), R.color.fitness_check_baseline_dark_color);
    }

    @Override
    public int getTextColor() {
        return ContextCompat.getColor(getContext(), R.color.white);
    }

    @Override
    public int getIconColor() {
        // This colour also tints the chart's previous-result dot and goal star.
        return ContextCompat.getColor(getContext(), R.color.white);
    }

    @Override
    public boolean getDarkPreviousBar() {
        return true;
    }

    @Override
    public int getLabelButton() {
        // A string resource id for the bottom button's label, not a colour.
        return R.string.title_profile;
    }

    @Override
    public void configureToolbar(ActionBar actionBar) {
        // The action bar may be absent, in which case there is nothing to configure.
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected boolean getShowLastDate() {
        return false;
    }

    @OnClick(R.id.btn_next)
    void onClickButtonStart() {
        // Open the profile screen
        getActivity().finish();
        // finish only asks for the activity to close, so the controller can still start the
        // profile screen right after it.
        getController().startActivity(ProfileActivity.newIntent());
    }

}

/*
 * Shows the programs list screen, built on the shared ListActivity with ProgramProviderFilter as
 * its filter and ProgramV1Dto as its items. onCreate places a ProgramsHolderFragment, which hosts
 * the program list and the programs filter panel. Tapping a program calls showDetail, which opens
 * ProgramDetailActivity with a shared-element transition and waits for its result. A successful
 * result from that detail screen sends the user on to the dashboard.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.view.View;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.program.ProgramProviderFilter;
import de.beltelio.app.beltelio.ui.base.list.ListActivity;
import de.beltelio.app.beltelio.ui.dashboard.DashboardActivity;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.util.List;

public class ProgramsActivity extends ListActivity<ProgramProviderFilter, ProgramV1Dto> {

    /**
     * Request code passed by showDetail; onActivityResult checks it so results from other launched
     * activities are ignored.
     */
    private static final int START_PROGRAM = 17234;

    public static Intent newIntent() {
        return newIntent(ProgramsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCastOnScreen(true);
        super.onCreate(savedInstanceState);
        // With no window background, the activity layout itself has to paint the whole screen.
        getWindow().setBackgroundDrawable(null);
        showFragment(getSavedFragment(savedInstanceState,ProgramsHolderFragment.class), false);
    }

    @Override
    protected ProgramProviderFilter createFilter(List<? extends DataSource<ProgramV1Dto, ?>> filterData) {
        // A null or empty data list falls back to the default filter. The raw List cast drops the
        // wildcard type so the list fits ProgramProviderFilter's constructor.
        if (filterData != null && !filterData.isEmpty()) {
            return new ProgramProviderFilter((List) filterData);
        }
        return createFilter();
    }

    @Override
    protected ProgramProviderFilter createFilter() {
        return new ProgramProviderFilter();
    }

    /**
     * Passes bitmaps of both program images to the detail screen and pairs three views with their
     * transition names, so those views animate into the detail layout.
     */
    public void showDetail(ProgramV1Dto item, ProgramAdapter.ProgramViewHolder vh) {
        Intent intent = ProgramDetailActivity.newIntent(item,
            getTargetBitmap(vh.imgProgramBackground), getTargetBitmap(vh.imgProgramTitleImage));
        startActivityForResult(intent, START_PROGRAM, ActivityOptionsCompat.makeSceneTransitionAnimation(this,
            new Pair<View, String>(vh.programAccentColor, ViewCompat.getTransitionName(vh.programAccentColor)),
            new Pair<View, String>(vh.imgProgramBackground, ViewCompat.getTransitionName(vh.imgProgramBackground)),
            new Pair<View, String>(vh.imgProgramTitleImage, ViewCompat.getTransitionName(vh.imgProgramTitleImage))).toBundle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for START_PROGRAM opens the dashboard through startActivityAndClearStack;
        // a cancelled detail screen leaves the list showing.
        if (requestCode == START_PROGRAM && resultCode == RESULT_OK) {
            startActivityAndClearStack(DashboardActivity.newIntent());
        }
    }

    @Override
    public int getNavItemId() {
        return R.id.nav_programs;
    }

    @Override
    protected boolean isSearchEnabled() {
        // The programs list offers no search.
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_programs;
    }

    @Override
    protected int getCollapsedTitle() {
        return R.string.title_programs;
    }
}

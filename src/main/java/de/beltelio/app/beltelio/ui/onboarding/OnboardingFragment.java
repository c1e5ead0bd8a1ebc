/*
 * Landing onboarding screen that shows three swipeable title and subtitle pages with a circle
 * indicator, alongside a video run by the hosting OnboardingActivity. The video is prepared when
 * the view is created, resumed in onResume and paused in onPause, and the toolbar is hidden on
 * every resume. The start and login buttons only forward their clicks to the controller.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.CircleViewIndicator;
import de.beltelio.app.beltelio.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OnboardingFragment extends BaseFragment<OnboardingActivity> {

    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.indicator) CircleViewIndicator indicator;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onResume, so the video is always prepared before resumeVideo
        // is first called.
        getController().prepareVideo();
        pager.setAdapter(new OnboardingPageAdapter(getContext()));
        indicator.setViewPager(pager);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_onboarding;
    }

    @Override
    public void onResume() {
        getController().hideToolbar();
        getController().resumeVideo();
        super.onResume();
    }

    @Override
    public void onPause() {
        getController().pauseVideo();
        super.onPause();
    }

    @OnClick(R.id.onboarding_txt_start)
    void onStartClick() {
        getController().startClicked();
    }

    @OnClick(R.id.onboarding_txt_login)
    void onLoginClick() {
        getController().loginClicked();
    }

    /**
     * The string resource ids for one page's title and subtitle.
     */
    private class OnboardingTitle {
        @StringRes
        public final int titleResId;
        @StringRes
        public final int subtitleResId;

        public OnboardingTitle(@StringRes final int titleResId,
                               @StringRes final int subtitleResId) {
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
        }
    }

    public class OnboardingPageAdapter extends PagerAdapter {
        private final Context context;
        private final List<OnboardingTitle> titles;

        /**
         * Fixes the pages to these three entries in this order, so getCount returns 3.
         */
        public OnboardingPageAdapter(final Context context) {
            this.context = context;
            final List<OnboardingTitle> titles = new ArrayList<>();
            titles.add(new OnboardingTitle(R.string.onboarding_title_1, R.string.onboarding_subtitle_1));
            titles.add(new OnboardingTitle(R.string.onboarding_title_2, R.string.onboarding_subtitle_2));
            titles.add(new OnboardingTitle(R.string.onboarding_title_3, R.string.onboarding_subtitle_3));
            this.titles = titles;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is inflated unattached and then added by hand, because a PagerAdapter must
            // add its own page. The returned view also serves as the page's key object.
            final ViewGroup viewTitle = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_onboarding_title, container, false);
            ((TextView) viewTitle.findViewById(R.id.txt_title)).setText(titles.get(position).titleResId);
            ((TextView) viewTitle.findViewById(R.id.txt_subtitle)).setText(titles.get(position).subtitleResId);
            container.addView(viewTitle);
            return viewTitle;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the page view that instantiateItem returned.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // An identity comparison is enough because each page's key object is its own view.
            return view == object;
        }
    }
}

/*
 * Pages a list of programs as cards, one inflated layout per page. Each page is bound into the
 * adapter's own view fields and filled by the static bindProgramCard, which the fragment also uses
 * for its single card. Play and start clicks go to the listener along with the page position. If a
 * page shows the program held in playingVideo, that page starts its preview as soon as it is
 * created.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.util.helper.ColorHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.util.List;
import java.util.Locale;

public class PostLoginProgramAdapter extends PagerAdapter {
    private final List<ProgramV1Dto> programs;
    private final Context context;
    /**
     * This may be null. It is matched against each program by id when a page is created, so the
     * preview keeps playing when its page is rebuilt.
     */
    private final ProgramV1Dto playingVideo;
    /**
     * setClickListener must be called before the pager creates pages, because instantiateItem
     * calls the listener directly when playingVideo matches a page.
     */
    private PostLoginProgramClickListener listener;
    /**
     * These fields are shared by all pages: each instantiateItem rebinds them to the page it just
     * inflated, so afterwards they point only to the most recent page. The click lambdas capture
     * position and surfaceView instead.
     */
    @BindView(R.id.img_title_program) ImageView imgTitleProgram;
    @BindView(R.id.img_program) ImageView imgProgram;
    @BindView(R.id.txt_subtitle) TextView txtSubtitle;
    @BindView(R.id.txt_program_information) TextView txtProgramInformation;
    @BindView(R.id.txt_play) TextView txtPlay;
    @BindView(R.id.btn_start_program) Button btnStartProgram;

    public PostLoginProgramAdapter(final List<ProgramV1Dto> programs, final Context context, final ProgramV1Dto PlayingVideo) {
        this.programs = programs;
        this.context = context;
        this.playingVideo = PlayingVideo;
    }

    public void setClickListener(final PostLoginProgramClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // attachToRoot is false because the page is added to the container explicitly just before
        // it is returned.
        final ViewGroup ll = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_post_login_program, container, false);
        // Turning off padding and child clipping lets the card's children draw outside their
        // bounds.
        ll.setClipToPadding(false);
        ll.setClipChildren(false);
        // The Unbinder returned here is discarded, and each bind overwrites the previous page's
        // field values.
        ButterKnife.bind(this, ll);
        bindProgramCard(programs.get(position), imgProgram, imgTitleProgram, txtProgramInformation, txtSubtitle, txtPlay, context);
        final SurfaceView surfaceView = (SurfaceView) ll.findViewById(R.id.surface_view);

        txtPlay.setOnClickListener(view -> listener.onPlayClicked(position, surfaceView));
        btnStartProgram.setOnClickListener(view -> listener.onStartClicked(position));

        // For example, if playingVideo has id 7 and the program at position 2 also has id 7,
        // creating page 2 immediately calls onPlayClicked(2, surfaceView).
        if ((playingVideo != null) && playingVideo.getId().equals(programs.get(position).getId())) {
            listener.onPlayClicked(position, surfaceView);
        }

        // The returned view is also the key object that isViewFromObject and destroyItem receive.
        container.addView(ll);
        return ll;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        // The object is the page view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return programs.size();
    }

    /**
     * This is static so that any screen whose layout has the same views can fill a card with it.
     * The Glide loads run asynchronously and finish after this method returns.
     */
    public static void bindProgramCard(final ProgramV1Dto program, final ImageView imageView, final ImageView titleImageView, final TextView textView, final TextView subtitle, final TextView textViewPlay, final Context context) {
        final int color = ColorHelper.parseColor(program.getMobileConfig().getBackgroundColor());
        final String imageUrl = ImageHelper.getTitleImageUrl(program.getImageUrl());
        // The picture gets a tint of the program's background color at the 30 percent opacity
        // level, and the information text below uses the same color without that opacity step.
        imageView.setColorFilter(ColorHelper.parseColor(program.getMobileConfig().getBackgroundColor(), ColorHelper.Opacity.THIRTY));

        final ResourceUtil resourceUtil = ResourceUtil.newInstance();
        GlideApp.with(context)
                .asBitmap()
                .load(imageUrl)
                .centerCrop()
                .into(imageView);

        // For example, goal "Strength", level text "Beginner" and 12 weeks give "Strength /
        // Beginner / 12 weeks". The unit word is the plural form for that count.
        textView.setText(String.format(Locale.getDefault(), "%s / %s / %d %s",
                program.getGoal().getName(),
                resourceUtil.getLevelText(program.getLevel()),
                program.getDurationWeeks(),
                context.getResources().getQuantityString(R.plurals.weeks, program.getDurationWeeks())));
        textView.setBackgroundColor(color);

        subtitle.setText(program.getHeadline());

        // The play icon is tinted white and placed to the left of the play text.
        Draw.loadVector(R.drawable.ic_play)
                .direction(DrawableDirection.LEFT)
                .colorRes(R.color.white)
                .into(textViewPlay);

        // The title artwork comes from the same program image URL. fitCenter shows all of it
        // without cropping.
        final String titleImageUrl = ImageHelper.getTitleTextUrl(program.getImageUrl());
        GlideApp.with(context)
                .load(titleImageUrl)
                .fitCenter()
                .into(titleImageView);
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        // Identity comparison works because instantiateItem returns the page view as its key.
        return view == object;
    }

    /**
     * Positions passed to these callbacks are indexes into the adapter's programs list.
     */
    interface PostLoginProgramClickListener {
        void onPlayClicked(int position, SurfaceView surfaceView);

        void onStartClicked(int position);
    }
}

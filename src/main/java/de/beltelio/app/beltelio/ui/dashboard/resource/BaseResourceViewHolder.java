/*
 * Base view holder that renders one resource list entry. bindResource fills in the title, program
 * name and colour, preview image and transition name, then sets the dim filter, footer, status
 * icon, overflow menu and favourite toggle. Subclasses choose the layout and supply the views that
 * receive play and details taps. Several bound views are optional, so each helper returns early
 * when its view is absent. User actions go to the shared ResourceListClickListener together with
 * the position recorded at the last bind.
 */
package de.beltelio.app.beltelio.ui.dashboard.resource;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewCompat;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.ResourceAccessScope;
import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.base.ResourceListClickListener;
import de.beltelio.app.beltelio.ui.dashboard.ResourceInterface;
import de.beltelio.app.beltelio.util.helper.DateHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.helper.screen.MetricsHelper;
import de.beltelio.app.beltelio.util.network.NetworkUtil;
import de.beltelio.app.beltelio.util.resources.WorkoutResourceUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.common.Chronology;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;
import beltelio.rest.dto.v1.resource.NutritionVideoResourceV1Dto;

public abstract class BaseResourceViewHolder<T extends ResourceInterface> extends BaseViewHolder<T> {

    @BindView(R.id.img_video_preview)
    protected ImageView imgVideoPreview;
    @BindView(R.id.txt_program_title)
    protected TextView txtProgramTitle;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.view_filter)
    View viewFilter;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.txt_icon_title)
    TextView txtIconTitle;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.txt_footer)
    protected TextView txtFooter;
    @BindView(R.id.img_favourite)
    protected ImageView imgFavourite;

    /**
     * Copied from the bound ResourceData on each bind; subclasses read it through getProgramColor.
     */
    private int programColor;
    private Boolean isContinuous;

    /**
     * Chosen once per holder, from whether Wi-Fi was available when the holder was created, and
     * passed to ImageHelper to pick the preview image URL.
     */
    private final int density;
    private Context context;
    private ResourceListClickListener listener;
    /**
     * The overflow and favourite handlers read this field at click time, so they report the latest
     * bound position rather than the one from when the listener was set.
     */
    private int position;

    public BaseResourceViewHolder(ViewGroup parent, @LayoutRes int layoutId, ResourceListClickListener listener) {
        super(parent, layoutId);
        context = parent.getContext();
        density = MetricsHelper.getDensity(NetworkUtil.with(context).hasWifi());
        this.listener = listener;
    }

    public void setContinuous(Boolean aContinuous) {
        isContinuous = aContinuous;
    }

    public void setProgramColor(int programColor) {
        this.programColor = programColor;
    }

    protected int getProgramColor() {
        return programColor;
    }

    /**
     * Subclasses call this with the current adapter position; the play and details listeners
     * capture this bind's resourceData, so a recycled holder reports what it now shows.
     */
    protected void bindResource(ResourceInterface resourceInterface, int position) {
        this.position = position;

        ResourceData resourceData = resourceInterface.getResourceData();

        setProgramColor(resourceData.getProgramColor());
        setContinuous(resourceData.isContinuous());

        txtProgramTitle.setText(resourceInterface.getProgramTitle());
        txtProgramTitle.setTextColor(programColor);

        // getResource() is expected to be non-null; the title, image URL, id and favourite flag
        // all come from it.
        txtTitle.setText(resourceData.getResource().getTitle());

        GlideApp.with(context)
                .load(ImageHelper.getResourceImageUrl(resourceData.getResource().getImageUrl(), density))
                .centerCrop()
                .into(imgVideoPreview);

        // A name unique per resource id lets the shared-element transition, whose preview view the
        // details click passes along, find the matching image.
        ViewCompat.setTransitionName(imgVideoPreview, "trans" + resourceData.getResource().getId());

        getPlayView().setOnClickListener(v -> listener.onResourcePlayClicked(resourceData));
        getDetailsView().setOnClickListener(v -> listener.onResourceDetailsClicked(resourceData, imgVideoPreview));

        boolean missedWorkout = isMissedWorkout(resourceInterface);

        // Done or missed items get a darker filter (alpha 0.7) than open ones (0.2).
        if (resourceInterface.getResourceData().isDone() || missedWorkout) {
            viewFilter.setAlpha(0.7f);
        } else {
            viewFilter.setAlpha(0.2f);
        }

        setFooter(resourceInterface.getResourceData());
        setIcon(resourceInterface, missedWorkout);
        setOverflow(resourceData);
        setFavourite(resourceData);
    }

    /**
     * True only for a normal-access workout that is not done and whose time lies in the past. For
     * example, an undone workout with yesterday's time gives PAST and true; an item without a time
     * is never missed.
     */
    private boolean isMissedWorkout(ResourceInterface resourceInterface) {
        if (resourceInterface.getTime() != null) {
            Chronology modifierType = DateHelper.getChronology(resourceInterface.getTime());

            ResourceData resourceData = resourceInterface.getResourceData();

            return resourceData.isWorkout() &&
                    resourceData.getResourceAccessScope().equals(ResourceAccessScope.NORMAL) &&
                    !resourceData.isDone() &&
                    modifierType.equals(Chronology.PAST);
        }

        return false;
    }

    /**
     * Starts from a white play icon at 0.8 alpha with no text. A missed workout turns it the
     * missed colour and adds a short label, and a done workout gets full opacity. LOCKED access
     * shows a lock, and a done workout otherwise shows a check with a repeat label.
     */
    private void setIcon(ResourceInterface resourceInterface, boolean missedWorkout) {
        if (txtIconTitle == null || imgIcon == null) {
            return;
        }

        ResourceData resourceData = resourceInterface.getResourceData();

        @DrawableRes int drawable = R.drawable.ic_play;
        @ColorRes int color = R.color.white;
        String t = "";
        float alpha = 0.8f;

        if (missedWorkout) {
            color = R.color.missed_workout;
            t = context.getString(R.string.missed_workout_short);
        }

        if (resourceData.isWorkout() && resourceData.isDone()) {
            alpha = 1.0f;
        }

        // The lock takes precedence: a locked done workout keeps the lock drawable, has no label
        // and still gets alpha 1.0.
        if (resourceData.getResourceAccessScope().equals(ResourceAccessScope.LOCKED)) {
            drawable = R.drawable.ic_lock_black;
        } else if (resourceData.isWorkout() && resourceData.isDone()) {
            drawable = R.drawable.ic_check;
            t = context.getString(R.string.repeat);
        }

        if (imgIcon != null) {
            Draw.loadVector(drawable)
                    .colorRes(color)
                    .into(imgIcon);

            imgIcon.setAlpha(alpha);
        }

        txtIconTitle.setText(t);
    }

    /**
     * Workouts show the muscle group and whole minutes. Other resources show the first category
     * title, or an empty string when there is none, plus the minutes.
     */
    private void setFooter(ResourceData resourceData) {
        if (txtFooter == null) {
            return;
        }

        Resources res = context.getResources();
        WorkoutResourceUtil util = WorkoutResourceUtil.newInstance();

        if (resourceData.isWorkout()) {
            // Precondition: a workout's resource is a FitnessVideoResourceV1Dto, and a
            // non-workout's is a NutritionVideoResourceV1Dto, otherwise the cast throws
            // ClassCastException.
            FitnessVideoResourceV1Dto resourceV1Dto = (FitnessVideoResourceV1Dto) resourceData.getResource();
            String muscleGroup = util.getMuscleGroupTitle(resourceV1Dto.getMuscleGroup());
            // Integer division truncates: 150 seconds gives "2", and anything under 60 seconds
            // gives "0".
            String duration = String.valueOf(resourceV1Dto.getDurationSeconds().intValue() / 60);

            txtFooter.setText(res.getString(R.string.subtitle_workout_item, muscleGroup, duration));
        } else {
            NutritionVideoResourceV1Dto resourceV1Dto = (NutritionVideoResourceV1Dto) resourceData.getResource();

            String categoryTitle = "";
            if (resourceV1Dto.getCategories() != null && !resourceV1Dto.getCategories().isEmpty()) {
                categoryTitle = resourceV1Dto.getCategories().get(0).getTitle();
            }

            int minutes = resourceV1Dto.getDurationSeconds().intValue() / 60;

            txtFooter.setText(res.getString(R.string.text_and_minutes, categoryTitle, minutes));
        }
    }

    public abstract View getPlayView();

    public abstract View getDetailsView();

    /**
     * Hidden when the listener asks for it, when the account is not premium, or when the resource
     * is done; otherwise a tap opens the popup for this data.
     */
    private void setOverflow(ResourceData resourceData) {
        if (btnMore == null) {
            return;
        }

        if (listener.hideMenu() || !ServiceLocator.getAccountManager().isPremium() || resourceData.isDone()) {
            btnMore.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
            btnMore.setOnClickListener(v -> showPopupMenu(v, resourceData));
        }
    }

    /**
     * Inflates the continuous or normal menu according to the data's flag. Replace, and move one
     * or two days later, forward the stored position; any other item is consumed without action.
     */
    private void showPopupMenu(View v, ResourceData resourceData) {
        PopupMenu popup = new PopupMenu(v.getContext(), v);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(resourceData.isContinuous()
                ? R.menu.menu_workout_overflow_continuous
                : R.menu.menu_workout_overflow, popup.getMenu());

        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_timeline_replace:
                    listener.onReplaceWorkoutClicked(position, resourceData);
                    break;
                case R.id.menu_timeline_1_day_later:
                    listener.onMoveWorkoutClicked(position, resourceData, 1);
                    break;
                case R.id.menu_timeline_2_day_later:
                    listener.onMoveWorkoutClicked(position, resourceData, 2);
                    break;
            }
            return true;
        });

        popup.show();
    }

    /**
     * Shows a filled heart in the primary colour for favourites and an outlined dark one
     * otherwise.
     */
    private void setFavourite(ResourceData resourceData) {
        if (imgFavourite == null) {
            return;
        }

        if (resourceData.getResource().getFavorite()) {
            Draw.loadVector(R.drawable.ic_favorite)
                    .colorRes(R.color.workout_primary)
                    .into(imgFavourite);
        } else {
            Draw.loadVector(R.drawable.ic_favorite_border)
                    .colorRes(R.color.darkText)
                    .into(imgFavourite);
        }

        imgFavourite.setOnClickListener(v -> {
            // Only fitness videos forward the tap; for other resource types the click does
            // nothing.
            if (resourceData.getResource() instanceof FitnessVideoResourceV1Dto) {
                listener.onFavoriteClicked(position, (FitnessVideoResourceV1Dto) resourceData.getResource());
            }
        });
    }
}

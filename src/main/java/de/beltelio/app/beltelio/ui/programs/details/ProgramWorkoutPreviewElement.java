/*
 * Shows one row of the favorites list: the video's title with a heart drawn at its right edge,
 * colored from the video's favorite flag. A tap on that heart is passed, together with this
 * holder, to the ProgramWorkoutClickListener so that the listener can repaint the row through
 * toggleFavorite.
 */
package de.beltelio.app.beltelio.ui.programs.details;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

public class ProgramWorkoutPreviewElement extends BaseViewHolder<FitnessVideoResourceV1Dto> {

    @BindView(R.id.workout_name)
    TextView workoutName;

    private FitnessVideoResourceV1Dto resource;
    /**
     * Set only by the three-argument constructor, which is the one the adapter uses.
     */
    private ProgramWorkoutClickListener clickListener;
    /**
     * Field initializers run after the super constructor, so itemView is already set here.
     */
    protected final Resources resources = itemView.getContext().getResources();
    protected final ResourceUtil resourceUtil = ResourceUtil.newInstance();

    public ProgramWorkoutPreviewElement(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    public ProgramWorkoutPreviewElement(ViewGroup parent, RequestManager glideRequestManager, ProgramWorkoutClickListener clickListener) {
        this(parent, R.layout.item_program_workout_related);
        this.clickListener = clickListener;
    }

    @Override
    public void bindData(FitnessVideoResourceV1Dto resource, int position) {
        this.resource = resource;
        // Paints the heart from the new resource's flag, because a recycled holder still shows the
        // icon of its previous row.
        toggleFavorite();
        workoutName.setText(resource.getTitle());
        workoutName.setClickable(true);
        workoutName.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only a release at or beyond the right edge minus the total right padding, where
                // the heart drawable sits, counts as a heart tap.
                if (event.getRawX() >= (workoutName.getRight() - workoutName.getTotalPaddingRight())) {
                    clickListener.onClicked(resource, this);
                }
            }
            // Returns true for every event, so the title consumes all touches, not only taps on
            // the heart.
            return true;
        });
    }

    /**
     * Despite the name, this flips nothing; it repaints the icon from the current flag, so callers
     * change the flag first.
     */
    public void toggleFavorite() {
        Draw.loadVector(R.drawable.ic_favorite)
                .colorRes(resource.getFavorite() ? R.color.workout_primary : R.color.heart_light)
                .direction(DrawableDirection.RIGHT)
                .into(workoutName);
    }
}

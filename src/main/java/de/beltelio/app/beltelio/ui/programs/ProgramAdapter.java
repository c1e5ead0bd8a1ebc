/*
 * Turns a list of programs into cards and routes their clicks to one optional listener. Each
 * holder finds its views and sets its click handler once, in the constructor. On every bind it
 * records the position, sets the accent colour, loads both images with Glide and names the three
 * views for the shared-element transition. A click reads the program at the recorded position and
 * calls either onActiveProgramClicked or onProgramClicked.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseListAdapter;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.util.helper.ColorHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.util.List;

/**
 * The program cards of the program list. A click reports the card's position and holder, which
 * carries the views that the detail screen's transition starts from.
 */
public class ProgramAdapter extends BaseListAdapter<ProgramV1Dto> {

    /**
     * Used for every Glide request the holders make.
     */
    private final Context context;
    private ProgramClickListener onProgramClickListener;

    public ProgramAdapter(List<ProgramV1Dto> data, Context context) {
        super(data);
        this.context = context;
    }

    public void setOnProgramClickListener(ProgramClickListener onProgramClickListener) {
        this.onProgramClickListener = onProgramClickListener;
    }

    @Override
    protected BaseViewHolder<ProgramV1Dto> createViewHolder(ViewGroup vg) {
        return new ProgramViewHolder(vg);
    }

    public interface ProgramClickListener {
        void onProgramClicked(int position, BaseViewHolder<?> viewHolder);

        void onActiveProgramClicked();
    }

    public class ProgramViewHolder extends BaseViewHolder<ProgramV1Dto> {
        public final ImageView imgProgramBackground;
        public final ImageView imgProgramTitleImage;
        public final View programAccentColor;
        /**
         * The click handler is made once per holder, so it reads this field, which bindData
         * updates, to find the program the holder shows now.
         */
        private int position;

        ProgramViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_program);
            imgProgramBackground = itemView.findViewById(R.id.imgProgramBackground);
            imgProgramTitleImage = itemView.findViewById(R.id.imgTitle);
            programAccentColor = itemView.findViewById(R.id.layoutProgramAccentColor);
            itemView.setOnClickListener(v -> {
                // While no listener is set, clicks are ignored.
                if (onProgramClickListener == null) {
                    return;
                }
                // Running programs open the training rather than the detail screen.
                if (Boolean.TRUE.equals(data.get(position).getRunning())) {
                    onProgramClickListener.onActiveProgramClicked();
                } else {
                    // A null running flag also lands here, since Boolean.TRUE.equals is false for
                    // null. The holder goes along so the caller can reach its public views.
                    onProgramClickListener.onProgramClicked(position, this);
                }
            });
        }

        @Override
        public void bindData(ProgramV1Dto program, int position) {
            this.position = position;
            // The colour is set only when both the mobile config and its background colour exist.
            // Otherwise the background is cleared, so a recycled holder does not keep an earlier
            // program's colour.
            if (program.getMobileConfig() != null && program.getMobileConfig().getBackgroundColor() != null) {
                programAccentColor.setBackgroundColor(ColorHelper.parseColor(program.getMobileConfig().getBackgroundColor()));
            } else {
                programAccentColor.setBackground(null);
            }
            // Both images come from the one image URL through ImageHelper; the background is
            // cropped to fill its view, and the title image is scaled to fit inside its view.
            Glide.with(context).load(ImageHelper.getTitleImageUrl(program.getImageUrl())).centerCrop().into(imgProgramBackground);
            Glide.with(context).load(ImageHelper.getTitleTextUrl(program.getImageUrl())).fitCenter().into(imgProgramTitleImage);
            // The detail screen's views carry the same names, so the transition pairs them.
            ViewCompat.setTransitionName(imgProgramBackground, "transitionBackground" + program.getId());
            // The program id keeps each card's names distinct in the list: for program 42 the
            // names are transitionBackground42, transitionTitleImage42 and transitionColor42.
            ViewCompat.setTransitionName(imgProgramTitleImage, "transitionTitleImage" + program.getId());
            ViewCompat.setTransitionName(programAccentColor, "transitionColor" + program.getId());
        }
    }
}

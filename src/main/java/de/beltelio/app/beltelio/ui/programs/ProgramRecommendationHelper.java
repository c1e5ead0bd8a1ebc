/*
 * Fills the recommendation screen from a ProgramV1Dto read out of a Bundle: background color,
 * blurred and tinted image, title, subtitle, an optional goal/level/weeks line and the continue
 * button label. All of this runs once in the constructor, which needs the inflated view and
 * arguments holding a program. Clicks on close, all-programs and continue go straight to the
 * listener. The program with the goals id gets its own title, subtitle fallback and button label,
 * and its image is not tinted.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.util.glide.BlurTransformationFixed;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.util.Locale;

public class ProgramRecommendationHelper {

    static final String ARGS_PROGRAM = "args_program";

    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.btn_all_programs)
    Button btnAllPrograms;
    @BindView(R.id.layout_main)
    FrameLayout layoutMain;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_subtitle)
    TextView txtSubtitle;
    @BindView(R.id.txt_info_program)
    TextView txtInfoProgram;

    private final Context context;

    private final ProgramRecommendationListener listener;
    /**
     * Read once from the arguments; the constructor uses it without a null check, so the arguments
     * must contain a program under ARGS_PROGRAM.
     */
    private final ProgramV1Dto program;

    public ProgramRecommendationHelper(final View view,
                                       final Bundle arguments,
                                       final boolean isPremium,
                                       final ProgramRecommendationListener listener) {

        this.context = view.getContext();
        this.listener = listener;

        // Views and click handlers must be bound here, before any view field below is touched.
        ButterKnife.bind(this, view);

        this.program = (ProgramV1Dto) arguments.getSerializable(ARGS_PROGRAM);

        final int programColor = getProgramColor(program);
        layoutMain.setBackgroundColor(programColor);

        if (imgBackground != null) {
            final String url = ImageHelper.getTitleImageUrl(program.getImageUrl());
            // Glide blurs the loaded image first and then center-crops it into the view.
            GlideApp.with(context)
                    .load(url)
                    .transforms(
                            new BlurTransformationFixed(context, 30),
                            new CenterCrop())
                    .into(imgBackground);

            if (!program.getId().equals(ProgramEnum.MEINE_ZIELE.getProgramId())) {
                // Tint image with the program color
                imgBackground.setColorFilter(new PorterDuffColorFilter(ColorUtils.setAlphaComponent(programColor, 200), PorterDuff.Mode.MULTIPLY));
            }
        }

        // set button texts
        if (!program.getExpress() && !isPremium) {
            btnContinue.setText(R.string.show_premium);
        } else if (program.getId().equals(ProgramEnum.MEINE_ZIELE.getProgramId())) {
            btnContinue.setText(R.string.mix_my_own_program);
        } else {
            btnContinue.setText(R.string.start_now);
        }

        btnAllPrograms.requestFocus();

        // set text
        if (!TextUtils.isEmpty(program.getRecommendationMessage())) {
            txtSubtitle.setText(program.getRecommendationMessage());
        } else if (program.getId().equals(ProgramEnum.MEINE_ZIELE.getProgramId())) {
            txtSubtitle.setText(R.string.recommended_text_for_my_goals);
        }

        // State For My-Goals
        if (program.getId().equals(ProgramEnum.MEINE_ZIELE.getProgramId()) && program.getNiw()) {
            txtTitle.setText(R.string.title_for_my_goals);
        } else {
            // General State
            txtTitle.setText(program.getTitle());
        }

        // Show infos of normal programs
        if (program.getContinuous() != null && !program.getContinuous()) {
            showProgramInformation(program);
        }
    }

    /**
     * Bind the header with program information (goal | level | weeks)
     */
    protected void showProgramInformation(final ProgramV1Dto program) {
        final ResourceUtil resourceUtil = ResourceUtil.newInstance();

        txtInfoProgram.setVisibility(View.VISIBLE);
        txtInfoProgram.setText(String.format(Locale.getDefault(),
                "%s | %s | %d %s",
                program.getGoal().getName(),
                resourceUtil.getLevelText(program.getLevel()),
                program.getDurationWeeks(),
                context.getResources().getQuantityString(R.plurals.weeks, program.getDurationWeeks())));
    }

    public ProgramV1Dto getProgram() {
        return program;
    }

    private int getProgramColor(final ProgramV1Dto program) {
        if (program != null && program.getMobileConfig() != null && program.getMobileConfig().getBackgroundColor() != null) {
            // The configured color has no leading '#', so one is added before parsing, e.g.
            // "FF5722" becomes "#FF5722"; Color.parseColor throws on a format it does not accept.
            return Color.parseColor("#" + program.getMobileConfig().getBackgroundColor());
        }
        return ContextCompat.getColor(context, R.color.primary);
    }

    @Optional
    @OnClick(R.id.layout_close)
    void onCloseClick() {
        listener.onCloseClick();
    }

    @OnClick(R.id.btn_all_programs)
    void onAllProgramsClick() {
        listener.onAllProgramsClick();
    }

    @OnClick(R.id.btn_continue)
    void onContinueClick() {
        listener.onContinueClick();
    }
}

/*
 * Draws a small progress chart of up to three markers (the previous result, today's result and the
 * next goal) at heights taken from fitness check scores, joined by a solid line from previous to
 * today and a dashed line from today to the goal. The constructor turns report scores into
 * inverted vertical positions and, through preparePointsAndLegends, picks the marker drawables and
 * matching legend entries. onSizeChanged turns those positions into icon bounds using limitLineY,
 * so setLimitLineY must be called before the view gets its size. onDraw then joins the bound
 * centres and paints the icons on top.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;
import android.view.View;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.common.FitnessCheckScore;
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto;

import java.util.ArrayList;
import java.util.List;

/**
 * The fitness check result chart view.
 */

public class FitnessCheckResultChartView extends View {

    /**
     * Colours come from the hosting fragment: lineColor for both connecting lines, iconColor for
     * the previous marker and the goal star.
     */
    private int lineColor;
    private int iconColor;

    private Drawable past;
    private Drawable current;
    private Drawable next;

    /**
     * Positions in bands from the top line: 0 is the top limit line and 3 is the bottom one,
     * because each normalized score is subtracted from 4.
     */
    private float prevScore = 0f;
    private float currentScore = 0f;
    private float nextScore = 0f;

    private int marginChart;
    private int iconSize;
    private int iconSizeSmall;
    /**
     * Distance from the view's top edge, and from its bottom edge, to the limit lines; the default
     * of 0 puts the lines at the view edges.
     */
    private int limitLineY = 0;

    private List<Legend> legends;

    public FitnessCheckResultChartView(BaseFitnessCheckResultFragment fragment, FitnessCheckReportV1Dto report) {
        super(fragment.getContext());

        this.next = null;
        this.lineColor = fragment.getLineColor();
        this.iconColor = fragment.getIconColor();
        marginChart = getResources().getDimensionPixelSize(R.dimen.fitness_check_margin_chart);
        iconSize = getResources().getDimensionPixelSize(R.dimen.fitness_check_icon_size);
        iconSizeSmall = getResources().getDimensionPixelSize(R.dimen.fitness_check_icon_size_small);

        if (report.getPrevious() != null) {
            prevScore = 4 - normalizeScore(report.getPrevious().getScore());
        }
        if (report.getTarget() != null) {
            currentScore = normalizeScore(report.getTarget().getScore());
            // The goal is the next whole level above today's score, capped at 4. Example: target
            // score 2.0 normalizes to 2.5, so the goal is floor(2.5) + 1 = 3; after inversion
            // current is 1.5 and next is 1.0.
            nextScore = currentScore < 4 ? (float) (Math.floor(currentScore) + 1) : 4;
            currentScore = 4 - currentScore;
            nextScore = 4 - nextScore;
        }

        preparePointsAndLegends(report);
    }

    public FitnessCheckResultChartView(Context context) {
        super(context);
    }

    /**
     * Chooses marker drawables by two conditions, whether a previous result exists and whether
     * today is expert level, and builds one legend entry per marker shown. An expert result draws
     * today as a primary-coloured star and has no goal marker; otherwise today is a
     * primary-coloured dot and the goal is a star in iconColor. Every branch sets current. The
     * legend icons are separate drawable instances, so the bounds set later on the chart markers
     * don't affect them.
     */
    private void preparePointsAndLegends(FitnessCheckReportV1Dto report) {
        // A missing target result counts as not reaching the expert level.
        boolean expertLevel = report.getTarget() != null
                && report.getTarget().getQualitativeScore().equals(FitnessCheckScore.EXPERT);

        int primaryColor = ContextCompat.getColor(getContext(), R.color.primary);

        legends = new ArrayList<>();

        if (report.getPrevious() == null && expertLevel) {
            current = Draw.loadVector(R.drawable.ic_star).color(primaryColor).porterDuffMode(PorterDuff.Mode.SRC_ATOP).render();
            legends.add(Legend.builder().withIcon(Draw.loadVector(R.drawable.ic_star).render()).withText(getResources().getString(R.string.fitness_check_today)).withColor(primaryColor).build());
        } else if (report.getPrevious() != null && expertLevel) {
            past = new ShapeDrawable(new OvalShape());
            past.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            current = Draw.loadVector(R.drawable.ic_star).color(primaryColor).porterDuffMode(PorterDuff.Mode.SRC_ATOP).render();
            legends.add(Legend.builder().withIcon(new ShapeDrawable(new OvalShape())).withText(getResources().getString(R.string.fitness_check_previous_result)).withColor(iconColor).build());
            legends.add(Legend.builder().withIcon(Draw.loadVector(R.drawable.ic_star).render()).withText(getResources().getString(R.string.fitness_check_today)).withColor(primaryColor).build());
        } else if (report.getPrevious() == null && !expertLevel) {
            current = new ShapeDrawable(new OvalShape());
            current.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
            next = Draw.loadVector(R.drawable.ic_star).color(iconColor).porterDuffMode(PorterDuff.Mode.SRC_ATOP).render();
            legends.add(Legend.builder().withIcon(new ShapeDrawable(new OvalShape())).withText(getResources().getString(R.string.fitness_check_today)).withColor(primaryColor).build());
            legends.add(Legend.builder().withIcon(Draw.loadVector(R.drawable.ic_star).render()).withText(getResources().getString(R.string.fitness_check_your_goal)).withColor(iconColor).build());
        } else {
            past = new ShapeDrawable(new OvalShape());
            past.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            current = new ShapeDrawable(new OvalShape());
            current.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
            next = Draw.loadVector(R.drawable.ic_star).color(iconColor).porterDuffMode(PorterDuff.Mode.SRC_ATOP).render();
            legends.add(Legend.builder().withIcon(new ShapeDrawable(new OvalShape())).withText(getResources().getString(R.string.fitness_check_previous_result)).withColor(iconColor).build());
            legends.add(Legend.builder().withIcon(new ShapeDrawable(new OvalShape())).withText(getResources().getString(R.string.fitness_check_today)).withColor(primaryColor).build());
            legends.add(Legend.builder().withIcon(Draw.loadVector(R.drawable.ic_star).render()).withText(getResources().getString(R.string.fitness_check_your_goal)).withColor(iconColor).build());
        }
    }

    public List<Legend> getLegends() {
        return legends;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Horizontal centre of the area inside the side margins; the past marker sits at the left
        // margin and the goal sits right of centre.
        int xc = marginChart + (w - (2 * marginChart)) / 2;

        int x0 = xc - iconSize / 2;
        // Starts the goal icon half the inner width right of the current icon, less half an icon.
        int x2 = x0 + (xc - marginChart) - iconSize / 2;

        // Offsets by half an icon so that an icon at position 0 is centred on the top limit line;
        // the past marker uses the small icon size.
        int marginTop = limitLineY - iconSizeSmall / 2;
        int marginBottom = limitLineY - iconSize / 2;
        // The space between the two limit lines is split into three bands. Example: h = 400 and
        // limitLineY = 50 give areaH = 100.
        int areaH = (h - (2 * limitLineY)) / 3;

        // Adds whole bands plus the fraction of one band, so position p lands about p * areaH
        // below the top line. Example: currentScore 1.5 with areaH 100 gives marginBottom + 100 +
        // 50.
        int y0 = marginTop + ((int) prevScore * areaH + (int) (areaH * (prevScore - (int) prevScore)));
        int y1 = marginBottom + ((int) currentScore * areaH + (int) (areaH * (currentScore - (int) currentScore)));
        int y2 = marginBottom + ((int) nextScore * areaH + (int) (areaH * (nextScore - (int) nextScore)));

        if (past != null) {
            past.setBounds(marginChart, y0,
                    marginChart + (iconSizeSmall), y0 + (iconSizeSmall));
        }

        current.setBounds(x0, y1, x0 + (iconSize), y1 + (iconSize));

        if (next != null) {
            next.setBounds(x2, y2, x2 + (iconSize), y2 + (iconSize));
        }
    }

    /**
     * Only draws; bounds must already have been set by onSizeChanged. The lines are painted first
     * so that the icons cover their ends.
     */
    @Override
    public void onDraw(Canvas canvas) {
            if (past != null) {
                canvas.drawPath(createPath(past.getBounds().centerX(), past.getBounds().centerY(),
                        current.getBounds().centerX(), current.getBounds().centerY()), createPaint(false));
            }
            if (next != null) {
                canvas.drawPath(createPath(current.getBounds().centerX(), current.getBounds().centerY(),
                        next.getBounds().centerX(), next.getBounds().centerY()), createPaint(true));
            }

            if (past != null) {
                past.draw(canvas);
            }
            current.draw(canvas);
            if (next != null) {
                next.draw(canvas);
            }

    }

    private Path createPath(int p0x, int p0y, int p1x, int p1y) {
        Path path = new Path();
        path.moveTo(p0x, p0y);
        path.lineTo(p1x, p1y);
        return path;
    }

    /**
     * A new Paint is built for each line. The future line gets a dash of 2 px on and 10 px off,
     * and with round caps it reads as a dotted line.
     */
    private Paint createPaint(boolean isFuture) {
        Paint p = new Paint();
        p.setColor(lineColor);
        p.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.fitness_check_chart_line_width));
        p.setAntiAlias(true);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStyle(Paint.Style.STROKE);
        if (isFuture) {
            p.setPathEffect(new DashPathEffect(new float[] { 2, 10 }, 5));
        }
        return p;
    }

    /**
     * Takes effect only at the next onSizeChanged, because the bounds are computed there.
     */
    public void setLimitLineY(int y) {
        this.limitLineY = y;
    }

    /**
     * Maps a raw score onto a 1 to 4 scale. Below 1.5 it stretches linearly (1.0 gives 1, 1.25
     * gives 1.5). From 1.5 up to 3.5 it shifts up by half (2.0 gives 2.5). 3.5 and above give 4.
     * The pieces meet at 1.5, which gives 2.
     */
    private float normalizeScore(float score) {
        if (score < 1.5) {
            return 1 + ((score - 1) / 0.5f);
        } else if (score >= 1.5 && score < 3.5) {
            return score + 0.5f;
        }
        return 4;
    }
}

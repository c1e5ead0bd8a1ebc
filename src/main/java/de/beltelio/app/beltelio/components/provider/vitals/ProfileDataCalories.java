/*
 * Builds the calories card. setData stores this week's calorie count and a goal together. The card
 * shows the weekly count with a fixed current-week subtitle and the shared unlock text. It
 * inherits the per-day list from ProfileDataPaged, but its display overrides read only the two
 * totals.
 */
package de.beltelio.app.beltelio.components.provider.vitals;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import de.beltelio.app.beltelio.R;

import beltelio.rest.dto.v1.userresource.CalorieCountPerDayV1Dto;

public class ProfileDataCalories extends ProfileDataPaged<CalorieCountPerDayV1Dto> {
    private long currentWeekCalories;
    private long goalCalories;

    public ProfileDataCalories() {
        super(ProfileDataType.Calories);
    }

    public void setData(long currentWeekCalories, long goalCalories) {
        this.currentWeekCalories = currentWeekCalories;
        this.goalCalories = goalCalories;
    }

    public int getCardColor(Context context) {
        return ContextCompat.getColor(context, R.color.caloriesColor);
    }

    public String getTitle(Context context) {
        return context.getString(R.string.calories);
    }

    public String getValueText(Context context) {
        // The count is printed as a plain integer without grouping, so 12500 shows as "12500".
        // Before setData is called, both totals are 0.
        return String.valueOf(currentWeekCalories);
    }

    public String getSubText(Context context) {
        return context.getString(R.string.current_week);
    }

    public long getCurrentWeekCalories() {
        return currentWeekCalories;
    }

    public long getGoalCalories() {
        return goalCalories;
    }

    public String getUnlockText(Context context) {
        return context.getString(R.string.unlock_vital_card);
    }

    public String getDataMissingText(Context context) {
        return "";
    }
}

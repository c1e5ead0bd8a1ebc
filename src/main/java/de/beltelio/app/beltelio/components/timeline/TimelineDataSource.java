/*
 * Tracks two date ranges for a plan timeline: planRange, the span covered by the plans, and
 * loadedRange, the span already fetched. getNextDateRange derives the next window to request in
 * either direction, getCallForDateRange builds that request, and onPlanLoaded stores the results
 * and widens loadedRange. isOnStartDate and isOnEndDate report when loading has reached the plan
 * bounds, and updatePlanDate pins a missing plan bound so that those checks can end. Dates are
 * epoch milliseconds held as nullable Longs, and both ranges travel through a Parcel.
 */
package de.beltelio.app.beltelio.components.timeline;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;


import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.plan.PlanManager;
import de.beltelio.app.beltelio.components.provider.LoadDirectionEnum;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.dashboard.resource.PlanDayResourceData;
import de.beltelio.app.beltelio.util.helper.DateHelper;

import beltelio.rest.dto.v1.plan.PlanV1Dto;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;

public class TimelineDataSource implements Parcelable, Cloneable {

    @Override
    public TimelineDataSource clone() {
        TimelineDataSource clone = null;
        try {
            clone = (TimelineDataSource) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return clone;
    }

    /**
     * As an inner (non-static) class, each DateRange keeps a reference to its enclosing
     * TimelineDataSource; either bound may be null, which the checks below treat as unset.
     */
    public class DateRange {

        Long startDate = null;
        Long endDate = null;

        public DateRange(){}

        public DateRange(Long startDate, Long endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        public Long getStartDate() {
            return startDate;
        }

        public void setStartDate(Long startDate) {
            this.startDate = startDate;
        }

        public Long getEndDate() {
            return endDate;
        }

        public void setEndDate(Long endDate) {
            this.endDate = endDate;
        }
    }


    private DateRange planRange;
    private DateRange loadedRange;

    /**
     * planRange is filled from PlanManager's stored plans before loadedRange is chosen, because
     * the scroll-to-beginning case reads planRange's start date.
     */
    TimelineDataSource(PlanDayResourceData planDayResourceData) {
        PlanManager planManager = ServiceLocator.getPlanManager();
        planRange = new DateRange();
        List<PlanV1Dto> planV1Dtos = planManager.getPlans();
        setPlansRange(planV1Dtos);
        if (planDayResourceData.isScrollToTheBeginning()) {
            // Start one day before the earliest plan start
            Long defaultLoadedPlanDayStartDate = DateHelper.getDatePlusDays(planRange.getStartDate(), -1, true).getTime();
            // Start and end are equal, so the first forward load begins the day after this date.
            loadedRange = new DateRange(defaultLoadedPlanDayStartDate, defaultLoadedPlanDayStartDate);
        } else {
            loadedRange = new DateRange(planDayResourceData.getLoadStartDate(), planDayResourceData.getLoadEndDate());
        }
    }

    /**
     * Works in UTC. For PREVIOUS with loaded start S and dayCnt 7, the window runs from S minus 7
     * days to S minus one day. For NEXT with loaded end E, it runs from E plus one day to E plus
     * dayCnt days, or from now to now plus dayCnt days if E is null. PREVIOUS needs a non-null
     * loaded start, because that start is unboxed.
     */
    DateRange getNextDateRange(LoadDirectionEnum direction, int dayCnt) {
        DateRange nextDateRange = null;
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        if (direction.equals(LoadDirectionEnum.PREVIOUS)) {
            cal.setTimeInMillis(loadedRange.getStartDate());
            cal.add(Calendar.DATE, -dayCnt);
            Long dateRangeStart = cal.getTimeInMillis();
            // In UTC, Calendar day steps and DAY_IN_MILLIS agree, since UTC has no daylight-saving
            // shifts.
            Long dateRangeEnd = loadedRange.getStartDate() - DateUtils.DAY_IN_MILLIS;  // the day before the current one
            nextDateRange = new DateRange(dateRangeStart, dateRangeEnd);
        } else {
            if (loadedRange.getEndDate() != null) {
                cal.setTimeInMillis(loadedRange.getEndDate());
            }
            // The start is taken before cal.add runs, so cal still holds the old end or the
            // current time at this point.
            Long dateRangeStart = loadedRange.getEndDate() != null ? loadedRange.getEndDate() + DateUtils.DAY_IN_MILLIS : cal.getTimeInMillis();
            cal.add(Calendar.DATE, dayCnt);
            Long dateRangeEnd = cal.getTimeInMillis();
            nextDateRange = new DateRange(dateRangeStart, dateRangeEnd);
        }

        return nextDateRange;
    }

    public Call<Page<PlanV1Dto>> getCallForDateRange(DateRange dateRange) {
        // Both bounds are passed straight from the DateRange, together with the fixed "schedule"
        // and false arguments.
        return ServiceLocator.getWebService()
            .getLatestPlanByDate("schedule", false, dateRange.getStartDate(), dateRange.getEndDate());
    }

    public boolean isOnEndDate() {
        // Returns false while either end date is unset, so forward loading is only reported as
        // done once the plan end is known and reached.
        return loadedRange.getEndDate() == null || planRange.getEndDate() == null ? false : loadedRange.getEndDate() >= planRange.getEndDate();
    }

    public boolean isOnStartDate() {
        // Returns false while either start date is unset.
        return loadedRange.getStartDate() == null || planRange.getStartDate() == null ? false : loadedRange.getStartDate() <= planRange.getStartDate();
    }

    void onPlanLoaded(List<PlanV1Dto> planV1Dtos, DateRange loadedRange) {
        // The plans are stored first, and then setPlansRange fills any plan bound that is still
        // missing.
        ServiceLocator.getPlanManager().updateStoredPlans(planV1Dtos);

        setPlansRange(planV1Dtos);

        // The parameter shadows the field, hence the this. prefix. Merging only ever widens the
        // range: with a loaded range of 10 to 20 and a fetched range of 3 to 9, the result is 3 to
        // 20.
        if (this.loadedRange.getStartDate() == null || loadedRange.getStartDate() < this.loadedRange.getStartDate()) {
            this.loadedRange.setStartDate(loadedRange.getStartDate());
        }
        if (this.loadedRange.getEndDate() == null || loadedRange.getEndDate() > this.loadedRange.getEndDate()) {
            this.loadedRange.setEndDate(loadedRange.getEndDate());
        }
    }

    public void updatePlanDate(LoadDirectionEnum direction) {
        // When the plans give no bound in this direction, it is pinned to the loaded edge, so the
        // matching isOnStartDate or isOnEndDate returns true from then on.
        if (direction.equals(LoadDirectionEnum.PREVIOUS) && (planRange.getStartDate() == null)) {
            planRange.setStartDate(loadedRange.getStartDate());
        } else if (direction.equals(LoadDirectionEnum.NEXT) && (planRange.getEndDate() == null)) {
            planRange.setEndDate(loadedRange.getEndDate());
        }
    }

    protected void reset() {
        // Only loadedRange is cleared, so planRange keeps its bounds, and the next NEXT window
        // starts from the current time.
        this.loadedRange = new DateRange();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the four dates may be null; the parcel keeps four longs, and 0 stands for null.
        dest.writeLong(planRange.getStartDate() != null ? planRange.getStartDate() : 0L);
        dest.writeLong(planRange.getEndDate() != null ? planRange.getEndDate() : 0L);
        dest.writeLong(loadedRange.getStartDate() != null ? loadedRange.getStartDate() : 0L);
        dest.writeLong(loadedRange.getEndDate() != null ? loadedRange.getEndDate() : 0L);
    }

    private static Long readDate(Parcel in) {
        long date = in.readLong();
        // Because 0 is read back as null, a stored date of exactly 0 ms is also restored as null.
        return date != 0L ? date : null;
    }

    /**
     * Reads in the same order as writeToParcel. A bound written as 0 is restored as null.
     */
    private TimelineDataSource(Parcel in) {
        Long planRangeStart = readDate(in);
        Long planRangeEnd = readDate(in);
        Long loadedRangeStart = readDate(in);
        Long loadedRangeEnd = readDate(in);
        planRange = new DateRange(planRangeStart, planRangeEnd);
        loadedRange = new DateRange(loadedRangeStart, loadedRangeEnd);
    }

    public static final Creator<TimelineDataSource> CREATOR = new Creator<TimelineDataSource>() {
        @Override
        public TimelineDataSource createFromParcel(Parcel in) {
            return new TimelineDataSource(in);
        }

        @Override
        public TimelineDataSource[] newArray(int size) {
            return new TimelineDataSource[size];
        }
    };

    /**
     * Finds the earliest start and the latest non-null scheduled finish across the plans. A
     * planRange bound is set only while it is still null, so later calls never move it; a null or
     * empty list changes nothing. For example, plans starting at 5 and 2 and finishing at null and
     * 9 give a start of 2 and an end of 9.
     */
    public void setPlansRange(List<PlanV1Dto> planV1Dtos) {
        Long initialPlanMinStart = null;
        Long initialPlanMaxEnd = null;
        if (planV1Dtos == null) {
            return;
        }
        for (PlanV1Dto planV1Dto : planV1Dtos) {
            if (initialPlanMinStart == null || planV1Dto.getStartDate() < initialPlanMinStart) {
                initialPlanMinStart = planV1Dto.getStartDate();
            }
            if (planV1Dto.getScheduledFinishDate() != null && (initialPlanMaxEnd == null || planV1Dto.getScheduledFinishDate() > initialPlanMaxEnd)) {
                initialPlanMaxEnd = planV1Dto.getScheduledFinishDate();
            }
        }

        if (planRange.getStartDate() == null && initialPlanMinStart != null) {
            planRange.setStartDate(initialPlanMinStart);
        }
        if (planRange.getEndDate() == null && initialPlanMaxEnd != null) {
            planRange.setEndDate(initialPlanMaxEnd);
        }
    }
}

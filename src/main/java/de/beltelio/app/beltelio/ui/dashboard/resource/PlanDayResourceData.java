/*
 * Turns a list of plan DTOs into per-day groups of fitness video resources sorted by date, and
 * answers the dashboard's queries over those groups. The constructor runs prepareData once, unless
 * scrollToTheBeginning is set, in which case the day list stays empty and every flag stays false.
 * While building the list, prepareData also counts finished and missed free workouts. For freemium
 * or guest accounts, the constructor then turns those counts into the active, inactive and
 * finished-all flags. The getters walk the date-sorted day list: getVeryNextWorkouts takes the
 * earliest upcoming time, getUpcomingWorkouts lists what follows it, and getPastResources stops at
 * the first day that is not past.
 */
package de.beltelio.app.beltelio.ui.dashboard.resource;

import de.beltelio.app.beltelio.components.ResourceAccessScope;
import de.beltelio.app.beltelio.components.plan.PlanManager;
import de.beltelio.app.beltelio.components.video.ResourceData;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.dashboard.ResourceItem;
import de.beltelio.app.beltelio.util.helper.ChronologyHelper;
import de.beltelio.app.beltelio.util.helper.ColorHelper;

import beltelio.rest.dto.common.Chronology;
import beltelio.rest.dto.v1.plan.DayV1Dto;
import beltelio.rest.dto.v1.plan.PlanV1Dto;
import beltelio.rest.dto.v1.plan.WeekV1Dto;
import beltelio.rest.dto.v1.plan.resource.AbstractPlanResourceV1Dto;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;
import beltelio.rest.dto.v1.resource.NutritionVideoResourceV1Dto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PlanDayResourceData {

    /**
     * Cap on the number of items getUpcomingWorkouts returns; its search stops as soon as this
     * many are collected.
     */
    public static final int UPCOMING_WORKOUTS_AMOUNT = 3;
    /**
     * Number of free workouts the freemium flags compare against.
     */
    public static final int FREE_WORKOUTS_AMOUNT = 2;

    /**
     * Dates of the first and last day in data, which is sorted ascending; both stay null when data
     * is empty or scrollToTheBeginning is set.
     */
    private Long loadStartDate = null;
    private Long loadEndDate = null;

    /**
     * Filled by prepareData, and only for free workouts of non-premium users in plans that are not
     * paused.
     */
    private int finishedWorkouts;
    private int missedWorkouts;
    private boolean isInactive = false;
    private boolean isActive = false;
    private boolean hasFinishedAllWorkouts = false;
    private final boolean scrollToTheBeginning;
    private List<DayResourceData> data;

    private PlanDayResourceData(List<PlanV1Dto> planDtoList, boolean scrollToTheBeginning) {
        this.scrollToTheBeginning = scrollToTheBeginning;
        data = new ArrayList<>();
        // With scrollToTheBeginning set, planDtoList is ignored and the instance carries no days.
        if (!scrollToTheBeginning) {
            data = prepareData(planDtoList);
            if(!data.isEmpty()) {
                loadStartDate = data.get(0).getDay().getDate();
                loadEndDate = data.get(data.size()-1).getDay().getDate();
            }
            // These counters were filled by prepareData just above, so the flags must be computed
            // after it. Examples: 2 missed gives inactive; 1 finished and 1 missed gives active; 2
            // finished gives both active and finished-all.
            if (ServiceLocator.getAccountManager().isFreemiumOrGuest()) {
                isInactive = missedWorkouts == FREE_WORKOUTS_AMOUNT;
                isActive = finishedWorkouts > 0 && missedWorkouts + finishedWorkouts == FREE_WORKOUTS_AMOUNT;
                hasFinishedAllWorkouts = finishedWorkouts == FREE_WORKOUTS_AMOUNT;
            }
        }
    }

    // region data preparation

    private List<DayResourceData> prepareData(List<PlanV1Dto> planDtoList) {
        List<DayResourceData> result = new ArrayList<>();
        boolean isPremium = ServiceLocator.getAccountManager().isPremium();
        // Reset on each call, because the counts are accumulated while resources are scanned.
        finishedWorkouts = 0;
        missedWorkouts = 0;

        // Keys come from getDayKey and carry only the date, so days from different plans with
        // equal keys share one resource list.
        Map<DayV1Dto, List<ResourceData>> resourceDataMap = new HashMap<>();

        // A null list yields no days, and both counters stay zero.
        if (planDtoList == null) {
            return result;
        }

        // transform the DTOs into our internal dataformat
        for (PlanV1Dto planDto : planDtoList) {

            // In a paused plan every resource gets the PAUSED scope, and free workout counting is
            // skipped.
            boolean isPlanPaused = PlanManager.isPaused(planDto);

            if (planDto.getSchedule() != null) {
                for (WeekV1Dto week : planDto.getSchedule().getWeeks()) {
                    for (DayV1Dto day : week.getDays()) {

                        List<ResourceData> resourceDataList = new ArrayList<>();
                        prepareResourceDataList(resourceDataList, planDto, isPremium, isPlanPaused, day);
                        // Days without any supported resource are left out, so every entry in data
                        // holds at least one fitness video.
                        if (!resourceDataList.isEmpty()) {
                            DayV1Dto dayKey = getDayKey(day);
                            // we map day objects, so that from now on resources belonging on the same day will be grouped together
                            if (resourceDataMap.containsKey(dayKey)) {
                                resourceDataMap.get(dayKey).addAll(resourceDataList);
                            } else {
                                resourceDataMap.put(dayKey, resourceDataList);
                            }
                        }
                    }
                }
            }
        }

        // order the days by date, then create an entry for every day
        List<Map.Entry<DayV1Dto, List<ResourceData>>> list = new ArrayList<>(resourceDataMap.entrySet());
        Collections.sort(list, (entry1, entry2) -> sortResourceEntries(entry1, entry2) );
        for (Map.Entry<DayV1Dto, List<ResourceData>> entry : list) {
            result.add(new DayResourceData(entry.getKey(), entry.getValue()));
        }

        return result;
    }

    private int sortResourceEntries(Map.Entry<DayV1Dto, List<ResourceData>> entry1, Map.Entry<DayV1Dto, List<ResourceData>> entry2) {
        DayV1Dto dayDto1 = entry1.getKey();
        DayV1Dto dayDto2 = entry2.getKey();
        return dayDto1.getDate().compareTo(dayDto2.getDate());
    }

    private DayV1Dto getDayKey(DayV1Dto day) {
        // The Calendar round trip sets and reads the same millis, so the key's date equals the
        // day's date; no time fields are cleared.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day.getDate());

        return new DayV1Dto.Builder().withDate(calendar.getTimeInMillis()).build();
    }

    private void prepareResourceDataList(List<ResourceData> resourceDataList, PlanV1Dto planDto, boolean isPremium, boolean isPlanPaused, DayV1Dto dayDto) {
        // An empty resource list adds nothing for this day.
        if (!dayDto.getResources().isEmpty()) {
            List<AbstractPlanResourceV1Dto> planResourceDtos = new ArrayList<>(dayDto.getResources());
            // ensure that the fitness video will be returned before the nutrition resource
            Collections.sort(planResourceDtos, (r1, r2) -> sortResources(r1, r2));

            for (AbstractPlanResourceV1Dto planResourceDto : planResourceDtos) {

                // Every content type other than a fitness video is dropped here.
                if (isResourceNotSupported(planResourceDto)) {
                    continue;
                }

                ResourceAccessScope resourceAccessScope;

                // Scope is PAUSED for paused plans and NORMAL for premium users. Otherwise it is
                // LOCKED, unless the resource id appears in the plan manager's free workout list.
                if (isPlanPaused) {
                    resourceAccessScope = ResourceAccessScope.PAUSED;
                } else {
                    resourceAccessScope = ResourceAccessScope.LOCKED;

                    if (isPremium) {
                        resourceAccessScope = ResourceAccessScope.NORMAL;
                    } else {
                        // Freemium / Guest users can only access the free workouts
                        List<Long> freeWorkouts = ServiceLocator.getPlanManager().getFreeWorkouts();
                        Chronology chronology = ChronologyHelper.getChronology(dayDto);
                        if (freeWorkouts != null && freeWorkouts.contains(planResourceDto.getId())) {
                            resourceAccessScope = ResourceAccessScope.NORMAL;
                            // A done free workout counts as finished. An undone one counts as
                            // missed only on a past day; undone workouts today or in the future
                            // count as neither.
                            if (planResourceDto.getDone()) {
                                finishedWorkouts++;
                            } else if (chronology == Chronology.PAST && !planResourceDto.getDone()) {
                                missedWorkouts++;
                            }
                        }
                    }
                }

                // Expects getMobileConfiguration to be non-null. The background color is stored
                // both parsed and as the raw value.
                ResourceData resourceData = ResourceData.builder()
                        .withProgramName(planDto.getTitle())
                        .withPlanResourceId(planResourceDto.getId())
                        .withDate(dayDto.getDate())
                        .withResourceAccessScope(resourceAccessScope)
                        .withPlanId(planDto.getId())
                        .withResource(planResourceDto.getContent())
                        .withDone(planResourceDto.getDone())
                        .withProgramId(planDto.getProgramId())
                        .withProgramColor(ColorHelper.parseColor(planDto.getMobileConfiguration().getBackgroundColor()))
                        .withOriginalProgramColor(planDto.getMobileConfiguration().getBackgroundColor())
                        .withContinuous(planDto.getContinuous())
                        .build();

                resourceDataList.add(resourceData);
            }
        }
    }

    public boolean isScrollToTheBeginning() {
        return scrollToTheBeginning;
    }

    /**
     * Ordering: fitness videos first, then nutrition videos, then everything else.
     */
    private int sortResources(AbstractPlanResourceV1Dto r1, AbstractPlanResourceV1Dto r2) {
        if (r1.getContent() instanceof FitnessVideoResourceV1Dto) {
            return -1;
        } else if (r2.getContent() instanceof FitnessVideoResourceV1Dto) {
            return 1;
        }
        if (r1.getContent() instanceof NutritionVideoResourceV1Dto) {
            return -1;
        } else if (r2.getContent() instanceof NutritionVideoResourceV1Dto) {
            return 1;
        }
        return 0;
    }

    private boolean isResourceNotSupported(AbstractPlanResourceV1Dto planResourceDto) {
        return !(planResourceDto.getContent() instanceof FitnessVideoResourceV1Dto);
    }

    // endregion

    // region getters

    public List<DayResourceData> getDayResourceDataList() {
        return data;
    }

    /**
     * Builds on getUpcomingResources with getFirstDayOnly, so only the first upcoming day is
     * scanned.
     */
    public List<ResourceItem> getVeryNextWorkouts() {
        // collect the upcoming workouts of the first upcoming day, then keep only those
        // sharing the time of the first one
        List<ResourceItem> upcomingItems = getUpcomingResources(Collections.<ResourceItem>emptyList(), 0, true);
        if (upcomingItems.isEmpty()) {
            return new ArrayList<>();
        }

        List<ResourceItem> veryNextWorkouts = new ArrayList<>();
        // Example: upcoming times 9:00, 9:00, 18:00 give the first two items. The scan stops at
        // the first differing time, so only consecutive matches are taken.
        ResourceItem firstItem = upcomingItems.remove(0);
        veryNextWorkouts.add(firstItem);

        Iterator<ResourceItem> iterator = upcomingItems.iterator();
        while(iterator.hasNext()) {
            ResourceItem item = iterator.next();
            if (item.getTime().compareTo(firstItem.getTime()) == 0) {
                veryNextWorkouts.add(item);
            } else {
                break;
            }
        }

        return veryNextWorkouts;
    }

    public List<ResourceItem> getUpcomingWorkouts () {
        // Items already returned as the very next workouts are excluded, and at most
        // UPCOMING_WORKOUTS_AMOUNT items come back.
        return getUpcomingResources(getVeryNextWorkouts(), UPCOMING_WORKOUTS_AMOUNT, false);
    }

    public List<ResourceItem> getUpcomingResources () {
        return getUpcomingResources(Collections.<ResourceItem>emptyList(), 0, false);
    }

    public List<ResourceItem> getUpcomingResources (List<ResourceItem> veryNextWorkouts) {
        return getUpcomingResources(veryNextWorkouts, 0, false);
    }

    /**
     * Walks the days in date order. Non-past fitness videos are collected, except paused ones that
     * are not done. For past days, only the latest item is remembered, as a fallback. An amount of
     * 0 means no limit. With getFirstDayOnly, the walk returns at the first day that differs from
     * the last day that produced an upcoming item.
     */
    public List<ResourceItem> getUpcomingResources (List<ResourceItem> veryNextWorkouts, int amount, boolean getFirstDayOnly) {
        List<ResourceItem> resourceItems = new ArrayList<>();
        DayV1Dto previousDayV1Dto = null;

        // for the case in which all the resources are in the past
        ResourceItem lastPastResourceDataItem = null;

        for (DayResourceData dayResourceData : data) {
            DayV1Dto day = dayResourceData.getDay();

            // previousDayV1Dto is set only by an upcoming item, so past days never end a
            // first-day-only walk.
            if (getFirstDayOnly && previousDayV1Dto != null && !previousDayV1Dto.equals(day)) {
                return resourceItems;
            }

            Chronology chronology = ChronologyHelper.getChronology(day);
            for (ResourceData resourceData : dayResourceData.getResourceDataList()) {
                if (resourceData.hasResource() && resourceData.getResource() instanceof FitnessVideoResourceV1Dto) {
                    if (!chronology.equals(Chronology.PAST)) {
                        // Paused workouts that are already done stay visible.
                        if (resourceData.getResourceAccessScope().equals(ResourceAccessScope.PAUSED) &&  !resourceData.isDone()) {
                            continue;
                        }
                        ResourceItem resourceItem = new ResourceItem(resourceData, day.getDate());
                        // Exclusion relies on ResourceItem equality.
                        if (!veryNextWorkouts.contains(resourceItem)) {
                            resourceItems.add(resourceItem);
                        }
                        // Set even when the item was excluded, which keeps the past fallback below
                        // from firing whenever upcoming days exist.
                        previousDayV1Dto = day;
                    } else {
                        lastPastResourceDataItem = new ResourceItem(resourceData, day.getDate());
                    }
                    // Checked after every fitness resource, past ones included. Example: with an
                    // amount of 3, the walk returns right after the third item is added.
                    if (amount != 0 && resourceItems.size() == amount) {
                        return resourceItems;
                    }
                }
            }
        }

        // When every resource lies in the past, the last past item is returned instead, unless it
        // is excluded.
        if (resourceItems.isEmpty() && previousDayV1Dto == null && lastPastResourceDataItem != null
                && !veryNextWorkouts.contains(lastPastResourceDataItem)) {
            resourceItems.add(lastPastResourceDataItem);
        }

        return resourceItems;
    }

    public List<ResourceItem> getPastResources () {
        return getPastResources(Collections.<ResourceItem>emptyList());
    }

    public List<ResourceItem> getPastResources (List<ResourceItem> filterOutList) {
        List<ResourceItem> resourceItems = new ArrayList<>();

        // Days are sorted ascending, so past days come first and the loop breaks at the first day
        // that is not past.
        for (DayResourceData dayResourceData : data) {
            DayV1Dto day = dayResourceData.getDay();
            Chronology chronology = ChronologyHelper.getChronology(day);
            if (chronology.equals(Chronology.PAST)) {
                for (ResourceData resourceData : dayResourceData.getResourceDataList()) {
                    if (resourceData.hasResource() && resourceData.getResource() instanceof FitnessVideoResourceV1Dto) {
                        ResourceItem resourceItem = new ResourceItem(resourceData, day.getDate());
                        if (!filterOutList.contains(resourceItem)) {
                            resourceItems.add(resourceItem);
                        }
                    }
                }
            } else {
                break;
            }
        }

        return resourceItems;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isInactive() {
        return isInactive;
    }

    public boolean hasFinishedAllWorkouts() {
        return hasFinishedAllWorkouts;
    }

    public Long getLoadStartDate() {
        return loadStartDate;
    }

    public Long getLoadEndDate() {
        return loadEndDate;
    }

    //endregion

    //region constructors

    public static PlanDayResourceData newInstance(List<PlanV1Dto> planDtoList) {
        // Defaults to loading data rather than an empty scroll-to-beginning instance.
        return newInstance(planDtoList, false);
    }
    public static PlanDayResourceData newInstance(List<PlanV1Dto> planDtoList, boolean scrollToTheBeginning) {
        return new PlanDayResourceData(planDtoList, scrollToTheBeginning);
    }

    //endregion
}

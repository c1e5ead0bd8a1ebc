/*
 * Starts background plan refreshes and reports their outcome to observers as HTTP status codes
 * through two LiveData streams. loadPlans refreshes a window of plans that starts a week back,
 * then posts 200 or the error response's code. loadFreeWorkouts clears the plan manager's free
 * workouts and fetches plans starting just before the first plan it holds. It then stores the
 * first result's free workouts and plan back in the plan manager.
 */
package de.beltelio.app.beltelio.viewmodel.plan;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.AsyncTask;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.plan.PlanManager;
import de.beltelio.app.beltelio.components.plan.RefreshPlansAsyncTask;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.helper.DateHelper;
import de.beltelio.app.beltelio.viewmodel.BaseViewModel;

import beltelio.rest.dto.v1.plan.PlanV1Dto;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class ActivePlansViewModel extends BaseViewModel {

    private final MutableLiveData<Integer> plansLoaded = new MutableLiveData<>();
    private final MutableLiveData<Integer> freeWorkoutsLoaded = new MutableLiveData<>();

    public ActivePlansViewModel(Application app) {
        super(app);
    }

    public void loadPlans() {
        // The window length is in weeks: 3 by default and 4 for freemium or guest accounts, so
        // planDaysSize is 21 or 28 days.
        int daysMultiplier = 3;
        if (ServiceLocator.getAccountManager().isFreemiumOrGuest()) {
            daysMultiplier++;
        }
        int planDaysSize = daysMultiplier * 7;
        // The window starts 7 days before today, so 28 days covers the past week plus the next
        // three.
        RefreshPlansAsyncTask refreshPlansAsyncTask = RefreshPlansAsyncTask.newInstance(DateHelper.getTodayPlusDays(-7, true).getTime(), planDaysSize);
        refreshPlansAsyncTask.setOnSuccessCallback(this::onPlansLoaded);
        refreshPlansAsyncTask.setOnErrorCallback(this::onPlansError);
        // Runs on the shared thread pool, unlike loadFreeWorkouts, whose execute() uses
        // AsyncTask's serial queue.
        refreshPlansAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void onPlansLoaded(List<PlanV1Dto> plans) {
        // The loaded list is not read here; success is only signalled by posting 200.
        plansLoaded.setValue(HttpURLConnection.HTTP_OK);
    }

    private void onPlansError(Response<Page<PlanV1Dto>> error) {
        plansLoaded.setValue(error.code());
    }

    public void loadFreeWorkouts() {
        ServiceLocator.getPlanManager().setFreeWorkouts(new ArrayList<>());
        // get(0) needs the plan manager to hold at least one plan already.
        long planStartDate = ServiceLocator.getPlanManager().getPlans().get(0).getStartDate().longValue();
        Date nextDay = DateHelper.getDatePlusDays(planStartDate, -1, true);
        RefreshPlansAsyncTask refreshPlansAsyncTask = RefreshPlansAsyncTask.newInstance(nextDay.getTime(), 10, false);
        refreshPlansAsyncTask.setOnErrorCallback(this::onFreeWorkoutsError);
        refreshPlansAsyncTask.setOnSuccessCallback(this::onFreeWorkoutsLoaded);
        refreshPlansAsyncTask.execute();
    }

    private void onFreeWorkoutsError(Response<Page<PlanV1Dto>> error) {
        freeWorkoutsLoaded.setValue(error.code());
    }

    private void onFreeWorkoutsLoaded(List<PlanV1Dto> loadedPlans) {
        // Only the first returned plan is used; an empty or null result leaves the free workouts
        // cleared but still posts 200.
        if (loadedPlans != null && !loadedPlans.isEmpty()) {
            PlanV1Dto plan = loadedPlans.get(0);
            ServiceLocator.getPlanManager().setFreeWorkouts(PlanManager.getFreeWorkouts(plan.getSchedule()));
            ServiceLocator.getPlanManager().setFreePlan(plan);
        }
        freeWorkoutsLoaded.setValue(HttpURLConnection.HTTP_OK);
    }

    public LiveData<Integer> getPlansLoaded() {
        return plansLoaded;
    }

    public LiveData<Integer> getFreeWorkoutsLoaded() {
        return freeWorkoutsLoaded;
    }
}

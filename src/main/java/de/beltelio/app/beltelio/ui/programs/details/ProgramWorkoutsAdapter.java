/*
 * Feeds a list of fitness videos into a RecyclerView: it creates a ProgramWorkoutPreviewElement
 * for each row and binds the video at that row's position. Every holder gets the same click
 * listener, so heart taps from all rows reach one handler.
 */
package de.beltelio.app.beltelio.ui.programs.details;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;

import de.beltelio.app.beltelio.ui.base.BaseViewHolder;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import java.util.List;

public class ProgramWorkoutsAdapter extends RecyclerView.Adapter<BaseViewHolder<FitnessVideoResourceV1Dto>> {

    /**
     * Stored as given rather than copied, so favorite toggles change these items directly and show
     * again on rebind.
     */
    private final List<FitnessVideoResourceV1Dto> workouts;
    private final RequestManager glide;
    private final ProgramWorkoutClickListener clickListener;

    public ProgramWorkoutsAdapter(List<FitnessVideoResourceV1Dto> workouts
            , RequestManager glide
            , ProgramWorkoutClickListener clickListener
    ) {
        this.workouts = workouts;
        this.glide = glide;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder<FitnessVideoResourceV1Dto> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProgramWorkoutPreviewElement(parent, glide, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<FitnessVideoResourceV1Dto> holder, int position) {
        holder.bindData(workouts.get(position), position);
    }

    @Override
    public int getItemCount() {
        return workouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so any recycled holder can bind any row.
        return 0;
    }
}

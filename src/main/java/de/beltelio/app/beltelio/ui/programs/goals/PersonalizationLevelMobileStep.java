/*
 * Shows each intensity wrapper as a checkable row and keeps the delegate level step's
 * intensityLevels in step with the checked rows. One wrapper may cover several levels, so a toggle
 * adds or removes every level it holds. The checked state, however, is read from the wrapper's
 * first level only.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import com.beltelio.data.entities.IntensityWrapper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import beltelio.rest.dto.v1.resource.IntensityV1Dto;

class PersonalizationLevelMobileStep extends PersonalizationMobileStep<IntensityWrapper> {

    PersonalizationLevelMobileStep(PersonalizationStep.PersonalizationStepChangedListener listener) {
        super(new PersonalizationLevelStep(listener), listener);
    }

    @Override
    public PersonalizationLevelStep getDelegate() {
        // The constructor passes a PersonalizationLevelStep to super, which this cast relies on.
        return (PersonalizationLevelStep) super.getDelegate();
    }

    @Override
    public RecyclerView.Adapter<PersonalizationMobileStep<IntensityWrapper>.ViewHolder> createAdapter() {
        return new RecyclerView.Adapter<PersonalizationMobileStep<IntensityWrapper>.ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(parent) {
                    @Override
                    protected void bindData(IntensityWrapper data) {
                        chkItemSelector.setText(data.getName());
                        txtExpandableTitle.setText(data.getDescription());
                        // Example: the merged wrapper [2, 3] shows as checked when level 2 is
                        // selected, even if level 3 is not.
                        chkItemSelector.setChecked(getDelegate().intensityLevels.contains(data.getIntensities().get(0).getLevel()));
                        chkItemSelector.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            // Example: checking [2, 3] adds levels 2 and 3, and unchecking removes
                            // both, so the merged choice acts as one option.
                            for (IntensityV1Dto intensity : data.getIntensities()) {
                                if (isChecked) {
                                    getDelegate().intensityLevels.add(intensity.getLevel());
                                } else {
                                    getDelegate().intensityLevels.remove(intensity.getLevel());
                                }
                            }
                            // Called after every level in the wrapper is updated, so the listener
                            // sees the whole change at once.
                            getListener().onStepChanged(PersonalizationLevelMobileStep.this);
                        });
                    }
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                holder.bindData(getItems().get(position), position);
            }

            @Override
            public int getItemCount() {
                return getItems().size();
            }
        };
    }
}

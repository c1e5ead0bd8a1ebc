/*
 * Shows each duration filter as a checkable row with its name and description, and stores the
 * picked filter in the delegate duration step. Checking a row replaces the selection. Rows read
 * their checked state from that selection when bound, so once the rows are rebound only the chosen
 * one stays checked.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import beltelio.rest.dto.v1.resource.DurationFilterV1Dto;

class PersonalizationDurationMobileStep extends PersonalizationMobileStep<DurationFilterV1Dto> {

    PersonalizationDurationMobileStep(PersonalizationStep.PersonalizationStepChangedListener listener) {
        super(new PersonalizationDurationStep(listener), listener);
    }

    @Override
    public PersonalizationDurationStep getDelegate() {
        return (PersonalizationDurationStep) super.getDelegate();
    }

    @Override
    public RecyclerView.Adapter<PersonalizationMobileStep<DurationFilterV1Dto>.ViewHolder> createAdapter() {
        return new RecyclerView.Adapter<PersonalizationMobileStep<DurationFilterV1Dto>.ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(parent) {
                    @Override
                    protected void bindData(DurationFilterV1Dto data) {
                        chkItemSelector.setText(data.getName());
                        txtExpandableTitle.setText(data.getDescription());
                        // Only the filter equal to the current selection is checked; with none
                        // chosen, no row is checked.
                        chkItemSelector.setChecked(
                                getDelegate().durationFilter != null
                                        && data.equals(getDelegate().durationFilter));
                        chkItemSelector.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            // Unchecking a row leaves durationFilter as it is, so a choice can be
                            // replaced from this list but not removed.
                            if (isChecked) {
                                getDelegate().durationFilter = data;
                            }

                            // The refresh lets the other rows rebind against the new selection
                            // before the listener is told the step changed.
                            notifyItemsChanged();
                            getListener().onStepChanged(PersonalizationDurationMobileStep.this);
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

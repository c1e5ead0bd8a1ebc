/*
 * Shows each day as a checkbox row where checked means workout day, and writes each toggle
 * straight into the delegate day step's restDays set. After each toggle it rechecks the 1 to 6
 * workout-day bound to set the row's error flag and tells the listener, when there is one, that
 * the step changed.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import de.beltelio.app.beltelio.ui.programs.Day;

import java.util.EnumSet;

class PersonalizationDayMobileStep extends PersonalizationMobileStep<Day> {

    PersonalizationDayMobileStep(PersonalizationStep.PersonalizationStepChangedListener listener) {
        super(new PersonalizationDayStep(listener), listener);
    }

    @Override
    public PersonalizationDayStep getDelegate() {
        // The constructor passes a PersonalizationDayStep to super, which this cast relies on.
        return (PersonalizationDayStep) super.getDelegate();
    }

    @Override
    public RecyclerView.Adapter<PersonalizationMobileStep<Day>.ViewHolder> createAdapter() {
        return new RecyclerView.Adapter<PersonalizationMobileStep<Day>.ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(parent){
                    @Override
                    protected void bindData(Day data) {
                        chkItemSelector.setText(parent.getResources().getString(data.getLongDayStringRes()));
                        chkItemSelector.setChecked(!getDelegate().restDays.contains(data));
                        // The listener is attached after setChecked, so the initial state set just
                        // above does not go through this new listener.
                        chkItemSelector.setOnCheckedChangeListener((compoundButton, checked) -> {
                            if (checked) {
                                getDelegate().restDays.remove(data);
                            } else {
                                getDelegate().restDays.add(data);
                            }
                            // Workout days are the complement of rest days; example: marking every
                            // day as rest leaves zero workout days and sets the error, which
                            // clears again once one day is checked.
                            EnumSet<Day> workoutDays = EnumSet.complementOf(getDelegate().restDays);
                            setError(workoutDays.size() > 6 || workoutDays.size() < 1);

                            // The listener may be null here, so the notification is skipped rather
                            // than dereferenced.
                            if (getListener() != null) {
                                getListener().onStepChanged(PersonalizationDayMobileStep.this);
                            }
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

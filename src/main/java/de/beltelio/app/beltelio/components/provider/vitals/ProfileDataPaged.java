/*
 * Builds a time-series feed card, generic over its DTO type. It keeps a list with at most one
 * value per day plus lastObject as the newest value, with day and time read through DtoHelper.
 * setData rebuilds the list from a batch, and setLatestValue adds a single value. The display
 * methods switch on type: Weight, Waist, Hip and Thigh get their own color, title, scaled value,
 * unit and recorded date, while other types fall back to the base defaults.
 */
package de.beltelio.app.beltelio.components.provider.vitals;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.util.helper.DateHelper;
import de.beltelio.app.beltelio.util.helper.DtoHelper;

import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class ProfileDataPaged<VALUE_TYPE> extends ProfileData {
    /**
     * Null until setData or setLatestValue runs, so getValues may return null.
     */
    private List<VALUE_TYPE> values;
    /**
     * Package-private so that ProfileDataChallenge can read it directly.
     */
    VALUE_TYPE lastObject;

    public VALUE_TYPE getLast() {
        return lastObject;
    }

    /**
     * The new value's day is compared with lastObject's day, not with the whole list. A value on
     * the same day replaces the final entry, and any other value is appended at the end whatever
     * its day. With days 100 and 101 stored, a new day-101 value replaces the second entry.
     */
    public void setLatestValue(VALUE_TYPE value) {
        if (this.values == null) {
            this.values = new ArrayList<>();
        }
        int day = DtoHelper.getDaySince1970FromDto(value);
        // -1 stands for no previous value. In that state the list is empty, so the first value is
        // always appended.
        int valueDay = lastObject == null ? -1 : DtoHelper.getDaySince1970FromDto(lastObject);
        lastObject = value;
        if (day == valueDay && !this.values.isEmpty()) {
            this.values.set(values.size() - 1, value);
        } else {
            this.values.add(value);
        }
    }

    public ProfileDataPaged(ProfileDataType type) {
        this.type = type;
    }

    /**
     * Set the data values of the profile type.
     * This method makes sure, that only one measurement per day is in the list.
     * If multiple measurements from one day are passed, only the latest one is used.
     * @param values measurement values
     */
    public void setData(List<VALUE_TYPE> values) {
        // Hashtable does not accept nulls, so every measurement must be non-null.
        Hashtable<Integer, VALUE_TYPE> measurementsByDay = new Hashtable<>();
        for (VALUE_TYPE currentMeasurement : values) {
            int currentDay = DtoHelper.getDaySince1970FromDto(currentMeasurement);
            if (measurementsByDay.containsKey(currentDay)) {
                VALUE_TYPE existingItem = measurementsByDay.get(currentDay);
                // The strict comparison keeps the earlier input on equal timestamps. For one day
                // with readings at 08:00 and 20:00, the 20:00 reading wins whatever its input
                // position.
                if (DtoHelper.getTimeFromDto(existingItem) < DtoHelper.getTimeFromDto(currentMeasurement)) {
                    measurementsByDay.put(currentDay, currentMeasurement);
                }
            } else {
                measurementsByDay.put(currentDay, currentMeasurement);
            }
        }
        List<Integer> days = new ArrayList<>(measurementsByDay.keySet());
        // Hashtable iteration order is unspecified, so the days are sorted ascending to give an
        // oldest-first list whose final entry is the newest.
        Collections.sort(days);
        this.values = new ArrayList<>(measurementsByDay.size());
        for (Integer day : days) {
            this.values.add(measurementsByDay.get(day));
        }
        // Empty input leaves lastObject as it was, even though the list is now empty.
        if (this.values.size() > 0) {
            lastObject = this.values.get(this.values.size() - 1);
        }
    }

    @Override
    public int getCardColor(Context context) {
        switch (this.type) {
            case Weight:
                return ContextCompat.getColor(context, R.color.weightColor);
            case Waist:
            case Hip:
            case Thigh:
                return ContextCompat.getColor(context, R.color.primary);
            default:
                return super.getCardColor(context);
        }
    }

    @Override
    public String getTitle(Context context) {
        switch (this.type) {
            case Weight:
                return context.getString(R.string.weight);
            case Waist:
                return context.getString(R.string.waist);
            case Hip:
                return context.getString(R.string.hip);
            case Thigh:
                return context.getString(R.string.thigh);
            default:
                return super.getTitle(context);
        }
    }

    @Override
    public String getValueText(Context context) {
        if (this.lastObject != null) {
            float factor = 0;
            // Values that are not vital DTOs, such as challenges, keep a factor of 0.
            if (lastObject instanceof AbstractVitalV1Dto) {
                // The stored value is truncated to a whole number and then scaled. Weight 72500
                // becomes 72.5, and Waist 855 becomes 85.5.
                factor = ((AbstractVitalV1Dto) lastObject).getValue().longValue() * getFactor();
            }
            switch (this.type) {
                case Weight:
                    return context.getString(R.string.weight_format_simple, factor);
                case Waist:
                case Hip:
                case Thigh:
                    return context.getString(R.string.length_format_simple, factor);
                default:
                    return super.getValueText(context);
            }
        }
        return super.getValueText(context);
    }

    /**
     * Converts the stored integer into the unit that getUnit names. Types without a scale use 1.
     */
    public float getFactor() {
        switch (this.type) {
            case Weight:
                return 0.001f;
            case Waist:
            case Hip:
            case Thigh:
                return 0.1f;
            default:
                return 1.0f;
        }
    }

    @Override
    public String getSubText(Context context) {
        // isMeasurement guards the cast to AbstractVitalV1Dto. The recorded time is read as epoch
        // milliseconds.
        if (this.lastObject != null && isMeasurement()) {
            return DateHelper.dateFormatter.format(new Date(((AbstractVitalV1Dto) lastObject).getRecordedTime().longValue()));
        }
        return super.getSubText(context);
    }

    /**
     * Types not listed here, Calories among them, get an empty unit.
     */
    public String getUnit(Context context) {
        switch (type) {
            case Weight:
                return context.getString(R.string.kilogram_short);
            case Waist:
            case Hip:
            case Thigh:
                return context.getString(R.string.centimeter_short);
            case Challenge:
                return context.getString(R.string.challenge_unit);
        }

        return "";
    }

    /**
     * Returns the raw internal list, or null before any data has been set.
     */
    public List getValues() {
        return values;
    }

    /**
     * Only measurement types show the unlock prompt, and all others return an empty string.
     */
    public String getUnlockText(Context context) {
        switch (this.type) {
            case Weight:
            case Waist:
            case Hip:
            case Thigh:
                return context.getString(R.string.unlock_vital_card);
            default:
                return "";
        }
    }

    /**
     * The prompt to add a first value applies only to measurement types.
     */
    public String getDataMissingText(Context context) {
        switch (this.type) {
            case Weight:
            case Waist:
            case Hip:
            case Thigh:
                return context.getString(R.string.add_first_vital_value);
            default:
                return "";
        }
    }
}

/*
 * Holds an immutable profile of gender, height, weight and birth date. Callers build one with
 * explicit values through newInstance, or take a fixed fallback profile from getHardcodedValues.
 */
package de.beltelio.app.beltelio.util;

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DefaultOptions implements Serializable{

    private final String gender;
    private final int height;
    private final int weight;
    private final Date dateOfBirth;

    private DefaultOptions(String gender, int height, int weight, Date dateOfBirth) {
        this.gender = gender;
        this.height = height;
        this.weight = weight;
        this.dateOfBirth = dateOfBirth;
    }

    public static DefaultOptions newInstance(String gender, int height, int weight, Date dateOfBirth) {

        return new DefaultOptions(gender, height, weight, dateOfBirth);
    }

    /**
     * Builds the fallback profile. The birth date is derived from the current date, and the other
     * three values are constants.
     */
    public static DefaultOptions getHardcodedValues() {
        Date date;
        try {
            Calendar calendar = Calendar.getInstance();
            // Moves the calendar back 30 years, so the default birth date is today's month and day
            // thirty years ago.
            final int YEAR_14 = -30;
            calendar.add(Calendar.YEAR, YEAR_14);
            // Formatting to yyyy-MM-dd and parsing back with Date.valueOf yields a java.sql.Date
            // with the time of day dropped.
            String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
            date = Date.valueOf(format);
        }catch (Exception e) {
            date = Date.valueOf("1987-01-01");
        }
        return newInstance("FEMALE", 1650,67500, date);
    }

    public String getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }
}

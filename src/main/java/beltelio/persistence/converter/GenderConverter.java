/*
 * Room type converters that store a Gender as its string form and read it back through
 * Gender.getByString.
 */
package beltelio.persistence.converter;

import android.arch.persistence.room.TypeConverter;

import beltelio.rest.dto.common.Gender;

public class GenderConverter {

    @TypeConverter
    public static String fromGender(Gender value) {
        // A null gender is written as FEMALE's string, so this path never stores null.
        return (value == null ? Gender.FEMALE : value).toString();
    }

    @TypeConverter
    public static Gender toGender(String value) {
        return Gender.getByString(value);
    }
}

/*
 * Room type converters that store a set of role strings as one comma-joined string and split it
 * back into a HashSet.
 */
package beltelio.persistence.converter;

import android.arch.persistence.room.TypeConverter;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class RolConverter {

    @TypeConverter
    public static String fromRolesSet(Set<String> set) {
        // Null stays null both ways; an empty set becomes an empty string, which splits back to an
        // empty set.
        return set == null ? null : TextUtils.join(",", set);
    }

    @TypeConverter
    public static Set<String> toRolesSet(String value) {
        return value == null ? null : new HashSet<>(Arrays.asList(TextUtils.split(value, ",")));
    }
}

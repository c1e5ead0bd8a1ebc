/*
 * Converts a TagType to and from its stored name; null is written as MAIN, and an unknown name
 * reads back as MAIN.
 */
package beltelio.persistence.converter;

import beltelio.rest.dto.common.TagType;

public class TagTypeConverter {

    public static String fromTagType(TagType tagType) {
        return (tagType == null) ? TagType.MAIN.toString() : tagType.toString();
    }

    public static TagType toTagType(String name) {
        return TagType.getByString(name);
    }
}

/*
 * Splits a slash-separated path into a numeric id and a type. A trailing number becomes the id,
 * and the remaining segments, joined again with "/", become the type. Example: "recipe/123" gives
 * id 123 and type "recipe", while "recipe/list" gives id -1 and type "recipe/list".
 */
package de.beltelio.app.beltelio.util.helper;

import java.util.Arrays;
import java.util.List;

public class UrlHelper {
    private final static Long NO_ID = -1L;
    private final String type;
    private final Long id;

    private List<String> segments;

    private UrlHelper(String url) {
        this.segments = Arrays.asList(url.split("/"));
        // fetchId must run first, because it removes the numeric last segment that fetchType would
        // otherwise include.
        this.id = fetchId();
        this.type = fetchType();
    }

    private void removeBase() {
        if (segments.size() > 1) {
            segments = segments.subList(1, segments.size());
        }
    }

    private String fetchType() {
        StringBuilder typeBuffer = new StringBuilder();
        for (String segment : segments) {
            if (typeBuffer.length() > 0) {
                typeBuffer.append("/");
            }
            typeBuffer.append(segment);
        }
        return typeBuffer.toString();
    }

    private Long fetchId() {
        Long id;
        try {
            // If the last segment parses as a long, it is cut off by taking a subList view. If it
            // does not, the segments stay as they are and the id is NO_ID.
            id = Long.valueOf(segments.get(segments.size() - 1));
            segments = segments.subList(0, segments.size() - 1);
        } catch (NumberFormatException e) {
            id = NO_ID;
        }
        return id;
    }

    public boolean hasId() {
        // Compares by value, so only an id of -1 counts as missing.
        return !getId().equals(NO_ID);
    }

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public static UrlHelper from(String url) {
        return new UrlHelper(url);
    }
}

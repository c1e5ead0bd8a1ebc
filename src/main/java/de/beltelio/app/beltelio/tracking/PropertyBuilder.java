package de.beltelio.app.beltelio.tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * The properties of one tracking event, put one by one in a chain; Tracking hands them to its
 * trackers as a map. A later put under the same key replaces the earlier value.
 */
public class PropertyBuilder {
    private final Map<String, Object> props = new HashMap<>();

    public static PropertyBuilder newInstance() {
        return new PropertyBuilder();
    }

    public PropertyBuilder put(String key, Object value) {
        props.put(key, value);
        return this;
    }

    public PropertyBuilder addAll(PropertyBuilder other) {
        props.putAll(other.props);
        return this;
    }

    public Map<String, Object> getProps() {
        return props;
    }

    public boolean isEmpty() {
        return props.isEmpty();
    }
}

package beltelio.utils;

/**
 * Interface for fluent builders, that have a build method to create some T object.
 *
 * @param <T> type instance of object, that the builder can produce
 */
public interface FluentBuilder<T> {

    /**
     * Returns the object described by the builder's current values.
     */
    T build();
}

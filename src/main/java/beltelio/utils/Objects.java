package beltelio.utils;

/**
 * @deprecated You find the same methods in {@link java.util.Objects} directly
 */
@Deprecated
public final class Objects {

    private Objects() {
    }

    /**
     * True when both are null; otherwise defers to o1.equals(o2).
     */
    public static boolean equal(final Object o1, final Object o2) {
        return java.util.Objects.equals(o1, o2);
    }

    /**
     * @param objects the object to calculate the hash for
     * @return hash code for the passed objects
     */
    public static int hashCode(final Object... objects) {
        // Hashes the varargs array, so hashCode(x) is 31 + x.hashCode(), not x.hashCode().
        return java.util.Objects.hash(objects);
    }
}

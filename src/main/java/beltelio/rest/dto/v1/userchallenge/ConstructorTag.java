package beltelio.rest.dto.v1.userchallenge;

/**
 * Marker parameter type that gives the builder-based constructor a distinct signature.
 */
public final class ConstructorTag {

}

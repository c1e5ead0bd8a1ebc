/*
 * Marker interface for data transfer objects, requiring only that they be Serializable.
 */
package beltelio.rest.dto;

import java.io.Serializable;

public interface Dto extends Serializable {

}

/*
 * Contract for entities whose Long identifier can be read and assigned.
 */
package beltelio.persistence.entity;

public interface IdEntity {

    Long getId();

    void setId(Long id);
}

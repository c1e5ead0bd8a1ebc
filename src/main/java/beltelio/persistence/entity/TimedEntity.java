/*
 * Contract for entities holding three Long times (creation, local update and update), each with a
 * getter and setter.
 */
package beltelio.persistence.entity;

public interface TimedEntity {

    Long getCreateTime();

    Long getLocalUpdateTime();

    Long getUpdateTime();

    void setCreateTime(Long createTime);

    void setLocalUpdateTime(Long localUpdateTime);

    void setUpdateTime(Long updateTime);
}

package beltelio.persistence.dao;

import java.util.List;
import java.util.Set;

/**
 * Definition of main operation on the tables referring to DB
 *
 * @param <T> definition of the Entity type
 */
@SuppressWarnings("WeakerAccess")
@Deprecated
public interface BaseDao<T> {

    /**
     * Returns the row id of the inserted row; the other insert overloads return nothing.
     */
    long insert(T t);

    void insert(T... t);

    void insert(List<T> list);

    void insert(Set<T> set);

    void update(T t);

    void update(T... t);

    void update(List<T> list);

    void update(Set<T> set);

    void delete(T t);

    void delete(T... t);

    void delete(List<T> list);

    void delete(Set<T> set);

}

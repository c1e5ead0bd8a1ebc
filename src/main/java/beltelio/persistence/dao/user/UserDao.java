/*
 * Room data access interface for the user table, covering insert, update and delete plus reads of
 * one user by id or of all users.
 */
package beltelio.persistence.dao.user;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import beltelio.persistence.entity.user.User;

import java.util.List;

@Dao
public interface UserDao {

    /**
     * Under IGNORE, an insert that clashes with an existing key is skipped silently, so existing
     * rows change only through update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(User user);

    @Update
    void update(User user);

    @Delete
    void delete(User user);

    @Query("SELECT * FROM user WHERE id=:id")
    User load(int id);

    @Query("SELECT * FROM user")
    List<User> loadAll();
}

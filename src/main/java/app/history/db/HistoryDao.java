/*
 * Declares the Room queries for table HistoryT, which Room backs with an implementing class.
 */
package app.history.db;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.db.BaseDao;

import java.util.List;

@Dao
public abstract class HistoryDao implements BaseDao<HistoryEntry> {

    /**
     * Newest first, by descending id.
     */
    @Query("SELECT * FROM HistoryT ORDER BY id desc")
    public abstract List<HistoryEntry> getHistoryList();

    @Query("SELECT * FROM HistoryT WHERE id = :id")
    public abstract List<HistoryEntry> getHistoryList(long id);

    /**
     * REPLACE lets an entry with an existing id overwrite that row; the varargs insert below keeps
     * the default ABORT, so a clashing id fails instead.
     */
    @Insert(onConflict = REPLACE)
    public abstract void insert(HistoryEntry entry);

    @Insert
    public abstract void insert(HistoryEntry... histories);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(HistoryEntry entry);

    @Delete
    public abstract void delete(HistoryEntry entry);

    @Query("DELETE FROM HistoryT where id = :id")
    public abstract int delete(long id);

    @Query("DELETE FROM HistoryT")
    public abstract int deleteAll();

    /**
     * Removes only the row with the smallest id and returns 0 when the table is empty.
     */
    @Query("DELETE FROM HistoryT where id = (SELECT MIN(id) FROM HistoryT)")
    public abstract int deleteOldOne();


}

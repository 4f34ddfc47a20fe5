/*
 * Room query that returns every VersionT row, ordered by id.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.calvafen.common.room.version.VersionT;

import java.util.List;

@Dao
public abstract class VersionDao {
    @Query("SELECT * FROM VersionT ORDER BY id")
    public abstract List<VersionT> getVersion();
}

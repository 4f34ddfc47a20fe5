/*
 * Implements VersionDao's query: it acquires the pooled statement, runs it on the database, and
 * maps each cursor row into a VersionT.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calvafen.common.room.version.VersionT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VersionDao_Impl extends VersionDao {
    private final RoomDatabase __db;

    public VersionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<VersionT> getVersion() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VersionT ORDER BY id", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up once by name, and a missing column throws rather than
            // a wrong one being read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "infoVersion");
            final int _cursorIndexOfClipVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "clipVersion");
            final List<VersionT> _result = new ArrayList<VersionT>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VersionT _item = new VersionT(_cursor.getString(_cursorIndexOfInfoVersion), _cursor.getString(_cursorIndexOfClipVersion));
                // isNull is checked first, so a null id stays null instead of being read as a
                // number.
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both return and exception: the cursor is closed and the pooled statement is
            // handed back.
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Runs the DAO's queries against a RoomDatabase, binding HistoryEntry fields into SQL statements
 * and mapping cursor rows back into entries. The constructor builds one insert, update or delete
 * adapter, or one shared statement, per write operation, all on the same database, while each read
 * acquires a pooled query per call. Every method first asserts it is not inside a suspending
 * transaction, and every write opens a transaction, marks it successful only after the statement
 * returns, then ends it. Bind indexes must follow the column order in each query string: id,
 * originContent, changeContent, contentInfo, time.
 */
package app.history.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HistoryDaoImpl extends HistoryDao {
    /**
     * Owns the transactions that every write method opens and ends, and is the database each
     * adapter and statement is created on.
     */
    private final RoomDatabase __db;

    /**
     * Used by insert(entry). INSERT OR REPLACE means an entry whose id already exists overwrites
     * that row instead of failing.
     */
    private final EntityInsertionAdapter<HistoryEntry> __insertionAdapterOfHistoryEntry;

    /**
     * Used by the varargs insert. INSERT OR ABORT makes a clashing id throw, and because the
     * transaction is then never marked successful, the whole batch rolls back.
     */
    private final EntityInsertionAdapter<HistoryEntry> __insertionAdapterOfHistoryEntry_1;

    /**
     * Matches rows by primary key only, so the other fields of the entry passed in do not affect
     * which row is deleted.
     */
    private final EntityDeletionOrUpdateAdapter<HistoryEntry> __deletionAdapterOfHistoryEntry;

    /**
     * Writes all five columns of the row whose id equals the entry's id.
     */
    private final EntityDeletionOrUpdateAdapter<HistoryEntry> __updateAdapterOfHistoryEntry;

    /**
     * The three shared statements are compiled once and then reused: each call acquires one, binds
     * it, runs it and releases it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOldOne;

    public HistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryEntry = new EntityInsertionAdapter<HistoryEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `HistoryT` (`id`,`originContent`,`changeContent`,`contentInfo`,`time`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntry value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // Each text field binds NULL when it is absent and its string otherwise; the slots
                // 2 to 5 match the column list in the query above.
                if (value.getOriginContent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOriginContent());
                }
                if (value.getChangeContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getChangeContent());
                }
                if (value.getContentInfo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContentInfo());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTime());
                }
            }
        };
        this.__insertionAdapterOfHistoryEntry_1 = new EntityInsertionAdapter<HistoryEntry>(__db) {
            @Override
            public String createQuery() {
                // Same bindings as the REPLACE adapter; only the conflict clause differs.
                return "INSERT OR ABORT INTO `HistoryT` (`id`,`originContent`,`changeContent`,`contentInfo`,`time`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntry value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getOriginContent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOriginContent());
                }
                if (value.getChangeContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getChangeContent());
                }
                if (value.getContentInfo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContentInfo());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTime());
                }
            }
        };
        this.__deletionAdapterOfHistoryEntry = new EntityDeletionOrUpdateAdapter<HistoryEntry>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `HistoryT` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntry value) {
                // With a null id, the clause `id = NULL` never evaluates to true in SQL, so the
                // delete affects no rows.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfHistoryEntry = new EntityDeletionOrUpdateAdapter<HistoryEntry>(__db) {
            @Override
            public String createQuery() {
                // The statement has six placeholders: 1 to 5 take the new values and 6 takes the
                // id in the WHERE clause. Because both come from getId(), the key itself never
                // changes.
                return "UPDATE OR REPLACE `HistoryT` SET `id` = ?,`originContent` = ?,`changeContent` = ?,`contentInfo` = ?,`time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntry value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getOriginContent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOriginContent());
                }
                if (value.getChangeContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getChangeContent());
                }
                if (value.getContentInfo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContentInfo());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTime());
                }
                // Slot 6 binds the id a second time to select the row being updated.
                if (value.getId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getId());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM HistoryT where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM HistoryT";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOldOne = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // For example, with ids 3, 7 and 9 present, MIN(id) is 3, so only row 3 goes. On
                // an empty table MIN returns NULL, nothing matches, and the count is 0.
                final String _query = "DELETE FROM HistoryT where id = (SELECT MIN(id) FROM HistoryT)";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a Long or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<HistoryEntry> getHistoryList() {
        final String _sql = "SELECT * FROM HistoryT ORDER BY id desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Fails fast when the calling thread is inside a suspending transaction, where this
        // blocking call must not run.
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are looked up by name once before the loop, so the column order of SELECT *
            // does not matter, and a missing column throws right away.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOriginContent = CursorUtil.getColumnIndexOrThrow(_cursor, "originContent");
            final int _cursorIndexOfChangeContent = CursorUtil.getColumnIndexOrThrow(_cursor, "changeContent");
            final int _cursorIndexOfContentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "contentInfo");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final List<HistoryEntry> _result = new ArrayList<HistoryEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HistoryEntry _item;
                final String _tmpOriginContent;
                if (_cursor.isNull(_cursorIndexOfOriginContent)) {
                    _tmpOriginContent = null;
                } else {
                    _tmpOriginContent = _cursor.getString(_cursorIndexOfOriginContent);
                }
                final String _tmpChangeContent;
                if (_cursor.isNull(_cursorIndexOfChangeContent)) {
                    _tmpChangeContent = null;
                } else {
                    _tmpChangeContent = _cursor.getString(_cursorIndexOfChangeContent);
                }
                final String _tmpContentInfo;
                if (_cursor.isNull(_cursorIndexOfContentInfo)) {
                    _tmpContentInfo = null;
                } else {
                    _tmpContentInfo = _cursor.getString(_cursorIndexOfContentInfo);
                }
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                // The four text columns go to the constructor, which rejects null, so a NULL
                // stored in any of them makes this line throw. The id is set afterwards because
                // the constructor has no id parameter.
                _item = new HistoryEntry(_tmpOriginContent, _tmpChangeContent, _tmpContentInfo, _tmpTime);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                _result.add(_item);
            }
            // No matching rows gives an empty list, never null.
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HistoryEntry> getHistoryList(long id) {
        // Since id is the primary key, the list holds at most one entry, or none when no row has
        // that id.
        final String _sql = "SELECT * FROM HistoryT WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Statement arguments are 1-based, so the id fills the only placeholder.
        _statement.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOriginContent = CursorUtil.getColumnIndexOrThrow(_cursor, "originContent");
            final int _cursorIndexOfChangeContent = CursorUtil.getColumnIndexOrThrow(_cursor, "changeContent");
            final int _cursorIndexOfContentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "contentInfo");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final List<HistoryEntry> _result = new ArrayList<HistoryEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HistoryEntry _item;
                final String _tmpOriginContent;
                if (_cursor.isNull(_cursorIndexOfOriginContent)) {
                    _tmpOriginContent = null;
                } else {
                    _tmpOriginContent = _cursor.getString(_cursorIndexOfOriginContent);
                }
                final String _tmpChangeContent;
                if (_cursor.isNull(_cursorIndexOfChangeContent)) {
                    _tmpChangeContent = null;
                } else {
                    _tmpChangeContent = _cursor.getString(_cursorIndexOfChangeContent);
                }
                final String _tmpContentInfo;
                if (_cursor.isNull(_cursorIndexOfContentInfo)) {
                    _tmpContentInfo = null;
                } else {
                    _tmpContentInfo = _cursor.getString(_cursorIndexOfContentInfo);
                }
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                _item = new HistoryEntry(_tmpOriginContent, _tmpChangeContent, _tmpContentInfo, _tmpTime);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(HistoryEntry entry) {
        this.__db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfHistoryEntry.insert(entry);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(HistoryEntry... histories) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The batch runs inside one transaction, so either every entry is stored or none is.
            this.__insertionAdapterOfHistoryEntry_1.insert(histories);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(HistoryEntry entry) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // An entry whose id matches no row leaves the table unchanged and does not throw.
            this.__updateAdapterOfHistoryEntry.handle(entry);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(HistoryEntry entry) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The row is chosen only by the entry's id.
            this.__deletionAdapterOfHistoryEntry.handle(entry);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int delete(long id) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts and is released only
        // after the transaction ends.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        this.__db.beginTransaction();
        try {
            // Returns the number of rows removed, which is 0 or 1 because id is unique.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Released last so the statement can be reused, whether the delete succeeded or threw.
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public int deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // The result is the number of rows that were in the table, for example 12 rows removed
            // returns 12.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int deleteOldOne() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOldOne.acquire();
        this.__db.beginTransaction();
        try {
            // The result is 1 when a row was removed and 0 when the table was already empty.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteOldOne.release(_stmt);
        }
    }
}

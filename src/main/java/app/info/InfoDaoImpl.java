/*
 * Implements the Info data-access contract on a Room database by preparing one statement object
 * per write operation in the constructor and running each write in its own transaction. Inserts,
 * updates and deletes copy Info fields into numbered SQL parameters through adapter bind methods,
 * while getInfo goes the other way and reads cursor columns back into new Info objects. Every
 * write keeps the same order: check for a suspending transaction, begin, execute, mark successful,
 * and end in a finally block so that an exception rolls the work back. The Object-typed BaseDao
 * overrides cast and forward to the Info-typed methods.
 */
package app.info;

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

@SuppressWarnings("unchecked")
public final class InfoDaoImpl extends InfoDao {
    /**
     * Shared by every adapter and statement below; each transaction in this class is opened and
     * closed on it.
     */
    private final RoomDatabase database;

    /**
     * Used by the single-object insert; with its REPLACE conflict rule, SQLite removes any
     * existing row that clashes on a unique key and then writes the new one.
     */
    private final EntityInsertionAdapter<Info> insertAdapter;

    /**
     * Used by the varargs insert; on a key conflict the statement aborts with an exception instead
     * of replacing.
     */
    private final EntityInsertionAdapter<Info> insertOrAbortAdapter;

    /**
     * Matches rows by id only, so the other fields of the passed Info do not affect which row is
     * removed.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Rewrites every column of the row whose id equals the object's id.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * One compiled statement reused across deleteAll calls; it must be acquired before use and
     * released afterwards.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public InfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Info>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `InfoT` (`id`,`locale`,`type`,`time`,`title`,`content`,`url`) VALUES (?,?,?,?,?,?,?)";
            }

            // Parameter indexes are 1-based and follow the column list of the query above, from 1
            // for id to 7 for url; a null value becomes SQL NULL rather than being skipped.
            public void bind(SupportSQLiteStatement statement, Info value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getLocale() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getLocale());
                }
                if (value.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getType());
                }
                if (value.getTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTime());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTitle());
                }
                if (value.getContent() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getContent());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getUrl());
                }
            }
        };
        this.insertOrAbortAdapter = new EntityInsertionAdapter<Info>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `InfoT` (`id`,`locale`,`type`,`time`,`title`,`content`,`url`) VALUES (?,?,?,?,?,?,?)";
            }

            // Binds exactly as the replacing adapter does; only the conflict rule in the query
            // differs.
            public void bind(SupportSQLiteStatement statement, Info value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getLocale() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getLocale());
                }
                if (value.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getType());
                }
                if (value.getTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTime());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTitle());
                }
                if (value.getContent() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getContent());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getUrl());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Info>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `InfoT` WHERE `id` = ?";
            }

            // A null id binds NULL, and since `id` = NULL is never true in SQL, such a delete
            // removes no row.
            public void bind(SupportSQLiteStatement statement, Info value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Info>(database) {
            @Override
            public String createQuery() {
                // The id appears twice, as the new value and as the WHERE key, so this statement
                // never changes a row's id; OR REPLACE lets SQLite remove another row whose unique
                // key clashes with the new values.
                return "UPDATE OR REPLACE `InfoT` SET `id` = ?,`locale` = ?,`type` = ?,`time` = ?,`title` = ?,`content` = ?,`url` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, Info value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getLocale() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getLocale());
                }
                if (value.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getType());
                }
                if (value.getTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTime());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTitle());
                }
                if (value.getContent() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getContent());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getUrl());
                }
                // Slot 8 is the WHERE key; with a null id no row matches and nothing is changed.
                if (value.getId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM InfoT";
            }
        };
    }

    /**
     * Every Info column maps directly to Long or String, so no type converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public void delete(Info obj) {
        // Room throws here when this blocking call is made inside a suspending (coroutine)
        // transaction; the other methods repeat the same check.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows removed, but the count is discarded, so deleting
            // an absent id passes silently.
            this.deleteAdapter.handle(obj);
            this.database.setTransactionSuccessful();
        } finally {
            // Runs even when the delete throws; without the success mark, ending the transaction
            // rolls it back.
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released only after it ends,
        // in the finally block, so it is returned even when the delete fails.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The number of rows removed, for example 3 for a table holding three rows and 0 for
            // an empty table.
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<Info> getInfo(String locale, String type) {
        // Exact match on both locale and type, newest first by the time column; a null argument
        // binds NULL, which matches no row, so the result is then empty.
        String _sql = "SELECT * FROM InfoT WHERE locale = ? AND type = ? ORDER BY time DESC;";
        // Takes a pooled query object sized for two arguments; the finally block releases it after
        // the cursor is closed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (locale == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, locale);
        }
        if (type == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, type);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs the query on the database with no cancellation signal; the cursor stays open until
        // the finally block closes it.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; each lookup throws if
            // the result lacks that column.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            // Capacity is set to the row count so the list does not grow while filling; zero rows
            // give an empty list.
            List<Info> _result = new ArrayList<Info>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                    _tmpLocale = null;
                } else {
                    _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
                String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                // The constructor takes no id, so the id column is read separately and applied
                // through setId; a NULL id column leaves the id null.
                Info _item = new Info(_tmpLocale, _tmpType, _tmpTime, _tmpTitle, _tmpContent, _tmpUrl);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.setId(null);
                } else {
                    _item.setId(_cursor.getLong(_cursorIndexOfId));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public void insert(Info obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs through the replacing adapter, so a key conflict overwrites the stored row
            // instead of failing.
            this.insertAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void insert(Info... obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All objects share one transaction: if any insert aborts on a key conflict, the
            // exception skips setTransactionSuccessful and endTransaction rolls back the rows
            // already written, so either every object is stored or none is.
            this.insertOrAbortAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void update(Info obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle matches by the object's id; when no row matches, the zero count is not
            // reported.
            this.updateAdapter.handle(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(Object obj) {
        // Throws ClassCastException if obj is not an Info; the same holds for the other Object
        // overloads below.
        delete((Info) obj);
    }

    @Override
    public void insert(Object obj) {
        insert((Info) obj);
    }

    @Override
    public void update(Object obj) {
        update((Info) obj);
    }

    @Override
    public void insert(Object... objs) {
        // The cast checks the array's own runtime type, so it succeeds only for an Info[] or a
        // subtype array; an Object[] holding Info elements still throws ClassCastException.
        insert((Info[]) objs);
    }
}

package app.history.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.info.InfoDao;

/**
 * Room database for HistoryT and InfoT. Callers get it through getInstance.
 */
public abstract class HistoryDatabase extends RoomDatabase {
    private static HistoryDatabase instance;

    public abstract HistoryDao historyDao();

    public abstract InfoDao infoDao();

    public static synchronized HistoryDatabase getInstance(Context context) {
        if (instance == null) {
            // As VersionDatabase: the application context, the class name as file name, and
            // destructive fallback for a schema version with no migration.
            instance = Room.databaseBuilder(context.getApplicationContext(), HistoryDatabase.class, HistoryDatabase.class.getName()).fallbackToDestructiveMigration().build();
        }
        return instance;
    }
}

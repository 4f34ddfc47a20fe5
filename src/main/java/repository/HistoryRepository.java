/*
 * Passes each call straight to a DAO: history and info rows come from HistoryDatabase, and version
 * rows come from VersionDatabase.
 */
package repository;

import android.app.Application;

import app.history.db.HistoryDatabase;
import app.history.db.HistoryEntry;
import app.info.Info;

import com.calvafen.common.room.version.VersionDatabase;
import com.calvafen.common.room.version.VersionT;

import java.util.List;

/**
 * The app's stored data: history rows, information pages and versions. Every call blocks, so it
 * is made off the main thread.
 */
public class HistoryRepository {
    /**
     * Kept only to reach VersionDatabase, which is looked up on every getVersion call, whereas
     * HistoryDatabase is taken once in the constructor.
     */
    private final Application application;
    private final HistoryDatabase database;

    public HistoryRepository(Application application) {
        this.application = application;
        this.database = HistoryDatabase.getInstance(application);
    }

    public List<HistoryEntry> getHistoryList() {
        return database.historyDao().getHistoryList();
    }

    public int deleteOldOne() {
        return database.historyDao().deleteOldOne();
    }

    public void insert(HistoryEntry entry) {
        database.historyDao().insert(entry);
    }

    public List<Info> getInfo(String locale, String type) {
        return database.infoDao().getInfo(locale, type);
    }

    public List<VersionT> getVersion() {
        return VersionDatabase.Companion.getInstance(application).versionDao().getVersion();
    }
}

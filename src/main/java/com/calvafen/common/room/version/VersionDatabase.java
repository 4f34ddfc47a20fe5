/*
 * Keeps one database per process for the VersionT data and gives out its VersionDao. Callers use
 * Companion.getInstance, which builds the database on first use and returns that same object on
 * every later call.
 */
package com.calvafen.common.room.version;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.VersionDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class VersionDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);
    /**
     * Written only while the class lock is held. It is volatile, so a thread that reads it as
     * non-null also sees the fully built database.
     */
    private static volatile VersionDatabase instance;
    public abstract VersionDao versionDao();

    public static final class Companion {
        public final VersionDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (VersionDatabase.instance == null) {
                synchronized (VersionDatabase.class) {
                    if (VersionDatabase.instance != null) {
                        return VersionDatabase.instance;
                    }
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    // The database file is named after this class. With destructive fallback, a
                    // version change that has no migration drops and recreates the tables, which
                    // loses the stored rows.
                    VersionDatabase.instance = Room.databaseBuilder(applicationContext, VersionDatabase.class, VersionDatabase.class.getName()).fallbackToDestructiveMigration().build();
                }
            }

            return VersionDatabase.instance;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

/*
 * Keeps a single Room database, history_database, which is built on the first request and then
 * shared across the process; historyDao returns the access object for the history table.
 */
package com.calculator.netviet.haba.ui.fragment.calculation.history.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The schema is version 1 with no migrations, so any change to History's columns needs a version
 * bump and a migration, or Room fails when it opens an older database.
 */
@Database(entities = {History.class}, version = 1, exportSchema = false)
public abstract class HistoryDatabase extends RoomDatabase {
    private static HistoryDatabase instance;

    public abstract HistoryDao historyDao();

    // Every caller runs on the main thread, so the builder allows main-thread queries.
    public static synchronized HistoryDatabase getHistoryDatabase(Context context) {
        // Because the method is synchronized on the class, the null check and the build happen as
        // one step and two threads cannot build two databases. The application context keeps the
        // singleton from holding on to an activity.
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), HistoryDatabase.class, "history_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}

/*
 * Keeps one process-wide greenDAO session for the database file "mask.db". init opens the file
 * through MaskOpenHelper, wraps the writable database in a DaoMaster and stores a new session in
 * the static field, and getSession hands that session out afterward. init must run before the
 * first getSession call, or that call throws IllegalStateException.
 */
package com.app.maskparty.prefs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.maskparty.entity.DaoMaster;
import com.app.maskparty.entity.DaoSession;

import org.greenrobot.greendao.database.Database;

public final class DatabaseManager {
    /**
     * Public and non-final, so other code can read or replace it directly and bypass the null
     * check in getSession.
     */
    public static DaoSession session;
    public static final DatabaseManager INSTANCE = new DatabaseManager();

    private DatabaseManager() {}

    public static DaoSession getSession() {
        DaoSession current = DatabaseManager.session;
        if (current == null) {
            throw new IllegalStateException("session has not been initialized");
        }
        return current;
    }

    public static void setSession(DaoSession session) {
        DatabaseManager.session = session;
    }

    public static final class MaskOpenHelper extends DaoMaster.OpenHelper {
        public MaskOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onCreate(Database db) {
            super.onCreate(db);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
        }

        // Drops and recreates all tables when the schema version increases.
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // A downgrade or an equal version leaves the tables as they are; an upgrade loses
            // every stored row, because dropAllTables runs before onCreate rebuilds an empty
            // schema.
            if (newVersion > oldVersion) {
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
            }
        }
    }

    public void init(Context context) {
        MaskOpenHelper helper = new MaskOpenHelper(context, "mask.db");
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        setSession(daoMaster.newSession());
    }
}

/*
 * Entry point to the greenDAO database at schema version 1. OpenHelper opens a named database file
 * and creates the MENU_BEAN and NOTE_BEAN tables on its first creation. A DaoMaster built on the
 * open Database registers both DAO classes, and every DaoSession it creates shares those DAO
 * configs.
 */
package com.lanvezo.xjcfourkey.Bean.SQL;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1: knows the MenuBean and NoteBean DAOs and creates their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        MenuBeanDao.createTable(db, ifNotExists);
        NoteBeanDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MenuBeanDao.class);
        registerDaoClass(NoteBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses a session-wide identity scope, so loading the same key twice in
        // one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables of a new database file.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate only runs for a new file, whose tables cannot exist yet, so IF NOT EXISTS
            // is not needed here.
            createAllTables(db, false);
        }
    }
}

package com.lanvezo.xjcfourkey.Bean.SQL;

import android.content.Context;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Stores the notes in the database file "note.db".
 */
public class NoteBeanSqlUtil {
    private static final NoteBeanSqlUtil ourInstance = new NoteBeanSqlUtil();
    /**
     * Null until initDbHelp runs.
     */
    private NoteBeanDao mNoteBeanDao;

    public static NoteBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private NoteBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "note.db");
        // The same DaoMaster creates every table, so note.db also holds an empty MENU_BEAN table.
        mNoteBeanDao = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None).getNoteBeanDao();
    }

    /**
     * Inserts a new note; a note that was stored before (it has an id) is replaced.
     */
    public void add(NoteBean noteBean) {
        mNoteBeanDao.insertOrReplace(noteBean);
    }
}

/*
 * Maps MenuBean to the MENU_BEAN table for greenDAO. createTable defines the twelve columns.
 * bindValues writes an entity into an insert or update statement in column order. readEntity
 * rebuilds an entity from a cursor row starting at offset. The rule list is turned to and from
 * text by BindMenuBean_Converter. After an insert, updateKeyAfterInsert stores the new row id in
 * the entity, and getKey and hasKey later read it from there.
 */
package com.lanvezo.xjcfourkey.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "MENU_BEAN", in greenDAO's generated form.
 */
public class MenuBeanDao extends AbstractDao<MenuBean, Long> {

    public static final String TABLENAME = "MENU_BEAN";

    /**
     * Properties of entity MenuBean; their order is the column order.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset from the start of the row, and ordinal plus
         * one is its statement bind index. Moving a column means changing the ordinal,
         * createTable, bindValues and readEntity together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MenuID = new Property(1, String.class, "menuID", false, "MENU_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property MenuName = new Property(3, String.class, "menuName", false, "MENU_NAME");
        public final static Property MenuIcon = new Property(4, String.class, "menuIcon", false, "MENU_ICON");
        public final static Property MenuDetail = new Property(5, String.class, "menuDetail", false, "MENU_DETAIL");
        public final static Property AppName = new Property(6, String.class, "appName", false, "APP_NAME");
        public final static Property PackName = new Property(7, String.class, "packName", false, "PACK_NAME");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property Time = new Property(9, String.class, "time", false, "TIME");
        public final static Property Sort = new Property(10, int.class, "sort", false, "SORT");
        public final static Property BindList = new Property(11, String.class, "bindList", false, "BIND_LIST");
    }

    private final BindMenuBean_Converter bindListConverter = new BindMenuBean_Converter();

    public MenuBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id autoincrements. MENU_ID is UNIQUE, so SQLite rejects a plain insert of a second row
        // with an existing menuID.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MENU_ID\" TEXT UNIQUE ," +
                "\"TYPE\" TEXT," +
                "\"MENU_NAME\" TEXT," +
                "\"MENU_ICON\" TEXT," +
                "\"MENU_DETAIL\" TEXT," +
                "\"APP_NAME\" TEXT," +
                "\"PACK_NAME\" TEXT," +
                "\"REMARK\" TEXT," +
                "\"TIME\" TEXT," +
                "\"SORT\" INTEGER NOT NULL ," +
                "\"BIND_LIST\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MenuBean entity) {
        // The statement is reused across entities. bindText skips null values, and clearing first
        // makes a skipped slot bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // A null id leaves _id NULL, and the INTEGER PRIMARY KEY then gets a new row id on insert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        bindText(stmt, 2, entity.getMenuID());
        bindText(stmt, 3, entity.getType());
        bindText(stmt, 4, entity.getMenuName());
        bindText(stmt, 5, entity.getMenuIcon());
        bindText(stmt, 6, entity.getMenuDetail());
        bindText(stmt, 7, entity.getAppName());
        bindText(stmt, 8, entity.getPackName());
        bindText(stmt, 9, entity.getRemark());
        bindText(stmt, 10, entity.getTime());
        // sort is a primitive, so it is always bound, which satisfies NOT NULL.
        stmt.bindLong(11, entity.getSort());
        // getBindList never returns null, so the converter is always given a list, possibly an
        // empty one.
        bindText(stmt, 12, bindListConverter.convertToDatabaseValue(entity.getBindList()));
    }

    /**
     * Binds only non-null values; null fields rely on the clearBindings call that precedes them.
     */
    static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MenuBean entity) {
        // The raw SQLite statement is wrapped so that both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // For example, offset 0 reads column 0, which is _id. A NULL key gives null rather than
        // the 0 that getLong would return.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MenuBean readEntity(Cursor cursor, int offset) {
        // A NULL BIND_LIST gives a null list, which MenuBean.getBindList later turns into an empty
        // list.
        List<BindBean> bindList = cursor.isNull(offset + 11) ? null
                : bindListConverter.convertToEntityProperty(cursor.getString(offset + 11));
        // Arguments follow the Properties ordinals: offset+1 is MENU_ID, running through offset+10
        // for SORT, with the converted list last.
        return new MenuBean(readKey(cursor, offset), cursor.getString(offset + 1), cursor.getString(offset + 2),
                cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getString(offset + 5),
                cursor.getString(offset + 6), cursor.getString(offset + 7), cursor.getString(offset + 8),
                cursor.getString(offset + 9), cursor.getInt(offset + 10), bindList);
    }

    /**
     * Refreshing an entity in place is not used by the app.
     */
    @Override
    public void readEntity(Cursor cursor, MenuBean entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }

    @Override
    protected final Long updateKeyAfterInsert(MenuBean entity, long rowId) {
        // Writes the new row id into the entity, so from now on getKey and hasKey treat it as
        // stored.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MenuBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MenuBean entity) {
        // Only the id is checked, so a bean that carries an existing menuID but no id counts as
        // new.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

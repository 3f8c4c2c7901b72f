/*
 * Maps NoteBean objects to the NOTE_BEAN table for greenDAO. Writes go through bindValues, which
 * copies the six fields into statement slots, and reads go through readEntity, which takes the
 * same six columns from a cursor. After an insert, updateKeyAfterInsert puts the new row id into
 * the entity. The Properties ordinals, the column order in createTable, the bind positions and the
 * cursor offsets must stay in step, so a new column has to be added in each place.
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

/**
 * DAO for table "NOTE_BEAN", in greenDAO's generated form.
 */
public class NoteBeanDao extends AbstractDao<NoteBean, Long> {

    public static final String TABLENAME = "NOTE_BEAN";

    /**
     * Properties of entity NoteBean; their order is the column order.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key, stored in the "_id" column, which createTable declares
         * AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoteID = new Property(1, String.class, "noteID", false, "NOTE_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
        public final static Property Img = new Property(4, String.class, "img", false, "IMG");
        public final static Property Day = new Property(5, String.class, "day", false, "DAY");
    }

    public NoteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NOTE_ID\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"VALUE\" TEXT," +
                "\"IMG\" TEXT," +
                "\"DAY\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteBean entity) {
        // Clearing first matters when a statement is reused: a note with a null id must leave slot
        // 1 NULL so SQLite picks a new row id, rather than keep the previous note's id.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // Bind positions are one-based, so each column binds at its ordinal plus one; for example
        // Day, ordinal 5, binds at position 6.
        MenuBeanDao.bindText(stmt, 2, entity.getNoteID());
        MenuBeanDao.bindText(stmt, 3, entity.getType());
        MenuBeanDao.bindText(stmt, 4, entity.getValue());
        MenuBeanDao.bindText(stmt, 5, entity.getImg());
        MenuBeanDao.bindText(stmt, 6, entity.getDay());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public NoteBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset through offset + 5 in Properties order, so a cursor whose
        // note columns start later still maps correctly.
        return new NoteBean(readKey(cursor, offset), cursor.getString(offset + 1), cursor.getString(offset + 2),
                cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getString(offset + 5));
    }

    /**
     * Refreshing an entity in place is not used by the app.
     */
    @Override
    public void readEntity(Cursor cursor, NoteBean entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }

    @Override
    protected final Long updateKeyAfterInsert(NoteBean entity, long rowId) {
        // Storing the new row id lets a later insertOrReplace of the same object replace that row
        // instead of adding another.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NoteBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NoteBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps Articlefontbean objects to and from the ARTICLEFONTBEAN SQLite table for greenDAO, with a
 * Long key stored in the _id column. createTable and dropTable build and remove the schema.
 * bindValues fills a prepared statement in the column order id, articleid, type, time, and both
 * readEntity methods read those same four columns back from a cursor, starting at a given offset.
 * After an insert, updateKeyAfterInsert writes the new row id into the entity so that getKey and
 * hasKey then see it. The ordinals in Properties, the bind positions and the cursor offsets must
 * stay in the same order.
 */
package com.example.john.greendaodemo.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.meldalin.articlefont.Articlefontbean;

/**
 * DAO for table "ARTICLEFONTBEAN".
 */
public class ArticlefontbeanDao extends AbstractDao<Articlefontbean, Long> {

    public static final String TABLENAME = "ARTICLEFONTBEAN";

    /**
     * Properties of entity Articlefontbean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key. Ordinal 0 matches bind position 1 and
         * cursor column offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Articleid = new Property(1, String.class, "articleid", false, "ARTICLEID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
    }


    public ArticlefontbeanDao(DaoConfig config) {
        super(config);
    }

    public ArticlefontbeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS", so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLEFONTBEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ARTICLEID\" TEXT," + // 1: articleid
                "\"TYPE\" TEXT," + // 2: type
                "\"TIME\" TEXT);"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; with false, dropping a table that is
        // not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLEFONTBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Articlefontbean entity) {
        // A null field is skipped rather than bound. Clearing first turns every skipped position
        // into SQL NULL, instead of leaving a value from a previous use of the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 as NULL, so on insert SQLite assigns the key through
        // AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String articleid = entity.getArticleid();
        if (articleid != null) {
            stmt.bindString(2, articleid);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Articlefontbean entity) {
        // Same bindings as the DatabaseStatement version above, for the platform SQLiteStatement;
        // keep the two in step when columns change.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String articleid = entity.getArticleid();
        if (articleid != null) {
            stmt.bindString(2, articleid);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets an entity be read from a wider row. For example, with offset 4 the key
        // comes from cursor column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Articlefontbean readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so an SQL NULL becomes Java null rather than
        // whatever getLong or getString would return for it.
        Articlefontbean entity = new Articlefontbean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articleid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Articlefontbean entity, int offset) {
        // Fills an existing instance in place, using the same column order as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(Articlefontbean entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite's row id is the same value as the
        // key, so the insert's rowId can be stored directly as the id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Articlefontbean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Articlefontbean entity) {
        // Requires a non-null entity; a null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated in place.
        return true;
    }

}

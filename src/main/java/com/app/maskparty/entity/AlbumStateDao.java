/*
 * greenDAO mapping of AlbumState rows to an ALBUM_STATE table keyed by a string KEY column.
 * Properties lists the four columns in order, and that same order drives the CREATE TABLE
 * statement, the 1-based statement indices in bindValues and the cursor offsets in readEntity.
 * Inserts keep the entity's own string key rather than the SQLite row id, and entities can be
 * updated in place.
 */
package com.app.maskparty.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALBUM_STATE".
 */
public class AlbumStateDao extends AbstractDao<AlbumState, String> {

    public static final String TABLENAME = "ALBUM_STATE";

    /**
     * Properties of entity AlbumState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the cursor offsets in readEntity. Only Key is flagged as the
         * primary key.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property CoverImg = new Property(2, String.class, "coverImg", false, "COVER_IMG");
        public final static Property IsRead = new Property(3, int.class, "isRead", false, "IS_READ");
    }


    public AlbumStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM_STATE\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL," + // 0: key
                "\"ID\" INTEGER NOT NULL," + // 1: id
                "\"COVER_IMG\" TEXT," + // 2: coverImg
                "\"IS_READ\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumState entity) {
        // Clearing first means a null key or coverImg is bound as NULL rather than whatever an
        // earlier call left in that slot.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            // A null key stays NULL, which the TEXT PRIMARY KEY NOT NULL column rejects on insert.
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getId());

        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(3, coverImg);
        }
        stmt.bindLong(4, entity.getIsRead());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumState entity) {
        // Same bindings as the DatabaseStatement overload, applied to a raw Android
        // SQLiteStatement.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getId());

        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(3, coverImg);
        }
        stmt.bindLong(4, entity.getIsRead());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AlbumState readEntity(Cursor cursor, int offset) {
        // ID and IS_READ are NOT NULL columns, so they are read without null checks. offset shifts
        // every column index, so the entity can be read from a later position in a wider row.
        AlbumState entity = new AlbumState( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
            cursor.getLong(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.getInt(offset + 3) // 
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlbumState entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setCoverImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRead(cursor.getInt(offset + 3));
     }

    @Override
    protected final String updateKeyAfterInsert(AlbumState entity, long rowId) {
        // The key is a string supplied by the entity, so the rowId from the insert is ignored.
        return entity.getKey();
    }

    @Override
    public String getKey(AlbumState entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlbumState entity) {
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

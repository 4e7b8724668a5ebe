/*
 * Maps City objects to rows of the CITY table and back for the AbstractDao base class. Properties,
 * createTable, the bindValues pair and the readEntity pair all use one column order: city code,
 * city name, pinyin. bindValues fills statement positions 1 to 3 from an entity, and readKey and
 * readEntity read the same columns from a cursor at a given offset. The key methods tell the base
 * class that the string city code is the primary key, so the row id SQLite assigns is never used
 * as a key.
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
 * DAO for table "CITY".
 */
public class CityDao extends AbstractDao<City, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 gives cursor column offset + 0 and bind position 1. The true flag marks the
         * primary key.
         */
        public final static Property CityCode = new Property(0, String.class, "cityCode", true, "CITY_CODE");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "PINYIN");
    }


    /**
     * DaoSession passes in its own clone of the config, so each session gets its own identity
     * scope.
     */
    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is harmless when the table already exists.
        // DaoMaster.OpenHelper.onCreate passes false, so there an existing table makes SQLite
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, the bind positions and the
        // readEntity offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" + //
                "\"CITY_CODE\" TEXT PRIMARY KEY NOT NULL," + // 0: cityCode
                "\"CITY_NAME\" TEXT," + // 1: cityName
                "\"PINYIN\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // The statement is reused for each entity. Clearing first leaves every field skipped below
        // as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            // Bind positions are 1-based: position 1 is the column with ordinal 0. A null code
            // stays NULL, which the NOT NULL key column rejects.
            stmt.bindString(1, cityCode);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
    }

    /**
     * The same binding steps, for the Android SQLiteStatement form of the statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        stmt.clearBindings();

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(1, cityCode);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor. For example, offset 3
        // reads the key from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Columns offset + 0 to offset + 2 fill the constructor in column order. A NULL column
        // becomes a null field.
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // 
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Refills an existing City in place instead of creating a new one.
        entity.setCityCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final String updateKeyAfterInsert(City entity, long rowId) {
        // The key is the code the caller set before insert, so the rowId is not used.
        return entity.getCityCode();
    }

    @Override
    public String getKey(City entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getCityCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(City entity) {
        // Unlike getKey, this reads the entity without a null check, so entity must be non-null.
        return entity.getCityCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class write changes back to existing rows.
        return true;
    }

}

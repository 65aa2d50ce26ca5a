/*
 * Maps UserAddressEntity objects to the user_address table for greenDAO. It creates and drops the
 * table, binds an entity's eight fields to insert and update statements, and rebuilds entities
 * from cursor rows. Column order is fixed across Properties, the CREATE TABLE text, bindValues and
 * readEntity, so the fields sit at columns 0 to 7 and bind slots 1 to 8; changing one place means
 * changing all of them. Dates are stored as epoch-millisecond integers.
 */
package com.bellabex.car.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table user_address.
*/
public class UserAddressEntityDao extends AbstractDao<UserAddressEntity, Long> {

    public static final String TABLENAME = "user_address";

    /**
     * Properties of entity UserAddressEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position in a row: readEntity reads offset plus ordinal, and
         * bindValues binds slot ordinal plus one. The fourth argument marks _id as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Coordinate = new Property(1, String.class, "coordinate", false, "COORDINATE");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Address_title = new Property(3, String.class, "address_title", false, "ADDRESS_TITLE");
        public final static Property Classify = new Property(4, String.class, "classify", false, "CLASSIFY");
        public final static Property City_code = new Property(5, String.class, "city_code", false, "CITY_CODE");
        public final static Property Create_time = new Property(6, java.util.Date.class, "create_time", false, "CREATE_TIME");
        public final static Property Update_time = new Property(7, java.util.Date.class, "update_time", false, "UPDATE_TIME");
    };


    public UserAddressEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserAddressEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run on a database that already has the table without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is an INTEGER PRIMARY KEY, SQLite uses it as the rowid and assigns a value
        // when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "'user_address' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'COORDINATE' TEXT," + // 1: coordinate
                "'ADDRESS' TEXT," + // 2: address
                "'ADDRESS_TITLE' TEXT," + // 3: address_title
                "'CLASSIFY' TEXT," + // 4: classify
                "'CITY_CODE' TEXT," + // 5: city_code
                "'CREATE_TIME' INTEGER," + // 6: create_time
                "'UPDATE_TIME' INTEGER);"); // 7: update_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps dropping a missing table from failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'user_address'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, UserAddressEntity entity) {
        // The compiled statement is reused, so clearing first makes a field that is null now stay
        // SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String coordinate = entity.getCoordinate();
        if (coordinate != null) {
            stmt.bindString(2, coordinate);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String address_title = entity.getAddress_title();
        if (address_title != null) {
            stmt.bindString(4, address_title);
        }
 
        String classify = entity.getClassify();
        if (classify != null) {
            stmt.bindString(5, classify);
        }
 
        String city_code = entity.getCity_code();
        if (city_code != null) {
            stmt.bindString(6, city_code);
        }
 
        // Dates are bound as getTime() milliseconds, which readEntity turns back into Date
        // objects.
        java.util.Date create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(7, create_time.getTime());
        }
 
        java.util.Date update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(8, update_time.getTime());
        }
    }

    /**
     * A null entity and an entity not yet inserted both give a null key.
     */
    public Long getKey(UserAddressEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public UserAddressEntity readEntity(Cursor cursor, int offset) {
        // The offset is the column where this entity's part of the row starts, 0 for a plain
        // query, so id is column 0 and update_time column 7. A NULL column gives a null field.
        UserAddressEntity entity = new UserAddressEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // coordinate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address_title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // classify
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city_code
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // create_time
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // update_time
        );
        return entity;
    }
     
    /**
     * Refills an existing object from the same columns, overwriting every field, null ones
     * included.
     */
    public void readEntity(Cursor cursor, UserAddressEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCoordinate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress_title(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClassify(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity_code(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreate_time(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setUpdate_time(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * After an insert, writes the new SQLite row id into the entity; for this table that is the
     * _id value.
     */
    protected Long updateKeyAfterInsert(UserAddressEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
}

/*
 * Maps UserAddressClassifyEntity to the SQLite table user_address_classify through greenDAO's
 * AbstractDao. The _id primary key is column 0 and NAME is column 1. The Properties ordinals,
 * bindValues (where parameter n is column n-1) and both readEntity methods all rely on these same
 * positions, so they must change together. createTable and dropTable manage the schema. After an
 * insert, the new row id is written back into the entity.
 */
package com.bellabex.car.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table user_address_classify.
*/
public class UserAddressClassifyEntityDao extends AbstractDao<UserAddressClassifyEntity, Long> {

    public static final String TABLENAME = "user_address_classify";

    /**
     * Properties of entity UserAddressClassifyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    };


    public UserAddressClassifyEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserAddressClassifyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Asking for ifNotExists adds IF NOT EXISTS, so creating a table that already exists does
        // not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'user_address_classify' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'user_address_classify'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserAddressClassifyEntity entity) {
        // Clearing first stops a reused statement from keeping values bound for an earlier entity;
        // fields left unbound are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, and SQLite assigns a new rowid because the column is
            // INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset marks where this entity's columns start in the cursor, and a NULL _id is read
        // as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserAddressClassifyEntity readEntity(Cursor cursor, int offset) {
        UserAddressClassifyEntity entity = new UserAddressClassifyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserAddressClassifyEntity entity, int offset) {
        // Refills an existing entity in place instead of building a new one, using the same column
        // positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected Long updateKeyAfterInsert(UserAddressClassifyEntity entity, long rowId) {
        // Copies the rowid returned by the insert into the entity, so the entity has its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserAddressClassifyEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

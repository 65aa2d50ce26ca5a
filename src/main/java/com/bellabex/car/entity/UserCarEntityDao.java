/*
 * Maps UserCarEntity to the SQLite table user_car through greenDAO's AbstractDao. It uses seven
 * columns in a fixed order: _id, COLOR, PLATE_NUM, PLATE_AREA, MODELS, CREATE_TIME and
 * UPDATE_TIME. That order is shared by the Properties ordinals, the CREATE TABLE text, bindValues
 * (where parameter n is column n-1) and every cursor read. Adding or moving a column therefore
 * means updating all of them together. Dates are stored as INTEGER milliseconds through
 * Date.getTime and rebuilt with new Date.
 */
package com.bellabex.car.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table user_car.
*/
public class UserCarEntityDao extends AbstractDao<UserCarEntity, Long> {

    public static final String TABLENAME = "user_car";

    /**
     * Properties of entity UserCarEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Color = new Property(1, String.class, "color", false, "COLOR");
        public final static Property Plate_num = new Property(2, String.class, "plate_num", false, "PLATE_NUM");
        public final static Property Plate_area = new Property(3, String.class, "plate_area", false, "PLATE_AREA");
        public final static Property Models = new Property(4, String.class, "models", false, "MODELS");
        /**
         * Date properties map to INTEGER columns that hold epoch milliseconds.
         */
        public final static Property Create_time = new Property(5, java.util.Date.class, "create_time", false, "CREATE_TIME");
        public final static Property Update_time = new Property(6, java.util.Date.class, "update_time", false, "UPDATE_TIME");
    };


    public UserCarEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserCarEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked for; without it, creating an existing table makes
        // execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'user_car' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'COLOR' TEXT," + // 1: color
                "'PLATE_NUM' TEXT," + // 2: plate_num
                "'PLATE_AREA' TEXT," + // 3: plate_area
                "'MODELS' TEXT," + // 4: models
                "'CREATE_TIME' INTEGER," + // 5: create_time
                "'UPDATE_TIME' INTEGER);"); // 6: update_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'user_car'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserCarEntity entity) {
        // Resetting the bindings stops fields that are null on this entity from inheriting values
        // bound for an earlier one; unbound parameters are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite picks the rowid itself for this INTEGER PRIMARY
            // KEY.
            stmt.bindLong(1, id);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(2, color);
        }
 
        String plate_num = entity.getPlate_num();
        if (plate_num != null) {
            stmt.bindString(3, plate_num);
        }
 
        String plate_area = entity.getPlate_area();
        if (plate_area != null) {
            stmt.bindString(4, plate_area);
        }
 
        String models = entity.getModels();
        if (models != null) {
            stmt.bindString(5, models);
        }
 
        java.util.Date create_time = entity.getCreate_time();
        if (create_time != null) {
            // Stored as milliseconds since the epoch, so a Date one second after the epoch stores
            // 1000.
            stmt.bindLong(6, create_time.getTime());
        }
 
        java.util.Date update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(7, update_time.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, and a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserCarEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order, shifted by offset. A NULL time stays null
        // rather than becoming a Date at the epoch, which reading getLong on NULL would give.
        UserCarEntity entity = new UserCarEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // color
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // plate_num
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // plate_area
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // models
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // create_time
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // update_time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserCarEntity entity, int offset) {
        // Updates an existing entity in place, using the same column mapping as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlate_num(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlate_area(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModels(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setUpdate_time(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    @Override
    protected Long updateKeyAfterInsert(UserCarEntity entity, long rowId) {
        // Writes the database rowid back into the entity, so it is keyed after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserCarEntity entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

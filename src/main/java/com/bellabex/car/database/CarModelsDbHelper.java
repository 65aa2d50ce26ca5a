/*
 * Opens the car_models SQLite database at schema version 2 through a lazily created shared helper.
 * When the database is created, and again when it is upgraded, the helper fills it by running the
 * car_models.sql asset one statement at a time.
 */
package com.bellabex.car.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bellabex.car.application.CarApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @Description: 汽车车型数据库连接
 */
public class CarModelsDbHelper extends SQLiteOpenHelper {

    private static CarModelsDbHelper instance;

    public CarModelsDbHelper(Context context) {
        super(context, "car_models", null, 2);
    }

    /**
     * Built on the first call from the application instance, then reused.
     */
    public static final CarModelsDbHelper getInstance() {
        if (instance == null) {
            instance = new CarModelsDbHelper(CarApplication.getInstance());
        }
        return instance;
    }

    /**
     * @Description: 运行SQL脚本
     */
    private static void runSqlScript(SQLiteDatabase db, Context context) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("car_models.sql")));
            // statements may span several lines; collect lines until one ends with ';'
            String sql = "";
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                // Lines are joined with no separator, so a statement split across lines needs
                // whitespace at the end or start of a line.
                sql = sql + mLine;
                if (mLine.trim().endsWith(";")) {
                    // Every ';' is removed from the gathered text before it runs, because execSQL
                    // runs a single statement.
                    db.execSQL(sql.replace(";", ""));
                    sql = "";
                }
            }
        } catch (IOException e) {
            // A read failure is only logged: statements that already ran stay applied, and the
            // rest are skipped.
            Log.e("db-error", e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("db-error", e.toString());
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite
     * .SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        runSqlScript(db, CarApplication.getInstance());
    }

    /*
     * (non-Javadoc)
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
     * .SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade reruns the same script on the existing database without dropping its tables
        // first.
        runSqlScript(db, CarApplication.getInstance());
    }
}

/*
 * Opens the SQLite file history.db, which holds one table of text entries keyed by an
 * autoincrement id. The constructor stores a writable database in the static datab, which insert
 * and History use afterwards, so a DBHelper must be built before either of them runs. Raising the
 * version would drop and rebuild the table, losing its rows.
 */
package com.brararix.calculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
  public static final String TABLE = "history";
  public static final String COLUMN_ID = "_ID";
  public static final String COLUMN_CONTENT = "content";
  private static final String DATABASE_NAME = "history.db";
  private static final int DATABASE_VERSION = 1;
  /** Opened by the constructor (and set again by onCreate); insert and History use it. */
  public static SQLiteDatabase datab;

  public DBHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
    // On first open this call runs onCreate, which builds the table before the constructor
    // returns.
    datab = getWritableDatabase();
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    String query = "CREATE TABLE " + TABLE + " ( "
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_CONTENT + " TEXT NOT NULL);";
    db.execSQL(query);
    datab = db;
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS " + TABLE);
    onCreate(db);
  }

  public void insert(String content) {
    //id is autoincrement
    ContentValues values = new ContentValues();
    values.put(COLUMN_CONTENT, content);
    datab.insert(TABLE, null, values);
  }
}

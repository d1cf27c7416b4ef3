package com.syritec.notesmily.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syritec.notesmily.model.Diary;

import java.util.ArrayList;
import java.util.Date;

/**
 * The notes in notes.db3. A note is moved to the trash by its trash flag and only
 * deleteAllDiary removes rows. Every cursor has _id as column 0, which the lists read with
 * getString(0) and CursorAdapter needs, then label, content, date (epoch millis) and image.
 */
public class DBManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "notes.db3";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "diary";
    private static final String[] COLUMNS = {"_id", "label", "content", "date", "image"};
    private static final String ORDER = "date DESC";
    /**
     * IF NOT EXISTS: it also runs on every open, because a backup restore copies another file over
     * notes.db3.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "label TEXT, "
            + "content TEXT, "
            + "date INTEGER, "
            + "image TEXT DEFAULT '', "
            + "trash INTEGER NOT NULL DEFAULT 0);";

    private final SQLiteDatabase db;
    /**
     * Set by queryTheCursor and queryTrash, so find searches the list the caller shows: the notes
     * in ListActivity, the trash in TrashActivity.
     */
    private boolean inTrash = false;

    public DBManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only version 1.
    }

    public long add(Diary diary) {
        return db.insert(TABLE, null, values(diary));
    }

    public void update(Diary diary) {
        db.update(TABLE, values(diary), "_id = ?", new String[]{String.valueOf(diary.getId())});
    }

    private ContentValues values(Diary diary) {
        ContentValues values = new ContentValues();
        values.put("label", diary.getLabel());
        values.put("content", diary.getContent());
        values.put("date", diary.getDate().getTime());
        values.put("image", diary.getImage());
        return values;
    }

    /**
     * The note with this _id, trashed or not. An unknown id gives an empty Diary.
     */
    public Diary query(String id) {
        Diary diary = new Diary();
        Cursor c = db.query(TABLE, COLUMNS, "_id = ?", new String[]{id}, null, null, null);
        if (c.moveToFirst()) {
            diary = toDiary(c);
        }
        c.close();
        return diary;
    }

    private Diary toDiary(Cursor c) {
        Diary diary = new Diary();
        diary.setId(c.getInt(0));
        diary.setLabel(c.getString(1));
        diary.setContent(c.getString(2));
        diary.setDate(new Date(c.getLong(3)));
        diary.setImage(c.getString(4));
        return diary;
    }

    public void movetotrash(String id) {
        setTrash(id, 1);
    }

    public void recoverDiary(String id) {
        setTrash(id, 0);
    }

    private void setTrash(String id, int trash) {
        ContentValues values = new ContentValues();
        values.put("trash", trash);
        db.update(TABLE, values, "_id = ?", new String[]{id});
    }

    /**
     * The notes not in the trash, newest first.
     */
    public Cursor queryTheCursor() {
        inTrash = false;
        return db.query(TABLE, COLUMNS, "trash = 0", null, null, null, ORDER);
    }

    public Cursor queryTrash() {
        inTrash = true;
        return db.query(TABLE, COLUMNS, "trash = 1", null, null, null, ORDER);
    }

    /**
     * Notes whose title or text holds every word of the keyword, among the notes or the trash,
     * whichever this manager last listed.
     */
    public Cursor find(String keyword) {
        StringBuilder where = new StringBuilder("trash = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(inTrash ? "1" : "0");
        for (String word : keyword.trim().split("\\s+")) {
            where.append(" AND (label LIKE ? OR content LIKE ?)");
            args.add("%" + word + "%");
            args.add("%" + word + "%");
        }
        return db.query(TABLE, COLUMNS, where.toString(), args.toArray(new String[0]), null, null, ORDER);
    }

    public ArrayList<Diary> getAllDiaryTrashitems() {
        ArrayList<Diary> diaries = new ArrayList<>();
        Cursor c = queryTrash();
        while (c.moveToNext()) {
            diaries.add(toDiary(c));
        }
        c.close();
        return diaries;
    }

    /**
     * Empties the trash: deletes the trashed rows only.
     */
    public void deleteAllDiary() {
        db.delete(TABLE, "trash = 1", null);
    }

    public void closeDB() {
        close();
    }
}

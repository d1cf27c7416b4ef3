/*
 * Test helpers write and read notes through a new DBManager on each call, closing it before
 * returning so no connection stays open between a test and the code it drives. add stores a note
 * with the given label, content derived from it, the current date and an empty image; titles walks
 * the cursor from queryTheCursor. waitUntil lets work posted to the main looper run while a
 * condition is polled.
 */
package com.syritec.notesmily;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.syritec.notesmily.dao.DBManager;
import com.syritec.notesmily.model.Diary;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Notes for the backup tests, written and read through DBManager, which is closed after each. */
public final class BackupNotes {

    private BackupNotes() {
    }

    public static void add(String title) {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        Diary diary = new Diary();
        diary.setLabel(title);
        diary.setContent("text of " + title);
        diary.setDate(new Date());
        diary.setImage("");
        db.add(diary);
        db.closeDB();
    }

    public static List<String> titles() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        Cursor c = db.queryTheCursor();
        List<String> titles = new ArrayList<>();
        while (c.moveToNext()) {
            // Column 1 of the cursor is read as the title.
            titles.add(c.getString(1));
        }
        c.close();
        db.closeDB();
        return titles;
    }

    /** Runs the main looper until the condition holds, for at most 60 seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            // Posted tasks run before each check, so callbacks handed to the main looper from
            // other threads get delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The short sleep lets worker threads progress between polls.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}

/*
 * Copies the app's notes.db3 database file between its private database path and backup folders on
 * external storage, off the UI thread, and then reports the outcome. doInBackground picks a
 * direction from the first string parameter, copies through fileCopy and returns an integer result
 * code. onPostExecute receives that code on the UI thread and turns it into a toast, a restart of
 * ListActivity, or a rename of the old database. The only state carried between the two steps is
 * errMsg, which is filled with an exception message in the background when an error code is
 * returned.
 */
package com.syritec.notesmily.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.syritec.notesmily.ListActivity;
import com.syritec.notesmily.R;
import com.syritec.notesmily.constants.Constants;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class BackupSyncTask extends AsyncTask<String, Void, Integer> {

    /**
     * Kept for the whole task; it supplies the database path and string resources, and it is the
     * context for the toasts and the activity launch in onPostExecute.
     */
    private Context mContext;
    /**
     * Values accepted as params[0] by doInBackground; the match is exact and case-sensitive
     * because String.equals is used.
     */
    public static final String COMMAND_BACKUP = "backup";
    public static final String COMMAND_RESTORE = "restore";
    public static final String COMMAND_OLD_DB_RESTORE = "restoreolddb";
    public static final String COMMAND_OLD_DB_RESTORERENAMEDDB = "restorerenameddb";

    /**
     * Result codes handed from doInBackground to onPostExecute; SDCARD_NA is 0, so a zero result
     * means external storage was not mounted.
     */
    public static final int BACKUP_SUCCESS = 1, RESTORE_SUCCESS = 2, BACKUP_ERROR = 3;
    public static final int RESTORE_ERROR = 4, NO_BACKUPS = 5, RESTORE_SUCCESS_OLDDB = 10;

    public static final int RESTORE_SUCCESS_RENAMEDDB = 20;

    public static final int SDCARD_NA = 0;
    /**
     * Set only together with BACKUP_ERROR or RESTORE_ERROR, and read only by their toasts.
     */
    private String errMsg;

    public BackupSyncTask(Context context) {
        mContext = context;

    }

    @Override
    protected Integer doInBackground(String... params) {
        // Every command needs external storage, so nothing is touched unless it is mounted;
        // otherwise the task ends with code 0.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return SDCARD_NA;
        }

        File currDBfile = mContext.getDatabasePath("notes.db3");
        // The backup folder is created up front for every command, including restores that only
        // read from it.
        File backupDir = new File(Constants.INSTANCE.getFILE_PATH_FOR_DB());
        if (!backupDir.exists()) {
            backupDir.mkdirs();
        }
        try {
            // make sure the app's database directory exists before restoring into it
            String dbDirPath = mContext.getDatabasePath("notes.db3").toString().replace("notes.db3", "");
            Log.e("Backupdbpath", dbDirPath);
            File dbdir = new File(dbDirPath);
            if (!dbdir.exists()) {
                dbdir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The backup keeps the live database's file name, so each backup replaces the previous one
        // and a normal restore reads that single file.
        File backupDBfile = new File(backupDir, currDBfile.getName());
        Log.e("Backuppath", backupDBfile.toString());
        Log.e("Backuppathdbfile", currDBfile.toString());
        // Callers must pass at least one string; only the first is read.
        String command = params[0];
        if (COMMAND_BACKUP.equals(command)) {
            try {
                // createNewFile does nothing when the file already exists, but it throws if the
                // folder is missing or not writable, which is reported as BACKUP_ERROR before any
                // copy is tried.
                backupDBfile.createNewFile();
            } catch (IOException e) {
                errMsg = e.getMessage();
                return BACKUP_ERROR;
            }

            try {
                fileCopy(currDBfile, backupDBfile);
            } catch (IOException e) {
                errMsg = e.getMessage();
                return BACKUP_ERROR;

            }
            return BACKUP_SUCCESS;
        } else if (COMMAND_RESTORE.equals(command)) {

            // Checked before the live database is touched, so a missing backup leaves the current
            // database unchanged.
            if (!backupDBfile.exists()) {
                return NO_BACKUPS;
            }

            try {
                currDBfile.createNewFile();
            } catch (IOException e) {
                errMsg = e.getMessage();
                return RESTORE_ERROR;
            }

            try {
                fileCopy(backupDBfile, currDBfile);
            } catch (IOException e) {
                errMsg = e.getMessage();
                return RESTORE_ERROR;
            }
            return RESTORE_SUCCESS;
        }
        else if (COMMAND_OLD_DB_RESTORE.equals(command)) {
            // Unlike the normal restore, the source is the file of the same name in the
            // old-database folder rather than the backup folder.
            File backupDBfile2 = new File(Constants.INSTANCE.getFILE_PATH_FOR_OLDDB(), currDBfile.getName());
            if (!backupDBfile2.exists()) {
                return NO_BACKUPS;
            }
            Log.e("Backuppath2", backupDBfile2.toString());
            try {
                currDBfile.createNewFile();
            } catch (IOException e) {
                errMsg = e.getMessage();
                return RESTORE_ERROR;
            }

            try {
                Log.e("Backup copy from",backupDBfile2.toString());
                Log.e("Backup copy to",currDBfile.toString());
                fileCopy(backupDBfile2, currDBfile);
            } catch (IOException e) {
                errMsg = e.getMessage();
                return RESTORE_ERROR;
            }
            return RESTORE_SUCCESS_OLDDB;
        }

        // Commands other than the three handled above produce no result code, and no toast.
        return null;
    }

    @Override
    protected void onPostExecute(Integer errorCode) {
        // The null guard is needed because switching on a null Integer would throw when it is
        // unboxed.
        if (errorCode == null) return;
        switch (errorCode) {
            case SDCARD_NA:
                Toasty.error(mContext, mContext.getResources().getString(R.string.nosdcard), Toast.LENGTH_LONG).show();
                break;
            case BACKUP_SUCCESS:
                Toasty.success(mContext, mContext.getResources().getString(R.string.backupsuccess), Toast.LENGTH_LONG).show();

                break;
            case BACKUP_ERROR:
                Toasty.error(mContext, mContext.getResources().getString(R.string.backuperror) + errMsg, Toast.LENGTH_LONG).show();
                break;
            case RESTORE_SUCCESS:
                Toasty.success(mContext, mContext.getResources().getString(R.string.restoresuccess), Toast.LENGTH_LONG).show();
                //finally starting ListActivity
                Intent intent2 = new Intent(mContext, ListActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing ListActivity to the front and
                // finishes the activities above it, instead of stacking a new copy on top of them.
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContext.startActivity(intent2);
                break;
            case RESTORE_ERROR:
                Toasty.error(mContext, mContext.getResources().getString(R.string.restoreerror) + errMsg, Toast.LENGTH_LONG).show();
                break;
            case NO_BACKUPS:
                Toasty.error(mContext, mContext.getResources().getString(R.string.nobackups), Toast.LENGTH_LONG).show();
                break;
            case RESTORE_SUCCESS_OLDDB:
                Toasty.success(mContext, mContext.getResources().getString(R.string.restoresuccess), Toast.LENGTH_LONG).show();
                //if restore success then rename old db to 'old'
                File oldfilename = new File(Constants.INSTANCE.getFILE_PATH_FOR_OLDDB()+"notes.db3"+"old");
                File oldfilepath = new File(Constants.INSTANCE.getFILE_PATH_OLD_DATABASE());
                Log.e("Filepath", oldfilepath.toString());
                boolean isRenamed;
                // The rename runs only after a successful old-database restore and only if the old
                // database path still exists; a failed rename just skips the log line.
                if (oldfilepath.exists()) {
                    isRenamed = oldfilepath.renameTo(oldfilename);
                    if (isRenamed) {
                        Log.e("Backup file" ," successfully renamed");
                    }
                }
                break;
        }
    }

    private void fileCopy(File src, File dst) throws IOException {

        // The input channel is opened outside the try, so if opening dst fails the source channel
        // is still closed in finally. FileOutputStream truncates dst first, and transferTo copies
        // from offset 0 for the source's full size.
        FileChannel src1 = new FileInputStream(src).getChannel();
        FileChannel dst1 = null;
        try {
            dst1 = new FileOutputStream(dst).getChannel();
            src1.transferTo(0, src1.size(), dst1);
        } finally {
            if (src1 != null)
                src1.close();
            if (dst1 != null)
                dst1.close();
        }
    }
}

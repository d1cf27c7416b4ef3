/*
 * Restores the notes database from a zip on Google Drive, inside a foreground service.
 * onStartCommand enters the foreground, claims a run flag kept in Prefs, builds a Drive client for
 * the last signed-in Google account and starts a worker thread. The worker downloads by the Drive
 * file id saved in Prefs. When no id is saved, it first searches Drive by the zip's name and MIME
 * type and saves the id of the first match. getdata downloads the zip, extracts notes.db3 into the
 * database directory and reports through SendPush. The finishing paths post a result notification,
 * clear the run flag and stop the service.
 */
package com.syritec.notesmily.updowngdrive;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.gson.Gson;
import com.syritec.notesmily.R;
import com.syritec.notesmily.utils.ConnectionDetector;
import com.syritec.notesmily.utilskotlin.Prefs;

import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RecoveryServiceGDriveJava extends Service {

    public static final String TAG = "Notesappsmilie";


    /**
     * These four are set at the top of each onStartCommand, before any work starts, and the Task
     * listeners read them later.
     */
    private ConnectionDetector cd;
    private Prefs prefs;
    private SendPush sendPush;
    private Resources resources;


    private Boolean searchactive = false;
    private String searchfileid = "";
    private static final String ONGOING_GDRIVE_CHANNEL_ID = "thegdrivebackup";
    private static final String ONGOING_GDRIVE_CHANNEL_NAME = "Backup Channel";
    /**
     * Id of the foreground notification. Results are posted under
     * SendPush.FINISHED_NOTIFICATION_ID instead, so stopForeground(true), which removes this one,
     * leaves the result notification on screen.
     */
    private static final int ONGOING_GDRIVEBACKUP_NOTIFICATION_ID = 1091;

    private static final int PERMISSIONS_REQUEST_LOCATION = 709;  //for requesting the location permission.
    private static final int PERMISSIONS_REQUEST_BACKGROUND_LOCATION = 710;

    private static final int REQUEST_CODE_SIGN_IN = 92;
    GoogleSignInClient client;

    GoogleSignInAccount account;
    private DriveServiceHelperGdrive mDriveServiceHelper;



    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @SuppressLint("LongLogTag")
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);
        prefs = new Prefs(RecoveryServiceGDriveJava.this);
        sendPush = new SendPush(RecoveryServiceGDriveJava.this);
        cd = new ConnectionDetector(RecoveryServiceGDriveJava.this);
        resources = this.getResources();

        // This is null when no Google account is signed in, which leads to the sign-in error
        // branch below.
        account = GoogleSignIn.getLastSignedInAccount(this);

        // This comes before any branch that can call stopSelf, so the service is in the foreground
        // on every path. From Android 14 a foreground service type must be given, here data sync.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(ONGOING_GDRIVEBACKUP_NOTIFICATION_ID, buildOngoingNotification(0));
        } else {

            startForeground(ONGOING_GDRIVEBACKUP_NOTIFICATION_ID, buildOngoingNotification(0), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }

        // Work only starts while no other run holds the flag. A start that arrives during a run
        // leaves the foreground and stops again.
        if(!prefs.getGdriveBackupActive()){



            // The flag is kept through Prefs rather than in a field, so later starts of the
            // service see it.
            prefs.setGdriveBackupActive(true);



            if(account != null) {

                Log.e(TAG, " account is not null");
                // The Drive client is only built here. getGoogleDriveService dereferences the
                // account, so it must not be null at this point.
                mDriveServiceHelper = new DriveServiceHelperGdrive(RecoveryServiceGDriveJava.getGoogleDriveService(this, account, "Carlogbook"));

            } else  {
                // Being offline is reported first. Execution then continues into the sign-in
                // message below, because this block does not return.
                if(!cd.isConnectingToInternet()) {
                    sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME,
                            false, SendPush.FINISHED_NOTIFICATION_ID, getResources().getString(R.string.backuperror), getResources().getString(R.string.gdrive_upload_database_error));
                    prefs.setGdriveBackupActive(false);
                    stopForeground(true);
                    stopSelf();
                }
                Log.e(TAG, " account is null");
                sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME,
                        false, SendPush.FINISHED_NOTIFICATION_ID, getResources().getString(R.string.backuperror), getResources().getString(R.string.gdrive_sign_in_first));
                prefs.setGdriveBackupActive(false);
                stopForeground(true);
                stopSelf();
            }


            // The Drive lookup and getdata's file setup run on this thread instead of the main
            // thread. Results come back through Task listeners.
            Thread thread1 = new Thread(new Runnable() {
                public void run() {
                    Date currentTime = new Date(System.currentTimeMillis());
                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd. MMM yyyy - HH:mm");
                    String currentDateandTime = sdf1.format(currentTime);





                        // This guard stops the worker when no Drive client was built because there
                        // was no account.
                        if(mDriveServiceHelper == null) {
                            Log.e(TAG, "mdriveservicehelper is null ");
                            return;
                        }



                        if(account == null) {
                            if(sendPush != null) {
                                sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME,
                                        false, SendPush.FINISHED_NOTIFICATION_ID, getResources().getString(R.string.backuperror), getResources().getString(R.string.gdrive_sign_in_first));
                            }
                            prefs.setGdriveBackupActive(false);
                            stopForeground(true);
                            stopSelf();
                        }


                        // A saved id skips the Drive search entirely. SearchFile saves the id
                        // after a successful search, so usually only the first run searches.
                        if (!prefs.getGdriveFileID().isEmpty()) {

                            Log.e(TAG, " gdrive fileid is not empty ");
                            String id = prefs.getGdriveFileID();

                            getdata(id);

                        } else {
                            Log.e(TAG, " gdrive fileid is empty starting search ");

                            // The result arrives asynchronously in SearchFile's listeners. The
                            // returned string is ignored here.
                            SearchFile(getResources().getString(R.string.databasezipfile), "application/zip");

                        }

                }
            });
            thread1.setDaemon(false);
            thread1.start();
        } else {
            stopForeground(true);
            stopSelf();
        }



        // If the process is killed, the system does not recreate the service, so an interrupted
        // restore is not resumed.
        return START_NOT_STICKY;

    }

    @SuppressLint("LongLogTag")
    public static Drive getGoogleDriveService(
            Context context, GoogleSignInAccount account, String appName) {



        // DRIVE_FILE limits access to files that this app created or opened, which includes its
        // own uploaded backup zip.
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(
                        context, Collections.singleton(DriveScopes.DRIVE_FILE));
        // The account must be non-null. The root URL comes from the default shared preferences key
        // drive_root_url and falls back to Drive.DEFAULT_ROOT_URL when the key is unset.
        credential.setSelectedAccount(account.getAccount());

        // Return a Drive object to access the user's Drive.
        return new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                .setRootUrl(PreferenceManager.getDefaultSharedPreferences(context).getString("drive_root_url", Drive.DEFAULT_ROOT_URL))
                .setApplicationName(appName).build();
    }


    /**
     * The per argument does not affect the notification that is built.
     */
    protected Notification buildOngoingNotification(int per) {
        Intent resultIntent = new Intent();
        // An empty Intent gives a tap target that opens nothing specific. FLAG_IMMUTABLE sets the
        // mutability that newer Android versions require.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);



        // Channels exist only from Android 8.0. Creating one that already exists does not change
        // its importance, so repeated calls are harmless.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel serviceChannel = new NotificationChannel(
                    ONGOING_GDRIVE_CHANNEL_ID, ONGOING_GDRIVE_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW
            );
            serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = ((NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE));
            manager.createNotificationChannel(serviceChannel);




        }

        // The ongoing flag keeps the user from swiping it away while the service runs.
        return new NotificationCompat.Builder(this, ONGOING_GDRIVE_CHANNEL_ID)
                .setSmallIcon(R.drawable.downloading)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                . setContentTitle(getResources().getString(R.string.uploading_database))
                .setAutoCancel(false)
                .setOngoing(true)
                // if you don't want every notification update to make sound/vibrate and peek, leave out the .setOnlyAlertOnce line. The first notification on the group will still make sound/vibrate and peek, but not any subsequent ones.
                .setCategory(Notification.CATEGORY_SERVICE)  // make android OS understand that you are just running a background service
                .setOnlyAlertOnce(true)
                .build();
    }


    /**
     * Downloads the Drive file with the given id into the local zip, unzips its notes.db3 over the
     * app's database, then reports the result and stops the service. The zip lives in the app's
     * external files dir under NotesSmilyZipDir/.
     */
    public void getdata(String fileid) {

        // getExternalFilesDir creates the directory when needed. The file name comes from the same
        // string resource that SearchFile searches for.
        File zipFile = new File(getExternalFilesDir("NotesSmilyZipDir/"), getResources().getString(R.string.databasezipfile));

        // Deleting and then recreating leaves an empty target file. If createNewFile fails or
        // throws, the error is only logged and the download is still attempted.
        if(zipFile.exists()) {
            if (zipFile.delete()) {
                Log.e(TAG, " Database import deleted");
            }
        }
        try {
            if (zipFile.createNewFile()) {
                Log.e(TAG, " Database new file created for import");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // An exception thrown inside then() turns the task into a failure. So both a failed
        // download and a failed extraction reach the same failure listener.
        mDriveServiceHelper.downloadFile(zipFile, fileid)
                .onSuccessTask(new SuccessContinuation<Void, Void>() {
                    @Override
                    public Task<Void> then(Void aVoid) throws Exception {
                        // No executor is given, so this continuation runs on the main thread. Only
                        // the notes.db3 entry is extracted, into the directory that holds the
                        // app's databases.
                        new ZipFile(zipFile).extractFile("notes.db3", getDatabasePath("notes.db3").getParent());
                        return Tasks.forResult(null);
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.e(TAG, " Backup import successfull");
                        // Passing true makes SendPush use the success builder with the done icon.
                        // resources is used because the field was set in onStartCommand.
                        sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME,
                                true, SendPush.FINISHED_NOTIFICATION_ID, resources.getString(R.string.restoresuccess), resources.getString(R.string.recovery_success_notification_text));
                        prefs.setGdriveBackupActive(false);
                        stopForeground(true);
                        stopSelf();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Passing false selects the failed builder. The stored Drive file id is
                        // kept here, so the next run tries the same id again.
                        sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME,
                                false, SendPush.FINISHED_NOTIFICATION_ID, resources.getString(R.string.restoreerror), resources.getString(R.string.gdrive_database_import_error));
                        e.printStackTrace();
                        prefs.setGdriveBackupActive(false);
                        stopForeground(true);
                        stopSelf();
                    }
                });


    }

    /**
     * This returns "" at once when no Drive client exists. In that case no listener runs, and the
     * flag is left as it is.
     */
    public String SearchFile(String filename, String filetype) {

        if(mDriveServiceHelper == null) {
            return "";
        }

        searchactive = true;
        // The id is reset so that stale ids from an earlier search are not returned.
        searchfileid = "";
        // The search completes later. The value returned at the end is whatever searchfileid holds
        // when the method returns, not necessarily the found id.
        mDriveServiceHelper.searchFile(filename, filetype)
                .addOnSuccessListener(new OnSuccessListener<List<GoogleDriveFileHolder>>() {
                    @Override
                    public void onSuccess(List<GoogleDriveFileHolder> googleDriveFileHolderList) {
                        try {
                            Log.e(TAG, " Searchfile success: " + new Gson().toJson(googleDriveFileHolderList));
                            // Only the first match is used. For example, with two zips of that
                            // name, the one listed first at index 0 is restored and its id is
                            // saved for later runs.
                            searchfileid = googleDriveFileHolderList.get(0).getId();
                            prefs.setGdriveFileID(searchfileid);
                            getdata(searchfileid);

                        } catch (IndexOutOfBoundsException e) {
                            // An empty result list ends up here through get(0), and it is reported
                            // as no database found.
                            e.printStackTrace();
                            if(sendPush != null) {
                                sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME,
                                        false, SendPush.FINISHED_NOTIFICATION_ID, resources.getString(R.string.restoreerror), resources.getString(R.string.gdrive_no_database_found));
                            }
                            prefs.setGdriveBackupActive(false);
                            stopForeground(true);
                            stopSelf();

                        }

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, " Searchfile error : " + e.getMessage());
                        searchfileid = "";
                        // The saved id is cleared, so the next run searches again.
                        prefs.setGdriveFileID(searchfileid);
                        if(sendPush != null) {
                            sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME,
                                    false, SendPush.FINISHED_NOTIFICATION_ID, resources.getString(R.string.restoreerror), resources.getString(R.string.gdrive_no_database_found));

                        }
                        prefs.setGdriveBackupActive(false);
                        stopForeground(true);
                        stopSelf();
                    }
                });

        return searchfileid;
    }
}

/*
 * Runs a foreground Android service that copies the local notes database file to Google Drive for
 * the last signed-in Google account. onStartCommand enters the foreground with an ongoing
 * notification, claims a "backup active" flag kept in Prefs, builds a Drive client and hands the
 * transfer to a worker thread. The worker creates the Drive file on the first run and updates it
 * by its stored ID afterwards. Each path that ends a run after the flag is claimed clears the
 * flag, posts a result notification through SendPush and stops the service.
 */
package com.syritec.notesmily.updowngdrive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.gson.Gson;
import com.syritec.notesmily.R;
import com.syritec.notesmily.utils.ConnectionDetector;
import com.syritec.notesmily.utilskotlin.Prefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

public class BackupServiceGDriveJava extends Service {

    public static final String TAG = "Notesappsmilies";
    /**
     * The same ID is passed to every startForeground call, so the system shows a single ongoing
     * entry for the service.
     */
    private static final int ONGOING_GDRIVEBACKUP_NOTIFICATION_ID =1091;
    private static final String ONGOING_GDRIVE_CHANNEL_ID ="thegdrivebackup";
    private static final String ONGOING_GDRIVE_CHANNEL_NAME ="Backup Channel";
    private static final int PERMISSIONS_REQUEST_LOCATION = 709;
    private static final int PERMISSIONS_REQUEST_BACKGROUND_LOCATION = 710;

    private Prefs prefs;

    private SendPush sendPush;
    private ConnectionDetector cd;




    private static final int REQUEST_CODE_SIGN_IN = 92;


    /**
     * Built in onStartCommand only when an account is present; the worker thread reads it to
     * upload or update the file.
     */
    private DriveServiceHelperGdrive mDriveServiceHelper;
    GoogleSignInClient client;
    /**
     * A null value means nobody is signed in with Google; the run then ends with the sign-in
     * prompt notification.
     */
    GoogleSignInAccount account;


    @Override

    public int onStartCommand(Intent intent, int flags, int startId) {

        // These helpers and the account are created again on every start command, even one that
        // later returns early because a backup is already running.
        super.onStartCommand(intent, flags, startId);
        prefs =new Prefs(BackupServiceGDriveJava.this);
        sendPush= new SendPush(BackupServiceGDriveJava.this);
        cd = new ConnectionDetector(BackupServiceGDriveJava.this);
        account = GoogleSignIn.getLastSignedInAccount(BackupServiceGDriveJava.this);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Entering the foreground comes before the flag and account checks, so even the
            // early-exit paths below have met the foreground requirement before they stop.
            startForeground(ONGOING_GDRIVEBACKUP_NOTIFICATION_ID, buildOngoingNotification(0));
        } else {
            // From Android 14 the foreground service type must be given at start; data sync
            // matches a file upload.
            startForeground(ONGOING_GDRIVEBACKUP_NOTIFICATION_ID, buildOngoingNotification(0), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }

        // Only one backup runs at a time; further starts are ignored while one is active
        if (!prefs.getGdriveBackupActive()) {
            prefs.setGdriveBackupActive(true);
        }
        else {
            // The flag is left set here because it belongs to the run still in progress, which
            // clears it when that run finishes.
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }

        if (account != null) {
            Log.e(TAG, " account is not null");

            // The app name from resources is sent with Drive requests; the credential itself is
            // built in getGoogleDriveService.
            mDriveServiceHelper = new DriveServiceHelperGdrive(getGoogleDriveService(this, account, getResources().getString(R.string.app_name)));
        } else {
            // With no account, an offline device gets the generic upload error instead of the
            // sign-in prompt; both cases release the flag and stop.
            if(!cd.isConnectingToInternet()){
                sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME, false, SendPush.FINISHED_NOTIFICATION_ID, getResources().getString(R.string.backuperror), getResources().getString(R.string.gdrive_upload_database_error));
                prefs.setGdriveBackupActive(false);
                stopForeground(true);
                stopSelf();
                return START_NOT_STICKY;
            }

            Log.e(TAG, " account is null");

            sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME, false, SendPush.FINISHED_NOTIFICATION_ID, getResources().getString(R.string.backuperror), getResources().getString(R.string.gdrive_sign_in_first));
            prefs.setGdriveBackupActive(false);
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }

        // The transfer runs on its own thread so onStartCommand, which runs on the main thread,
        // can return at once.
        Thread uploadThread = new Thread(new Runnable() {

            @Override

            public void run() {
                // account is a field that each onStartCommand call reassigns before the flag
                // check, so it is checked again when the thread actually runs.
                if (account == null) {
                    if (sendPush != null) {
                        sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME, false, SendPush.FINISHED_NOTIFICATION_ID, getResources().getString(R.string.backuperror), getResources().getString(R.string.gdrive_sign_in_first));

                    }
                    prefs.setGdriveBackupActive(false);
                    stopForeground(true);
                    stopSelf();
                    return;
                }

                Date currentTime = new Date(System.currentTimeMillis());
                SimpleDateFormat formatter = new SimpleDateFormat("dd. MMM yyyy - HH:mm");
                String dateString = formatter.format(currentTime);

                Log.e("Notesappsmilie", " updating backup on drive now");
                // The database file is resolved from the app's database directory and sent with
                // the zip MIME type under the file name taken from resources.
                File file = getDatabasePath("notes.db3");
                String fileId = prefs.getGdriveFileID();
                String fileName = getResources().getString(R.string.databasezipfile);

                // An empty stored ID means no Drive file is known yet, so one is created;
                // otherwise the existing Drive file with that ID is overwritten.
                if (prefs.getGdriveFileID().isEmpty()) {

                    mDriveServiceHelper.uploadFile(file, "application/zip", null, fileName)
                            .addOnSuccessListener(new OnSuccessListener<GoogleDriveFileHolder>() {
                        @Override
                        public void onSuccess(GoogleDriveFileHolder googleDriveFileHolder) {
                            // Saving the new ID makes the next run take the update branch instead
                            // of creating a second copy on Drive.
                            prefs.setGdriveFileID(googleDriveFileHolder.getId());
                            Log.e(TAG, "Gdrive Fileid is " + googleDriveFileHolder.getId());
                            Log.d(TAG, "onSuccess: " + new Gson().toJson(googleDriveFileHolder));
                            if (sendPush != null) {
                                sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME, true, SendPush.FINISHED_NOTIFICATION_ID, getResources().getString(R.string.backupsuccess), getResources().getString(R.string.gdrive_database_updated));

                            }
                            prefs.setGdriveBackupActive(false);
                            stopForeground(true);
                            stopSelf();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // On failure the stored file ID is left as it was, so the next run
                            // tries the same create or update branch again.
                            Log.d(TAG, "onFailure: " + e.getMessage());
                            if (sendPush != null) {
                                sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME, false, SendPush.FINISHED_NOTIFICATION_ID, getResources().getString(R.string.backuperror), getResources().getString(R.string.gdrive_upload_database_error));

                            }
                            prefs.setGdriveBackupActive(false);
                            stopForeground(true);
                            stopSelf();
                        }
                    });
                } else {
                    mDriveServiceHelper.updateFile(file, "application/zip", null, fileId, fileName)
                            .addOnSuccessListener(new OnSuccessListener<GoogleDriveFileHolder>() {
                        @Override
                        public void onSuccess(GoogleDriveFileHolder googleDriveFileHolder) {
                            // The ID that Drive returns is stored again, so Prefs holds the ID of
                            // the file that was just written.
                            prefs.setGdriveFileID(googleDriveFileHolder.getId());
                            Log.e(TAG, "Gdrive Fileid is " + googleDriveFileHolder.getId());
                            Log.e(TAG, "File successfully updated ");
                            if (sendPush != null) {
                                sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME, true, SendPush.FINISHED_NOTIFICATION_ID, getResources().getString(R.string.backupsuccess), getResources().getString(R.string.gdrive_database_updated));

                            }
                            Log.d(TAG, "onSuccess: " + new Gson().toJson(googleDriveFileHolder));
                            prefs.setGdriveBackupActive(false);
                            stopForeground(true);
                            stopSelf();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.d(TAG, "onFailure: " + e.getMessage());
                            if (sendPush != null) {
                                sendPush.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID, SendPush.FINISHED_CHANNEL_NAME, false, SendPush.FINISHED_NOTIFICATION_ID, getResources().getString(R.string.backuperror), getResources().getString(R.string.gdrive_upload_database_error));

                            }
                            prefs.setGdriveBackupActive(false);
                            stopForeground(true);
                            stopSelf();
                        }
                    });
                }

            }
        });
        // A non-daemon thread is a user thread, so the runtime does not treat it as a disposable
        // background helper while the upload runs.
        uploadThread.setDaemon(false);
        uploadThread.start();
        // With START_NOT_STICKY, the system does not recreate the service after killing it, so an
        // interrupted backup waits for the next explicit start.
        return START_NOT_STICKY;
    }


    /**
     * Builds a Drive client whose OAuth2 credential is limited to the DRIVE_FILE scope, which
     * covers files this app created or opened. The account must be non-null, since its Android
     * account is read directly.
     */
    public static Drive getGoogleDriveService(Context context, GoogleSignInAccount account, String appName) {
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccount(account.getAccount());
        return new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                .setApplicationName(appName)
                .build();
    }

    /**
     * Called before every startForeground; the channel is registered each time, and re-registering
     * an existing channel ID does not create a duplicate.
     */
    protected Notification buildOngoingNotification(int max) {
        // Create a low-priority "ongoing" notification with a title

        Intent notificationIntent = new Intent();
        // An empty intent gives the notification a tap target that opens nothing specific;
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        PendingIntent contentPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);


        // Notification channels exist only from Android 8.0, and from then on a notification
        // without a registered channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(ONGOING_GDRIVE_CHANNEL_ID, ONGOING_GDRIVE_CHANNEL_NAME,
                    importance);
            // VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            assert notificationManager != null;
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // setOngoing keeps the user from swiping the entry away while the upload runs, and
        // setOnlyAlertOnce stops repeated posts with the same ID from sounding again.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, ONGOING_GDRIVE_CHANNEL_ID)
                        .setSmallIcon(R.drawable.uploading)
                        .setContentIntent(contentPendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setContentTitle(getResources().getString(R.string.uploading_database))
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .setCategory(NotificationCompat.CATEGORY_SERVICE)
                        .setOnlyAlertOnce(true);

        return builder.build();

    }

    /**
     * Only started with intents; returning null means clients cannot bind to this service.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

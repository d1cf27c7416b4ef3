/*
 * Runs a one-shot foreground service that copies the notes database into the app's external files
 * folder, packs that folder's files and the live database into a zip, and sends the zip to Google
 * Drive. onStartCommand posts the ongoing notification first, uses a backup-active flag in Prefs
 * so only one run proceeds at a time, and builds a Drive helper from the last signed-in Google
 * account. It then hands the copy, zip and upload steps to a background thread. A Drive file ID
 * stored in Prefs decides whether a new file is created or the stored one is updated, and each
 * success saves the returned ID. The success and failure paths post a result notification through
 * SendPush, clear the active flag and stop the service.
 */
package com.syritec.notesmily.updowngdrive

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.gson.Gson
import com.syritec.notesmily.R
import com.syritec.notesmily.utils.ConnectionDetector
import com.syritec.notesmily.utilskotlin.Prefs
import com.syritec.notesmily.zipextrawithpassword.ZipOutputStreamActivKotlin
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

/**
 * Per-run state lives in fields that onStartCommand resets on each start and that the background
 * runnable and the Drive Task listeners read later; onBind returns null, so the service is only
 * started, never bound.
 */
class BackupServiceGDrive : Service() {
    private var cd: ConnectionDetector? = null



    var prefs: Prefs? = null
    /**
     * Created anew on each start; the runnable and listeners check sendPush for null in some
     * places and use !! in others.
     */
    var sendPush: SendPush? = null

    companion object {
        const val TAG = "Notesappsmilies"
        /**
         * Builds and returns the Drive service used for uploading and updating the backup file.
         */
        fun getGoogleDriveService(context: Context?, account: GoogleSignInAccount, appName: String?): Drive {
            // DRIVE_FILE limits the credential to files this app created or opened, which is
            // enough because the service only ever creates or updates its own backup zip.
            val credential = GoogleAccountCredential.usingOAuth2(context, setOf(DriveScopes.DRIVE_FILE))
            // Binds the OAuth credential to the signed-in Google account, so Drive calls are
            // authorized as that user.
            credential.selectedAccount = account.account
            // The root URL comes from the default shared preferences key drive_root_url and falls
            // back to Drive.DEFAULT_ROOT_URL when the key is absent; context!! throws if a null
            // context is passed.
            return Drive.Builder(AndroidHttp.newCompatibleTransport(), GsonFactory(), credential)
                    .setRootUrl(PreferenceManager.getDefaultSharedPreferences(context!!).getString("drive_root_url", Drive.DEFAULT_ROOT_URL))
                    .setApplicationName(appName)
                    .build()
        }

        private const val ONGOING_GDRIVE_CHANNEL_NAME = "Backup Channel"
        /**
         * The same ID is used for the channel created in buildOngoingNotification and for the
         * builder there, so on Android 8+ the notification always lands in an existing channel.
         */
        private const val ONGOING_GDRIVE_CHANNEL_ID = "thegdrivebackup"
        private const val ONGOING_GDRIVEBACKUP_NOTIFICATION_ID = 1091
        private const val REQUEST_CODE_SIGN_IN = 92
        private val PERMISSIONS_REQUEST_LOCATION = 709
        private val PERMISSIONS_REQUEST_BACKGROUND_LOCATION = 710

    }


    /**
     * Returns at once after starting the worker thread; all slow work, and the final stopSelf,
     * happen on that thread or in the Task listeners it registers.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val context: Context = this@BackupServiceGDrive
        prefs = Prefs(context)
        sendPush = SendPush(context)
        cd = ConnectionDetector(context)
        // getLastSignedInAccount yields null when no Google account has signed in to the app, and
        // that null drives the error branches below and in the runnable.
        account = GoogleSignIn.getLastSignedInAccount(context)
        // encrypting and thepassword are reset on every start and read later by the zip step;
        // thepassword is lateinit, so it has to be assigned here before the runnable runs.
        encrypting = false
        thepassword = "password";  //default password
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            // Foreground status is set before any slow work, and before a skipped start stops, so
            // the system sees the notification soon after the service starts.
            startForeground(
                ONGOING_GDRIVEBACKUP_NOTIFICATION_ID, buildOngoingNotification(0),
                FOREGROUND_SERVICE_TYPE_DATA_SYNC  ) } else {

            startForeground(
                ONGOING_GDRIVEBACKUP_NOTIFICATION_ID,  buildOngoingNotification(0) ) }
        // The flag is persistent, so it also blocks a second start while an earlier run is still
        // uploading; it is set to true before any work and set back to false on the finishing
        // paths.
        if(!prefs!!.getGdriveBackupActive()) //check is we already started a backup otherwise skip
        {
            prefs!!.setGdriveBackupActive(true)


                if (account != null) {
                    Log.e(TAG, " account is not null")
                    val googleDriveService =
                        getGoogleDriveService(
                            context, account!!,
                            resources.getString(R.string.app_name)
                        )
                    // Built only when an account exists; the runnable's early return on a null
                    // account keeps its later mDriveServiceHelper!! calls from reaching an unset
                    // helper.
                    mDriveServiceHelper = DriveServiceHelperGdrive(googleDriveService)
                } else {
                    // When offline, the user gets the upload error text; the sign-in message below
                    // follows in either case, since both use the same notification ID.
                    if (!cd!!.isConnectingToInternet()) {
                        sendPush!!.sendPushmessage(
                            SendPush.ACTION_FINISHED_CHANNEL_ID,
                            SendPush.FINISHED_CHANNEL_NAME, false, SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                                R.string.backuperror
                            ),
                            resources.getString(R.string.gdrive_upload_database_error)
                        )
                        prefs!!.setGdriveBackupActive(false)
                        stopForeground(true)
                        stopSelf()
                    }
                    Log.e(TAG, " account is null")
                    sendPush!!.sendPushmessage(
                        SendPush.ACTION_FINISHED_CHANNEL_ID,
                        SendPush.FINISHED_CHANNEL_NAME, false, SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                            R.string.backuperror
                        ),
                        resources.getString(R.string.gdrive_sign_in_first)
                    )
                    prefs!!.setGdriveBackupActive(false)
                    stopForeground(true) //stop is no account is available
                    stopSelf()
                }

                // Runs off the main thread because the file copy, the zip write and the Drive
                // request setup all block.
                val runnable = Runnable {
                    if (account == null) {
                        if (sendPush != null) {
                            sendPush!!.sendPushmessage(
                                SendPush.ACTION_FINISHED_CHANNEL_ID,
                                SendPush.FINISHED_CHANNEL_NAME, false, SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                                    R.string.backuperror
                                ),
                                resources.getString(R.string.gdrive_sign_in_first)
                            )
                        }
                        prefs!!.setGdriveBackupActive(false)
                        stopForeground(true) //stop is no account is available
                        stopSelf()
                        return@Runnable
                    }



                    //Here we will now upload to Gdrive


                    val datapath = getDatabasePath("notes.db3").path


                    //we are copying the database to the app folder before the zip process

                    val apppath = getExternalFilesDir("NotesSmily/").toString()
                    // Copies the live database byte for byte into NotesSmily/ so that it is among
                    // the files listed for the zip; an existing copy is deleted first.
                    try {
                        val source =
                            File(getExternalFilesDir("NotesSmily/"), "notes.db3")
                        if (source.exists()) {
                            Log.e("Notesappsmily", " old database file is deleted in app folder")
                            source.delete()
                            source.createNewFile()
                        }
                        val aos = FileOutputStream(source)
                        val asis = FileInputStream(getDatabasePath("notes.db3"))
                        val buffer = ByteArray(8192)
                        var read: Int
                        // read returns -1 at end of file, which ends the loop; a 20,000-byte
                        // database is copied as chunks of 8192, 8192 and 3616 bytes.
                        while (asis.read(buffer).also { read = it } > 0) {
                            aos.write(buffer, 0, read)
                        }
                        aos.flush()
                        aos.close()
                        asis.close()
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                    } catch (e2: NullPointerException) {
                        e2.printStackTrace()
                    }
                    // Collects every regular file directly inside NotesSmily/, skipping
                    // subdirectories, and then adds the live database path.
                    val files: MutableList<File?> = ArrayList()
                    try {
                        // The zip is written to NotesSmilyZipDir/, a folder separate from
                        // NotesSmily/, so the zip being built is never among the files listed for
                        // zipping.
                        val filetobeUploaded = File(getExternalFilesDir("NotesSmilyZipDir/"), resources.getString(
                            R.string.databasezipfile
                        ) )
                        if (filetobeUploaded.exists()) {
                            filetobeUploaded.delete()
                            filetobeUploaded.createNewFile()
                        }
                        val fos = FileOutputStream(filetobeUploaded)
                        // listFiles returns null when the path is not a readable directory; in
                        // that case the live database is not added either, and the zip is written
                        // with an empty list.
                        if (File(apppath).listFiles() != null) {
                            for (file in File(apppath).listFiles()) {
                                if (!file.isDirectory) {
                                    files.add(file)
                                    Log.e("Recipes", " file added is$file")
                                }
                            }
                            files.add(File(datapath))
                        } // add database
                        val zosext = ZipOutputStreamActivKotlin()
                        // CompressionMethod.STORE packs the files without compression; the AES-256
                        // arguments go along with the encrypting flag, which onStartCommand resets
                        // to false.
                        zosext.zipOutputStreamExample(
                            fos, files, thepassword.toCharArray(),
                            CompressionMethod.STORE,
                            encrypting,
                            EncryptionMethod.AES,
                            AesKeyStrength.KEY_STRENGTH_256
                        )
                        fos.flush()
                        fos.close()
                    } catch (e: Exception) {
                        // A zip that could not be written is not uploaded over the good backup.
                        e.printStackTrace()
                        sendPush!!.sendPushmessage(
                            SendPush.ACTION_FINISHED_CHANNEL_ID,
                            SendPush.FINISHED_CHANNEL_NAME, false, SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                                R.string.backuperror
                            ),
                            resources.getString(R.string.gdrive_upload_database_error)
                        )
                        prefs!!.setGdriveBackupActive(false)
                        stopForeground(true)
                        stopSelf()
                        return@Runnable
                    }

                    val currentsimpledate =
                        SimpleDateFormat("dd. MMM yyyy - HH:mm").format(Date(System.currentTimeMillis()))
                    
                    Log.e("Notesappsmilie", " updating backup on drive now")

                    // Same path as filetobeUploaded above, so the upload reads the zip that was
                    // just written.
                    val zipFile =  File(getExternalFilesDir("NotesSmilyZipDir/"), resources.getString(
                        R.string.databasezipfile
                    ) )
                    //Here we check if fileid exists in Prefr and if yest the file is updated
                    if(prefs!!.getGdriveFileID()!!.isEmpty()){
                        // An empty stored ID means no backup file is known yet, so a new Drive
                        // file is created; once its ID is saved, later runs take the update
                        // branch.
                        val task: com.google.android.gms.tasks.Task<GoogleDriveFileHolder> = mDriveServiceHelper!!.uploadFile(
                            zipFile,
                            "application/zip",
                            null,
                            resources.getString(R.string.databasezipfile)
                        )
                        // Play Services Task listeners added without an executor run on the main
                        // thread, so the service is stopped from there rather than from the worker
                        // thread.
                        task.addOnSuccessListener(OnSuccessListener<GoogleDriveFileHolder> { file: GoogleDriveFileHolder? ->
                            prefs!!.setGdriveFileID(
                                file!!.id
                            )
                            // Saving this ID is what sends the next backup into the update branch
                            // instead of creating a second Drive file.
                            Log.e(TAG,"Gdrive Fileid is "+file.getId())
                            Log.d(TAG, "onSuccess: " + Gson().toJson(file))
                            if (sendPush != null){
                                sendPush!!.sendPushmessage(SendPush.ACTION_FINISHED_CHANNEL_ID,SendPush.FINISHED_CHANNEL_NAME,true,SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                                    R.string.backupsuccess
                                ), resources.getString(
                                    R.string.gdrive_database_updated
                                ))
                            }
                            prefs!!.setGdriveBackupActive(false)
                            stopForeground(true)
                            stopSelf()
                        }).addOnFailureListener(OnFailureListener { exception: Exception ->
                            Log.d(TAG, "onFailure: " + exception.message)
                            // On failure no ID is stored, so the next run tries to create the file
                            // again.
                            if (sendPush != null) {
                                sendPush!!.sendPushmessage(
                                    SendPush.ACTION_FINISHED_CHANNEL_ID,
                                    SendPush.FINISHED_CHANNEL_NAME, false, SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                                        R.string.backuperror
                                    ),
                                    resources.getString(R.string.gdrive_upload_database_error)
                                )
                            }
                            prefs!!.setGdriveBackupActive(false)
                            stopForeground(true)
                            stopSelf()
                        })
                    }else {
                        // Overwrites the Drive file with the stored ID with the new zip, so the
                        // account keeps a single backup file.
                        val task = mDriveServiceHelper!!.updateFile(
                            zipFile,
                            "application/zip",
                            null,
                            prefs!!.getGdriveFileID(), resources.getString(R.string.databasezipfile)
                        )
                        task.addOnSuccessListener { file: GoogleDriveFileHolder? ->
                                prefs!!.setGdriveFileID(file!!.id)
                                Log.e(TAG, "Gdrive Fileid is " + file.id)
                                Log.e(TAG, "File successfully updated ")
                                if (sendPush != null) {
                                    sendPush!!.sendPushmessage(
                                        SendPush.ACTION_FINISHED_CHANNEL_ID,
                                        SendPush.FINISHED_CHANNEL_NAME, true, SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                                            R.string.backupsuccess
                                        ),
                                        resources.getString(R.string.gdrive_database_updated)
                                    )
                                }
                                Log.d(TAG, "onSuccess: " + Gson().toJson(file))
                                prefs!!.setGdriveBackupActive(false)
                                stopForeground(true)
                                stopSelf()
                            }
                            .addOnFailureListener { exception: Exception ->
                                Log.d(TAG, "onFailure: " + exception.message)
                                // A failed update leaves the stored ID in place, so the next run
                                // tries the update on the same file again.
                                if (sendPush != null) {
                                    sendPush!!.sendPushmessage(
                                        SendPush.ACTION_FINISHED_CHANNEL_ID,
                                        SendPush.FINISHED_CHANNEL_NAME, false, SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                                            R.string.backuperror
                                        ),
                                        resources.getString(R.string.gdrive_upload_database_error)
                                    )
                                }
                                prefs!!.setGdriveBackupActive(false)
                                stopForeground(true)
                                stopSelf()
                            }

                    }



                }
                // A new thread is started for each run that passes the active-flag check; it is
                // not a daemon thread, so the process's runtime does not treat it as disposable.
                val thread = Thread(runnable)
                thread.isDaemon = false
                thread.start()
        } else {
            // Another backup is already marked active, so this start only takes down the
            // notification that was just posted and stops; the flag is left as it is.
            stopForeground(true)
            stopSelf()
        }

        // START_NOT_STICKY tells the system not to recreate the service after it is killed, so an
        // interrupted backup waits for the next explicit start.
        return START_NOT_STICKY
    }
    var account: GoogleSignInAccount? = null

    internal var result: Boolean? = false
    var client: GoogleSignInClient? = null
    /**
     * Holds the Drive wrapper used for uploadFile and updateFile; it is replaced on each start
     * that finds a signed-in account.
     */
    private var mDriveServiceHelper: DriveServiceHelperGdrive? = null
    private var encrypting = false
    private lateinit var thepassword: String
    /**
     * Creates or refreshes the low-importance channel on Android 8+ and returns an ongoing,
     * non-dismissable notification that startForeground shows while the backup runs.
     */
    protected fun buildOngoingNotification(progress: Int): Notification {
        val notificationIntent = Intent()
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; the wrapped
        // Intent is empty.
        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            notificationIntent, PendingIntent.FLAG_IMMUTABLE
        )
        // Notification channels exist only from Android 8; creating a channel whose ID already
        // exists does not duplicate it, so calling this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                ONGOING_GDRIVE_CHANNEL_ID,
                ONGOING_GDRIVE_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW
            )

            // Configure the notification channel.
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val notificationManager = applicationContext
                .getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // setOnlyAlertOnce keeps the notification from sounding again when it is re-posted under
        // the same notification ID.
        return NotificationCompat.Builder(this, ONGOING_GDRIVE_CHANNEL_ID)
            .setSmallIcon(R.drawable.uploading)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentTitle(
                  resources
                    .getString(R.string.uploading_database)
            )
            .setAutoCancel(false)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setOnlyAlertOnce(true)
            .build()
    }
    /**
     * Returns null, so clients cannot bind; the service is driven only through startService or
     * startForegroundService intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}

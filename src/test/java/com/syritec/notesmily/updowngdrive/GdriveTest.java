/*
 * Tests Google Drive backup and restore against a DriveStandInServer, whose root URL is written to
 * preferences before each test and which is stopped after it. Every action follows the same path:
 * tap a button on ActivityGdrive, take the service intent that Robolectric recorded, build and
 * start that service by hand, and wait until it stops itself. Results are then read from three
 * places: the finished notification, the file id and active flag in Prefs, and the files held by
 * the server. BackupNotes adds notes and lists their titles.
 */
package com.syritec.notesmily.updowngdrive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.syritec.notesmily.BackupNotes;
import com.syritec.notesmily.ListActivity;
import com.syritec.notesmily.R;
import com.syritec.notesmily.drivestandin.DriveStandInServer;
import com.syritec.notesmily.utilskotlin.Prefs;

import net.lingala.zip4j.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GdriveTest {

    /**
     * JUnit creates a new test instance for each test, so app and prefs refer to the application
     * Robolectric set up for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Prefs prefs = new Prefs(app);
    private DriveStandInServer drive;

    @Before
    public void startDrive() throws Exception {
        drive = new DriveStandInServer();
        // commit() writes synchronously, so the URL is stored before any activity or service reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("drive_root_url", drive.getRootUrl()).commit();
    }

    @After
    public void stopDrive() {
        drive.stop();
    }

    @Test
    public void drawerEntryOpensDriveScreenThatSignsInAndOut() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        ((ListView) list.findViewById(R.id.lv_left_menu)).performItemClick(null, 5, 5);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityGdrive.class.getName(), open.getComponent().getClassName());
        ActivityGdrive gdrive = Robolectric.buildActivity(ActivityGdrive.class, open).setup().get();
        TextView status = gdrive.findViewById(R.id.gdrive_account_status);
        assertEquals(app.getString(R.string.gdrive_not_signed_in), status.getText().toString());

        signIn(gdrive);
        assertEquals(app.getString(R.string.gdrive_signed_in_as, "me@example.com"), status.getText().toString());
        // Sign-out is applied once the main looper is idled, and the status returns to the
        // not-signed-in text.
        gdrive.findViewById(R.id.gdrive_sign_out_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.gdrive_not_signed_in), status.getText().toString());
    }

    @Test
    public void backupUploadsTheZippedDatabaseAndTheNextOneUpdatesIt() throws Exception {
        ActivityGdrive gdrive = signedIn();
        BackupNotes.add("first");
        run(gdrive, R.id.gdrive_backup_button, BackupServiceGDrive.class);
        assertEquals(app.getString(R.string.backupsuccess), result(Notification.EXTRA_TITLE));
        // The finished notification's tap intent is checked to open the list screen.
        assertEquals(ListActivity.class.getName(), shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName());
        String id = prefs.getGdriveFileID();
        // The upload is a zip; databaseIn extracts notes.db3 from it so its bytes can be compared
        // with the live database file.
        assertArrayEquals(Files.readAllBytes(app.getDatabasePath("notes.db3").toPath()), databaseIn(drive.getContent(id)));

        BackupNotes.add("second");
        run(gdrive, R.id.gdrive_backup_button, BackupServiceGDrive.class);
        // The second backup reuses the stored id. The id is unchanged, the server still holds one
        // file, and its content now matches the database that includes the second note.
        assertEquals(id, prefs.getGdriveFileID());
        assertEquals(1, drive.getFileCount());
        assertArrayEquals(Files.readAllBytes(app.getDatabasePath("notes.db3").toPath()), databaseIn(drive.getContent(id)));
    }

    @Test
    public void backupWithoutSignInAsksToSignInFirst() throws Exception {
        // Without a sign-in, the service posts the sign-in-first text, leaves the active flag
        // false and uploads nothing.
        run(Robolectric.setupActivity(ActivityGdrive.class), R.id.gdrive_backup_button, BackupServiceGDrive.class);
        assertEquals(app.getString(R.string.gdrive_sign_in_first), result(Notification.EXTRA_TEXT));
        assertFalse(prefs.getGdriveBackupActive());
        assertEquals(0, drive.getFileCount());
    }

    @Test
    public void backupThatCannotWriteItsZipReportsAnErrorAndUploadsNothing() throws Exception {
        ActivityGdrive gdrive = signedIn();
        File zip = new File(app.getExternalFilesDir("NotesSmilyZipDir/"), app.getString(R.string.databasezipfile));
        // mkdirs creates the zip path itself as a directory, with a child inside it, so the zip
        // cannot be written there.
        new File(zip, "in the way").mkdirs(); // a folder where the zip goes
        run(gdrive, R.id.gdrive_backup_button, BackupServiceGDrive.class);
        assertEquals(app.getString(R.string.gdrive_upload_database_error), result(Notification.EXTRA_TEXT));
        assertFalse(prefs.getGdriveBackupActive());
        assertEquals(0, drive.getFileCount());
    }

    @Test
    public void backupOrRestoreStartedWhileTheFlagIsSetGoForegroundAndStop() throws Exception {
        ActivityGdrive gdrive = signedIn();
        // With the active flag already set, both the backup and the restore service are expected
        // to go foreground under notification id 1091 and to stop. The zero file count shows that
        // neither reached the server.
        prefs.setGdriveBackupActive(true);
        assertEquals(1091, shadowOf(run(gdrive, R.id.gdrive_backup_button, BackupServiceGDrive.class)).getLastForegroundNotificationId());
        assertEquals(1091, shadowOf(run(gdrive, R.id.gdrive_restore_button, RecoveryServiceGDriveJava.class)).getLastForegroundNotificationId());
        assertEquals(0, drive.getFileCount());
    }

    @Test
    public void restoreBringsBackTheNotesOfTheBackup() throws Exception {
        ActivityGdrive gdrive = signedIn();
        BackupNotes.add("backed up");
        run(gdrive, R.id.gdrive_backup_button, BackupServiceGDrive.class);
        BackupNotes.add("later");
        // Restoring after "later" was added replaces the database with the backup, so only "backed
        // up" is left.
        run(gdrive, R.id.gdrive_restore_button, RecoveryServiceGDriveJava.class);
        assertEquals(app.getString(R.string.restoresuccess), result(Notification.EXTRA_TITLE));
        assertEquals(List.of("backed up"), BackupNotes.titles());
    }

    @Test
    public void restoreWithoutStoredIdSearchesDriveByName() throws Exception {
        ActivityGdrive gdrive = signedIn();
        // With nothing on the server and no stored id, restore reports that no database was found.
        run(gdrive, R.id.gdrive_restore_button, RecoveryServiceGDriveJava.class);
        assertEquals(app.getString(R.string.gdrive_no_database_found), result(Notification.EXTRA_TEXT));

        BackupNotes.add("backed up");
        run(gdrive, R.id.gdrive_backup_button, BackupServiceGDrive.class);
        String id = prefs.getGdriveFileID();
        // With the stored id cleared, restore must still find the earlier backup, and afterwards
        // the same id is stored again.
        prefs.setGdriveFileID("");
        BackupNotes.add("later");
        run(gdrive, R.id.gdrive_restore_button, RecoveryServiceGDriveJava.class);
        assertEquals(List.of("backed up"), BackupNotes.titles());
        assertEquals(id, prefs.getGdriveFileID());
    }

    private ActivityGdrive signedIn() {
        ActivityGdrive gdrive = Robolectric.setupActivity(ActivityGdrive.class);
        signIn(gdrive);
        return gdrive;
    }

    /** Answers the stand-in's sign-in intent with an account. */
    private static void signIn(ActivityGdrive gdrive) {
        gdrive.findViewById(R.id.gdrive_sign_in_button).performClick();
        // Sign-in starts an activity for result. The test answers it with RESULT_OK and an
        // authAccount extra, then idles so the activity can update its status.
        ShadowActivity.IntentForResult request = shadowOf(gdrive).getNextStartedActivityForResult();
        shadowOf(gdrive).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("authAccount", "me@example.com"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button and runs the service it starts until the service stops itself. */
    private Service run(ActivityGdrive gdrive, int button, Class<? extends Service> service) throws Exception {
        gdrive.findViewById(button).performClick();
        // The tap only records the service start. The helper checks the class, then runs onCreate
        // and onStartCommand with flags 0 and start id 1.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), start.getComponent().getClassName());
        Service running = Robolectric.buildService(service, start).create().startCommand(0, 1).get();
        // The service may finish its work later, so the helper waits until the shadow reports that
        // stopSelf was called.
        BackupNotes.waitUntil(() -> shadowOf(running).isStoppedBySelf());
        return running;
    }

    private String result(String extra) {
        // Throws NullPointerException if no notification was posted or if the requested extra is
        // missing.
        return notification().extras.getCharSequence(extra).toString();
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under SendPush.FINISHED_NOTIFICATION_ID, the id the
        // services post their results under.
        return shadowOf(manager).getNotification(SendPush.FINISHED_NOTIFICATION_ID);
    }

    private static byte[] databaseIn(byte[] zip) throws Exception {
        // The zip bytes are written to a new temp folder, and only notes.db3 is extracted next to
        // them and read back.
        File dir = Files.createTempDirectory("drivezip").toFile();
        File file = new File(dir, "backup.zip");
        Files.write(file.toPath(), zip);
        new ZipFile(file).extractFile("notes.db3", dir.getPath());
        return Files.readAllBytes(new File(dir, "notes.db3").toPath());
    }
}

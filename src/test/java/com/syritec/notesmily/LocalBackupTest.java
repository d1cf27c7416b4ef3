/*
 * Drives the local backup screen under Robolectric. One test reaches the screen from the settings
 * list, turns on its switch, backs up, adds another note, restores, and checks that the later note
 * is gone and the list screen is started. A second test restores with no backup present. A third
 * runs BackupSyncTask with a command it ignores. Before each test, external storage reads as
 * mounted and any notes.db3 in the database folder is deleted. Toast checks go through
 * waitForToast, which waits on a condition instead of reading the latest toast at once.
 */
package com.syritec.notesmily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Switch;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import com.syritec.SetPreferenceActivity;
import com.syritec.notesmily.constants.Constants;
import com.syritec.notesmily.utils.BackupSyncTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalBackupTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storageMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Clears any notes.db3 an earlier test left behind, so every test starts from the same
        // folder state; the restore test expects the no-backups toast with nothing else removed
        // first.
        new File(Constants.INSTANCE.getFILE_PATH_FOR_DB(), "notes.db3").delete();
    }

    @Test
    public void settingsEntryOpensBackupWhoseButtonsBackUpAndRestoreTheNotes() throws Exception {
        BackupNotes.add("kept");
        SetPreferenceActivity settings = Robolectric.setupActivity(SetPreferenceActivity.class);
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().getFragments().get(0);
        // Clicks the first settings entry that carries an intent. Robolectric records the started
        // activity instead of launching it, so the next line reads the intent back.
        withIntent(fragment.getPreferenceScreen()).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(BackupActivity.class.getName(), open.getComponent().getClassName());
        // Builds the backup screen from the recorded intent, so any extras it holds reach the
        // activity.
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class, open).setup().get();

        Switch enabled = backup.findViewById(R.id.backup_enabled_switch);
        enabled.performClick();
        // The false default makes a missing key fail the check, so only a value written by the
        // switch passes.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("backup_enabled", false));

        backup.findViewById(R.id.backup_button).performClick();
        waitForToast(R.string.backupsuccess);
        // Added after the backup, so the restore must remove it; titles() is then expected to be
        // exactly the one kept note.
        BackupNotes.add("after the backup");
        backup.findViewById(R.id.restore_button).performClick();
        waitForToast(R.string.restoresuccess);
        assertEquals(List.of("kept"), BackupNotes.titles());
        // A successful restore starts the list screen.
        assertEquals(ListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restoreWithoutBackupSaysSoAndKeepsTheNotes() throws Exception {
        BackupNotes.add("kept");
        BackupActivity backup = Robolectric.setupActivity(BackupActivity.class);
        backup.findViewById(R.id.restore_button).performClick();
        waitForToast(R.string.nobackups);
        assertEquals(List.of("kept"), BackupNotes.titles());
        // Nothing is started when there is nothing to restore.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aCommandTheTaskDoesNotHandleEndsWithoutAToast() throws Exception {
        BackupSyncTask task = new BackupSyncTask(Robolectric.setupActivity(BackupActivity.class));
        // get() waits for the task's result, which must be null for this command.
        assertNull(task.execute(BackupSyncTask.COMMAND_OLD_DB_RESTORERENAMEDDB).get());
        // Running the main looper's queued work lets any toast the task posted appear before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private void waitForToast(int text) throws InterruptedException {
        // The condition becomes true once the latest toast's text equals the given string
        // resource.
        BackupNotes.waitUntil(() -> app.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The settings entry that opens a screen. */
    private static Preference withIntent(PreferenceGroup group) {
        // Depth-first in display order: a nested group is searched before later siblings. A group
        // is never returned itself, only a leaf whose intent is set, and the result is null when
        // no leaf has one.
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            Preference found = preference instanceof PreferenceGroup
                    ? withIntent((PreferenceGroup) preference)
                    : preference.getIntent() != null ? preference : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

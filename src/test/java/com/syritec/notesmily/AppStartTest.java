/*
 * Checks that the package's launcher intent names ListActivity, that the application object is App
 * with App.sp already set, and that a list screen built from that intent has a SimplenotesAdapter
 * on its notes and seven drawer entries.
 */
package com.syritec.notesmily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.syritec.notesmily.adapter.SimplenotesAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsTheNotesListWithItsDrawer() {
        // The launch intent comes from the manifest's launcher entry; if none resolved, it would
        // be null and the next line would throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(ListActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.sp);

        ListActivity activity = Robolectric.buildActivity(ListActivity.class, launch).setup().get();
        ListView notes = activity.findViewById(R.id.activity_list_listview);
        assertTrue(notes.getAdapter() instanceof SimplenotesAdapter);
        ListView drawer = activity.findViewById(R.id.lv_left_menu);
        assertEquals(7, drawer.getAdapter().getCount());
    }
}

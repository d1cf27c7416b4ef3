/*
 * Opens the theme dialog from the list screen's drawer, picks a theme by clicking its row, and
 * compares the colours ThemeUtil derives with the views' ColorDrawable backgrounds and the status
 * bar. ThemeUtil keeps the choice in the default preferences, so the list open at the time and
 * every screen built afterwards must show it. A second test recreates the list while the dialog is
 * open, so the restored dialog must still reach the new activity.
 */
package com.syritec.notesmily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.syritec.SetPreferenceActivity;
import com.syritec.notesmily.utils.ThemeUtil;
import com.syritec.notesmily.utils.ThemeUtil.M_THEME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Issue 5, job 2: the drawer's change-theme entry and the theme every screen then opens in. */
@RunWith(RobolectricTestRunner.class)
public class ColourThemeTest {

    /**
     * Must match the tag the dialog is shown under, or the lookups below return null.
     */
    static final String TAG = "SettingThemeDialogFragment";

    /** The theme list of the dialog that the drawer's change-theme entry (position 4) opens. */
    static ListView openThemeDialog(ListActivity list) {
        SettingsTest.clickRow(list.findViewById(R.id.lv_left_menu), 4);
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag(TAG);
        // requireDialog throws if the fragment has no dialog yet.
        return dialog.requireDialog().findViewById(R.id.listView_theme);
    }

    static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void aChosenThemeRecoloursTheListAtOnceAndOtherScreensOpenInIt() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        ListView themes = openThemeDialog(list);
        // One row per enum constant, in declaration order, so each theme's ordinal is its row
        // position.
        assertEquals(M_THEME.values().length, themes.getAdapter().getCount());
        // BLUE is checked on a fresh install, matching getTheme's default when nothing is stored.
        assertEquals(M_THEME.BLUE.ordinal(), themes.getCheckedItemPosition());
        assertEquals(ThemeUtil.getBackColor(list, M_THEME.BLUE), colour(list.findViewById(R.id.background)));

        SettingsTest.clickRow(themes, M_THEME.GREEN.ordinal());
        // Choosing a row dismisses the dialog.
        assertNull(list.getSupportFragmentManager().findFragmentByTag(TAG));
        int greenBack = ThemeUtil.getBackColor(list, M_THEME.GREEN);
        assertEquals(greenBack, colour(list.findViewById(R.id.background)));
        assertEquals(greenBack, colour(list.findViewById(R.id.drawerbackground)));
        assertEquals(ThemeUtil.getMainColor(list, M_THEME.GREEN), colour(list.findViewById(R.id.toolbar)));
        // The status bar takes the darker colour derived from the main colour.
        assertEquals(ThemeUtil.getSystemColor(list, M_THEME.GREEN), list.getWindow().getStatusBarColor());

        // Reopening the dialog checks the stored choice.
        assertEquals(M_THEME.GREEN.ordinal(), openThemeDialog(list).getCheckedItemPosition());
        SetPreferenceActivity settings = Robolectric.buildActivity(SetPreferenceActivity.class).setup().get();
        assertEquals(greenBack, colour(settings.findViewById(R.id.background)));
        TrashActivity trash = Robolectric.buildActivity(TrashActivity.class).setup().get();
        assertEquals(greenBack, colour(trash.findViewById(R.id.background)));
    }

    @Test
    public void aThemeChosenAfterTheScreenTurnedStillRecoloursTheList() {
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class).setup();
        openThemeDialog(controller.get());
        // recreate builds a new activity; the dialog fragment is restored on it, so it is looked
        // up again through the new fragment manager.
        ListActivity turned = controller.recreate().get();
        DialogFragment dialog = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag(TAG);
        SettingsTest.clickRow(dialog.requireDialog().findViewById(R.id.listView_theme), M_THEME.RED.ordinal());
        assertEquals(ThemeUtil.getBackColor(turned, M_THEME.RED), colour(turned.findViewById(R.id.background)));
    }
}

/*
 * Checks the dark-mode preference in two tests. In the first, the settings switch is clicked and
 * the app's onCreate is run again as a new start. The default night mode must then be yes, the
 * list and settings screens must keep their layout colours rather than the theme's back colour,
 * and the drawer's theme row must show a toast instead of opening the theme dialog. The second
 * test runs with the night qualifier and the switch untouched, and expects the app to follow the
 * system into dark mode. paintedInTheme is the shared check for theme painting.
 */
package com.syritec.notesmily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.syritec.SetPreferenceActivity;
import com.syritec.notesmily.utils.ThemeUtil;
import com.syritec.notesmily.utilskotlin.DayNightTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Issue 5, job 3: the settings' dark mode switch puts the app in night mode at its next start. */
@RunWith(RobolectricTestRunner.class)
public class NightModeTest {

    /**
     * True only when the background is a ColorDrawable whose colour equals the current theme's
     * back colour. Any other drawable, or a null background, gives false, so asserting false shows
     * the theme colour was not applied.
     */
    private static boolean paintedInTheme(View view) {
        Drawable background = view.getBackground();
        return background instanceof ColorDrawable && ((ColorDrawable) background).getColor()
                == ThemeUtil.getBackColor(view.getContext(), ThemeUtil.getTheme(view.getContext()));
    }

    @Test
    public void darkModeSwitchStartsTheAppInNightModeWithLayoutColoursAndNoThemeDialog() {
        ActivityController<SetPreferenceActivity> settings =
                Robolectric.buildActivity(SetPreferenceActivity.class).setup();
        // A fresh settings screen, before the click, is outside night mode.
        assertFalse(new DayNightTools(settings.get()).NightModeActive());
        SettingsTest.fragment(settings.get()).findPreference("nightDayMode").performClick();
        // Tears the settings screen down fully, as leaving the app would, before the simulated
        // restart.
        settings.pause().stop().destroy();

        // The next start of the app reads the switch in App.onCreate.
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        ActivityController<ListActivity> list = Robolectric.buildActivity(ListActivity.class).setup();
        assertTrue(new DayNightTools(list.get()).NightModeActive());
        // In night mode the list's background must not carry the theme colour.
        assertFalse(paintedInTheme(list.get().findViewById(R.id.background)));
        ActivityController<SetPreferenceActivity> settingsAtNight =
                Robolectric.buildActivity(SetPreferenceActivity.class).setup();
        assertFalse(paintedInTheme(settingsAtNight.get().findViewById(R.id.background)));

        // Row 4 of the left drawer, which in night mode must not open the dialog that
        // ColourThemeTest finds by TAG.
        SettingsTest.clickRow(list.get().findViewById(R.id.lv_left_menu), 4);
        assertEquals(list.get().getString(R.string.dark_mode_is_active), ShadowToast.getTextOfLatestToast());
        assertNull(list.get().getSupportFragmentManager().findFragmentByTag(ColourThemeTest.TAG));
        settingsAtNight.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "night")
    public void withTheSwitchOffTheAppFollowsTheSystemsDarkSetting() {
        // The switch is untouched here, so the mode is expected to follow the system, which the
        // night qualifier makes dark.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        assertTrue(new DayNightTools(list).NightModeActive());
        assertFalse(paintedInTheme(list.findViewById(R.id.background)));
    }
}

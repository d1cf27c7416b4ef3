/*
 * Exercises the settings screen with Robolectric. A note is saved in the database and its detail
 * screen is checked before and after the settings change. The settings activity is reached through
 * the drawer, its font and colour switches are flipped, and the colour-picker dialogs are driven
 * by touch or by hex entry. Each helper acts and then idles the main looper, so that posted work
 * such as dialogs, activity starts and preference writes has run before anything is asserted. The
 * second test shows that a bad hex entry keeps the last valid colour and that Cancel leaves the
 * stored content colour alone.
 */
package com.syritec.notesmily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.syritec.SetPreferenceActivity;
import com.syritec.SettingsFragment;
import com.syritec.notesmily.colorpicker.ColorPickerPanelView;
import com.syritec.notesmily.colorpicker.ColorPickerView;
import com.syritec.notesmily.dao.DBManager;
import com.syritec.notesmily.model.Diary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/** Issue 5, job 1: the settings screen, its font and colour switches and the colour picker. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Simulates a tap on a list row. The adapter builds a fresh view for the position, and
     * performItemClick hands it, with the position and the adapter's item id, to the list's click
     * listener. Idling afterwards runs whatever the listener posted, so callers can read started
     * activities at once.
     */
    static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's settings entry (position 3) of a new list screen, as the user opens it. */
    static SetPreferenceActivity openSettingsFromDrawer() {
        // setup() takes the list activity through create, start and resume, so the drawer list
        // already has its adapter before the click.
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        clickRow(list.findViewById(R.id.lv_left_menu), 3);
        // Robolectric records started activities instead of launching them. The recorded intent is
        // checked for the settings class and then reused to build that activity, so any extras it
        // carries reach the settings screen.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(SetPreferenceActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SetPreferenceActivity.class, started).setup().get();
    }

    static SettingsFragment fragment(SetPreferenceActivity settings) {
        // The preferences live in the fragment in content_frame. If no fragment is there the
        // result is null; if another fragment type is there the cast throws ClassCastException.
        return (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static DetailActivity openNote(long id) {
        // The id travels as a String extra, so id 7 becomes "7". Each call builds a new detail
        // screen, which reads the preferences as they are at that moment.
        Intent intent = new Intent(App.getContext(), DetailActivity.class).putExtra("id", String.valueOf(id));
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static AlertDialog openColourPicker(SettingsFragment settings, String key) {
        // Clicking a colour preference opens its picker. The idle lets the dialog show, so
        // getLatestDialog returns it; the cast assumes an androidx AlertDialog.
        settings.findPreference(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsSwitchFontAndColoursAndTheColourPickerStoresTheTitleColour() {
        Diary diary = new Diary();
        diary.setLabel("Shopping");
        diary.setContent("milk and bread");
        diary.setDate(new Date());
        diary.setImage("");
        // add returns the new row's id, and every later detail screen in this test is opened with
        // that id.
        long id = new DBManager(App.getContext()).add(diary);
        // The Roboto face loaded from the app's assets is the value to compare against. The check
        // just below proves the note does not already show it before the font switch is flipped.
        Typeface roboto = Typeface.createFromAsset(App.getContext().getAssets(), "Roboto_Regular.ttf");
        TextView content = openNote(id).findViewById(R.id.content);
        assertNotEquals(roboto, content.getTypeface());

        SetPreferenceActivity settings = openSettingsFromDrawer();
        SettingsFragment prefs = fragment(settings);
        assertNotNull(prefs.findPreference("nightDayMode"));
        // Each performClick toggles its switch preference: the first controls the custom font, the
        // second the custom colours that later screens read.
        prefs.findPreference("activate_font_pref").performClick();
        prefs.findPreference("activate_colors").performClick();

        // Pick a colour by touching the middle of the saturation/value square.
        AlertDialog picker = openColourPicker(prefs, "cpns");
        ColorPickerView wheel = picker.findViewById(R.id.color_picker_view);
        int old = wheel.getColor();
        // The touch point is a third of the way along each axis, so a 300 by 300 view is touched
        // at (100, 100).
        float x = wheel.getWidth() / 3f, y = wheel.getHeight() / 3f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time. The asserts that follow require the
        // picker's colour to have changed and the new-colour panel to show the same value.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        int chosen = wheel.getColor();
        assertNotEquals(old, chosen);
        assertEquals(chosen, ((ColorPickerPanelView) picker.findViewById(R.id.new_color_panel)).getColor());
        // The positive button stores the choice. The idle lets the write finish before cpns is
        // read, and the 0 passed to getInt is only the fallback for a missing key.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chosen, PreferenceManager.getDefaultSharedPreferences(settings).getInt("cpns", 0));

        // A new detail screen reads the stored settings. The title takes the picked colour, the
        // date keeps the default date colour because only the title picker was used, and the
        // content now uses Roboto.
        DetailActivity detail = openNote(id);
        assertEquals(chosen, ((TextView) detail.findViewById(R.id.title)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(detail, R.color.settings_default_date_colour),
                ((TextView) detail.findViewById(R.id.date)).getCurrentTextColor());
        assertEquals(roboto, ((TextView) detail.findViewById(R.id.content)).getTypeface());

        // The toolbar title takes the font on the next screen that opens.
        SetPreferenceActivity again = openSettingsFromDrawer();
        // The Toolbar keeps its title as a child TextView, so the loop looks for the child whose
        // text equals the activity title and keeps the last match. If none matches, title stays
        // null and the final assert throws NullPointerException.
        Toolbar toolbar = again.findViewById(R.id.toolbar);
        TextView title = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && again.getTitle().equals(((TextView) child).getText())) {
                title = (TextView) child;
            }
        }
        assertEquals(roboto, title.getTypeface());
    }

    @Test
    public void colourPickerRefusesABadHexAndCancelKeepsTheStoredColour() {
        SettingsFragment prefs = fragment(openSettingsFromDrawer());
        prefs.findPreference("activate_colors").performClick();
        // Colours are switched on but nothing has been picked yet, so App's content colour equals
        // the resource default. Cancel must leave exactly this value in place.
        int stored = ContextCompat.getColor(App.getContext(), R.color.settings_default_content_colour);
        assertEquals(stored, App.getContentColor());

        AlertDialog picker = openColourPicker(prefs, "cpncontent");
        ColorPickerView wheel = picker.findViewById(R.id.color_picker_view);
        EditText hex = picker.findViewById(R.id.hex_val);
        // Done on the hex field applies its text. "#FF336699" moves the picker to 0xFF336699,
        // while "blue-ish" is refused, leaving the colour unchanged and putting the last valid hex
        // back in the field.
        hex.setText("#FF336699");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0xFF336699, wheel.getColor());
        hex.setText("blue-ish");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0xFF336699, wheel.getColor());
        assertEquals("#FF336699", hex.getText().toString());
        // The negative button closes the dialog without storing anything, so the content colour is
        // still the default.
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stored, App.getContentColor());
    }
}

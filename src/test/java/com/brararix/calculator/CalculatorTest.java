/*
 * Robolectric tests drive the calculator screens by clicking their keys and reading back
 * TextViews, starting either from the notes list's drawer or straight from the calculator class.
 * Helpers build each activity with setup(), press keys while asserting each click is handled, and
 * follow a menu entry by taking the next started intent and building the activity it names. State
 * that must outlive one screen, such as memory, history, theme and the vibrate flag, is checked by
 * shutting one activity down and building a fresh one.
 */
package com.brararix.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syritec.notesmily.ListActivity;
import com.syritec.notesmily.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /** Starts the calculator as the drawer's "calculator" entry does. */
    private static MainActivityCalc fromDrawer() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        ListView drawer = list.findViewById(R.id.lv_left_menu);
        // Drawer rows are maps whose "title" entry is shown, and row 2 is checked before it is
        // clicked, so a reordered drawer fails here rather than as a wrong started activity.
        assertEquals(list.getString(R.string.calculator),
                ((java.util.Map<?, ?>) drawer.getAdapter().getItem(2)).get("title"));
        // No row view is passed, so the click listener only gets position 2 and id 2.
        drawer.performItemClick(null, 2, 2);
        // Robolectric records the started intent instead of launching it, so the calculator is
        // built from that intent on the next line.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivityCalc.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivityCalc.class, started).setup().get();
    }

    private static MainActivityCalc start() {
        return Robolectric.buildActivity(MainActivityCalc.class).setup().get();
    }

    private static void press(Activity a, int... keys) {
        // performClick returns false when the view has no click listener, so a key that isn't
        // wired up fails the test at once.
        for (int key : keys) assertTrue(a.findViewById(key).performClick());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a menu entry and starts the screen it asks for. */
    private static <T extends Activity> T menu(Activity a, int item, Class<T> expected) {
        assertTrue(a.onOptionsItemSelected(new RoboMenuItem(item)));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    @Test
    public void calculatesLeftToRightAndShowsErrorsForDivisionByZeroAndRootOfNegative() {
        MainActivityCalc calc = fromDrawer();
        // Operators apply in the order they come: 12+3 gives 15, then ×2 gives 30, where
        // precedence would give 18, and the runtime line shows this before = is pressed.
        press(calc, R.id.one, R.id.two, R.id.add, R.id.three, R.id.multiply, R.id.two);
        assertEquals("12+3×2", text(calc, R.id.operationsFull));
        assertEquals("30", text(calc, R.id.operationsRuntime));
        press(calc, R.id.result);
        assertEquals("30", text(calc, R.id.resultText));

        press(calc, R.id.clear, R.id.five, R.id.divine, R.id.zero, R.id.result);
        assertEquals(calc.getString(R.string.calc_error), text(calc, R.id.resultText));
        // 4 with its sign changed is -4, whose square root gives the error text.
        press(calc, R.id.four, R.id.posNeg, R.id.sqrt);
        assertEquals(calc.getString(R.string.calc_error), text(calc, R.id.resultText));
        // 9, root 3, squared 9, percent 9/100: the expected 0,09 also shows the comma decimal
        // separator.
        press(calc, R.id.nine, R.id.sqrt, R.id.x2, R.id.percentage);
        assertEquals("0,09", text(calc, R.id.operationsRuntime));
    }

    @Test
    public void memoryIsKeptAcrossARestart() {
        ActivityController<MainActivityCalc> first =
                Robolectric.buildActivity(MainActivityCalc.class).setup();
        // M+ stores 7, then after clearing M− takes off 2, leaving 5 in memory.
        press(first.get(), R.id.seven, R.id.memadd, R.id.clear, R.id.two, R.id.memsub);
        // The first screen goes through its whole shutdown, so the memory read below must come
        // from stored state.
        first.pause().stop().destroy();

        MainActivityCalc calc = start();
        press(calc, R.id.memread);
        assertEquals("5", text(calc, R.id.operationsRuntime));
        press(calc, R.id.memclear, R.id.memread);
        assertEquals("0", text(calc, R.id.operationsRuntime));
    }

    @Test
    public void historyListsTheCalculationsOfEarlierRuns() {
        ActivityController<MainActivityCalc> first =
                Robolectric.buildActivity(MainActivityCalc.class).setup();
        press(first.get(), R.id.two, R.id.add, R.id.three, R.id.result);
        first.pause().stop().destroy();
        DBHelper.datab = null; // a new process: history.db exists, DBHelper.onCreate won't run

        MainActivityCalc calc = start();
        press(calc, R.id.four, R.id.multiply, R.id.five, R.id.result);
        History history = menu(calc, R.id.calc_history, History.class);
        LinearLayout rows = history.findViewById(R.id.LinLayHistory);
        // One row per calculation, the earlier run's first, each in the form left operator right "
        // = " result.
        assertEquals(2, rows.getChildCount());
        assertEquals("2+3 = 5", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("4×5 = 20", ((TextView) rows.getChildAt(1)).getText().toString());
    }

    @Test
    public void changeThemeRestartsInTheChosenLookKeepingVibrateAndMemory() {
        MainActivityCalc calc = start();
        assertEquals(calc.getColor(R.color.calc_green_bg), background(calc));
        calc.onOptionsItemSelected(new RoboMenuItem(R.id.calc_vibrate));
        press(calc, R.id.nine, R.id.memadd);

        ChangeTheme themes = menu(calc, R.id.calc_change_theme, ChangeTheme.class);
        assertTrue(calc.isFinishing());
        press(themes, R.id.themeDarkModern);
        assertTrue(themes.isFinishing());
        Intent restart = shadowOf(themes).getNextStartedActivity();
        assertEquals(MainActivityCalc.class.getName(), restart.getComponent().getClassName());

        MainActivityCalc again = Robolectric.buildActivity(MainActivityCalc.class, restart).setup().get();
        assertEquals(again.getColor(R.color.calc_dark_modern_bg), background(again));
        // The vibrate flag lives in the calculator's own getPreferences file, keyed by the vibrate
        // string resource, and must still be true after the restart.
        assertTrue(again.getPreferences(Context.MODE_PRIVATE)
                .getBoolean(again.getString(R.string.vibrate), false));
        press(again, R.id.memread);
        assertEquals("9", text(again, R.id.operationsRuntime));
    }

    private static int background(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // The first child of content is the inflated layout root; its background must be a plain
        // ColorDrawable or the cast throws.
        return ((ColorDrawable) content.getChildAt(0).getBackground()).getColor();
    }

    @Test
    public void aboutMenuOpensDisplayAbout() {
        DisplayAbout about = menu(start(), R.id.calc_about, DisplayAbout.class);
        ViewGroup page = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.calc_about_text), ((TextView) page.getChildAt(0)).getText().toString());
    }

    @Test
    public void operatorsChainReplaceAndContinueFromTheResult() {
        MainActivityCalc calc = start();
        // A second operator replaces the first, so 2 + × 3 = is shown as 2×3 =.
        press(calc, R.id.two, R.id.add, R.id.multiply, R.id.three, R.id.result);
        assertEquals("2×3 =", text(calc, R.id.operationsFull));
        press(calc, R.id.subtract, R.id.one, R.id.result);
        assertEquals("6−1 =", text(calc, R.id.operationsFull));
        assertEquals("5", text(calc, R.id.resultText));
    }

    @Test
    public void commaInputKeepsItsDecimalsThroughSignChange() {
        MainActivityCalc calc = start();
        press(calc, R.id.comma, R.id.five, R.id.comma, R.id.add);
        // The sign change comes after the comma, yet 1, comma, ±, 5 gives -1,5; with the
        // leading-comma 0,5 before it the sum is -1, and the comma left before + is dropped from
        // the shown operand.
        press(calc, R.id.one, R.id.comma, R.id.posNeg, R.id.five, R.id.result);
        assertEquals("0,5+-1,5 =", text(calc, R.id.operationsFull));
        assertEquals("-1", text(calc, R.id.resultText));
    }
}

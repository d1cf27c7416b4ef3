/*
 * Exercises the notes features end to end from the list screen: writing a note with a gallery
 * picture, listing and opening, editing, moving to trash and restoring, emptying the trash,
 * searching, sharing and printing, and leaving with two back presses. Notes are mostly seeded
 * straight into the database through DBManager helpers. The list is then refreshed by pausing and
 * resuming listController, which startList keeps. Each move to another screen goes through next(),
 * which checks and consumes the started intent and builds that activity from it. Two shadows
 * replace the WebView and the PrintManager and record in static fields what the print path hands
 * them.
 */
package com.syritec.notesmily;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.print.PrintAttributes;
import android.provider.OpenableColumns;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.syritec.notesmily.constants.Constants;
import com.syritec.notesmily.dao.DBManager;
import com.syritec.notesmily.model.Diary;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The notes jobs, each from the list screen the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * A short fixed byte array used as picture content. Tests compare saved files against it byte
     * for byte, and compare its length with the size the provider reports.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
    /**
     * Set by startList; tests pause and resume it to make the list reload from the database.
     */
    private ActivityController<ListActivity> listController;
    /**
     * Base time in milliseconds for seeded notes. addNote adds 60_000 before each use, so the
     * first note gets 1_700_000_060_000 and the second 1_700_000_120_000. Each later note
     * therefore has a later date, which keeps newest-first order predictable.
     */
    private long nextDate = 1_700_000_000_000L;

    @Before
    public void createPicassoProvider() {
        // Android creates the manifest's providers as the process starts; under Robolectric the test does.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.syritec.notesmily.com.squareup.picasso");
    }

    // ---- write, list, open, edit

    @Test
    public void writeNoteWithPictureFromPlusButtonAndDrawer() throws Exception {
        ListActivity list = startList();
        // Drawer row 0 starts the editor directly. Reading the intent here consumes it, so the
        // later next() sees the one the plus button starts.
        drawer(list, 0);
        assertEquals(InsertActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.fab).performClick();
        // free version, no ads serving: the trial dialog's OK opens the editor
        assertEquals(list.getString(R.string.free_trial_info, 10),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        // OK on the trial dialog; the editor start it triggers is picked up by next().
        positive();
        InsertActivity insert = next(list, InsertActivity.class);
        ((EditText) insert.findViewById(R.id.titleupdate)).setText("Groceries");
        ((EditText) insert.findViewById(R.id.contentupdate)).setText("milk and bread");
        Uri picked = Uri.parse("content://gallery/images/7");
        // Lets the app open the picked uri and read the fixed bytes, since no gallery exists here.
        shadowOf(insert.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(JPEG));
        insert.findViewById(R.id.iv_photo).performClick();
        Intent gallery = shadowOf(insert).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Hands the picked uri back as the gallery's result, as the editor's onActivityResult
        // would receive it.
        shadowOf(insert).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // Taken before saving, so the stored date can be checked to be no earlier.
        long before = new Date().getTime();
        insert.findViewById(R.id.floatbutton).performClick();
        assertTrue(insert.isFinishing());

        // The list reads the database on resume, so the saved note appears.
        listController.pause().resume();
        assertEquals(Collections.singletonList("Groceries"), titles(listView(list)));
        Diary saved = query(listView(list).getAdapter().getItemId(0));
        assertEquals("milk and bread", saved.getContent());
        assertTrue(saved.getDate().getTime() >= before);
        File picture = new File(saved.getImage());
        // The picture is copied into the photo folder rather than kept as the content uri, and the
        // copy holds the same bytes.
        assertEquals(FileUtils.getFotoDir(), picture.getParentFile());
        assertArrayEquals(JPEG, Files.readAllBytes(picture.toPath()));
    }

    @Test
    public void listShowsNotesAfterResumeAndTapOpensThatNote() {
        ListActivity list = startList();
        long older = addNote("Trip", "Pack the tent and the stove", "");
        long newest = addNote("Call", "Ring the garage", "");
        listController.pause().resume();
        ListView lv = listView(list);
        // Call was added a minute after Trip, so newest-first order puts it on top.
        assertEquals(Arrays.asList("Call", "Trip"), titles(lv));
        // Row 1 is Trip; getView inflates it afresh so its content and date can be read.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("Pack the tent and the stove", text(row, R.id.item_content));
        assertEquals(new SimpleDateFormat("MMM, dd yyyy").format(query(older).getDate()), text(row, R.id.item_date));
        // The shadow's click asks the adapter for the row's id.
        shadowOf(lv).performItemClick(1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        // The id extra is the row id as a string, not a long.
        assertEquals(String.valueOf(older), open.getStringExtra("id"));
        lv.performItemClick(null, 0, newest); // a click that doesn't ask the adapter again
        assertEquals(String.valueOf(newest), shadowOf(list).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void openShowsNoteAndItsPictureFullScreenWhichSharesThroughFileProvider() throws Exception {
        // one device, one external storage: the app's folders are resolved once per process
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.INSTANCE.getFILE_PATH()).getParentFile().toPath());
        Context app = RuntimeEnvironment.getApplication();
        // The provider is created with the manifest's meta-data, so it can map the picture's path
        // to a content uri.
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager()
                .getProviderInfo(new ComponentName(app, FileProvider.class), PackageManager.GET_META_DATA));
        File picture = new File(FileUtils.getFotoDir(), "IMG_beach.jpg");
        Files.write(picture.toPath(), JPEG);
        long id = addNote("Beach", "Sunny day", picture.getPath());
        DetailActivity detail = openFirst(startList());
        View screen = detail.findViewById(R.id.background);
        assertEquals("Beach", text(screen, R.id.title));
        assertEquals("Sunny day", text(screen, R.id.content));
        // The detail screen shows a 12-hour time with seconds, unlike the list's month-first short
        // form.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(query(id).getDate()), text(screen, R.id.date));

        detail.findViewById(R.id.iv_photo).performClick();
        // Peeking leaves the intent in place, so next() can still check it and build the image
        // screen.
        Intent full = shadowOf(detail).peekNextStartedActivity();
        assertEquals(picture.getPath(), full.getStringExtra("photo"));
        ImageviewActivity image = next(detail, ImageviewActivity.class);
        image.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share_button));
        Intent chooser = shadowOf(image).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose stream extra is the shared uri.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.syritec.notesmily.fileprovider", shared.getAuthority());
        // Querying the shared uri returns one row whose display name and size match the file on
        // disk.
        try (Cursor file = image.getContentResolver().query(shared, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("IMG_beach.jpg", file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(JPEG.length, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void editChangesTheStoredNoteAndTheList() {
        addNote("Draft", "first words", "");
        ListActivity list = startList();
        DetailActivity detail = openFirst(list);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.diary_update));
        // The update screen must open already holding the note's current text.
        UpdateActivity update = next(detail, UpdateActivity.class);
        EditText content = update.findViewById(R.id.contentupdate);
        assertEquals("first words", content.getText().toString());
        content.setText("final words");
        update.findViewById(R.id.floatbutton).performClick();
        // Saving finishes the update screen.
        assertTrue(update.isFinishing());
        listController.pause().resume();
        ListView lv = listView(list);
        // The title is unchanged, the content is replaced, and there is still only one note.
        assertEquals(Collections.singletonList("Draft"), titles(lv));
        assertEquals("final words", text(lv.getAdapter().getView(0, null, lv), R.id.item_content));
    }

    // ---- delete, trash, restore

    @Test
    public void deleteAsksThenMovesToTrashWhereATapRestores() {
        addNote("Old", "gone soon", "");
        ListActivity list = startList();
        DetailActivity detail = openFirst(list);
        // The delete item only opens a confirmation; the detail stays open until OK is pressed.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.diary_delete));
        assertFalse(detail.isFinishing());
        positive();
        assertTrue(detail.isFinishing());
        listController.pause().resume();
        assertEquals(Collections.emptyList(), titles(listView(list)));

        TrashActivity trash = openTrash(list);
        ListView trashed = trash.findViewById(R.id.listview);
        assertEquals(Collections.singletonList("Old"), titles(trashed));
        // A tap in the trash restores the note at once, with no dialog, and removes its row from
        // the trash list.
        shadowOf(trashed).performItemClick(0);
        assertEquals(Collections.emptyList(), titles(trashed));
        listController.pause().resume();
        assertEquals(Collections.singletonList("Old"), titles(listView(list)));
    }

    @Test
    public void trashSearchOpensANoteWhoseRestoreItemBringsItBack() {
        trashNote(addNote("Recipe", "lemon cake", ""));
        trashNote(addNote("Receipt", "shoe shop", ""));
        addNote("Tea", "lemon and honey", "");
        ListActivity list = startList();
        TrashActivity trash = openTrash(list);
        // Submitting lemon matches Recipe by its text. Tea also contains lemon but is not trashed,
        // so trash search covers trashed notes only, and Receipt does not match.
        search(trash, R.id.trash_search).setQuery("lemon", true);
        ListView found = trash.findViewById(R.id.listview);
        assertEquals(Collections.singletonList("Recipe"), titles(found));
        shadowOf(found).performItemClick(0);
        DetailActivity detail = next(trash, DetailActivity.class);
        // The save item on a trashed note's detail takes the note out of the trash and closes the
        // screen.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.diary_save));
        assertTrue(detail.isFinishing());
        listController.pause().resume();
        // Tea was added after Recipe, so it comes first.
        assertEquals(Arrays.asList("Tea", "Recipe"), titles(listView(list)));
        assertEquals(Collections.singletonList("Receipt"), titles(openTrash(list).findViewById(R.id.listview)));
    }

    @Test
    public void emptyTrashDeletesOnlyTrashedNotesAndTheirPictures() throws Exception {
        // One picture per note, to see which file emptying the trash removes.
        File kept = new File(FileUtils.getFotoDir(), "IMG_kept.jpg");
        File binned = new File(FileUtils.getFotoDir(), "IMG_binned.jpg");
        Files.write(kept.toPath(), JPEG);
        Files.write(binned.toPath(), JPEG);
        addNote("Keep", "stays", kept.getPath());
        trashNote(addNote("Bin", "goes", binned.getPath()));
        ListActivity list = startList();
        TrashActivity trash = openTrash(list);
        // Emptying asks first. OK deletes the trashed notes and their picture files and leaves the
        // live note's picture.
        trash.onOptionsItemSelected(new RoboMenuItem(R.id.trash_delete));
        positive();
        assertEquals(Collections.emptyList(), titles(trash.findViewById(R.id.listview)));
        assertFalse(binned.exists());
        assertTrue(kept.exists());
        listController.pause().resume();
        assertEquals(Collections.singletonList("Keep"), titles(listView(list)));
    }

    // ---- search, share and print, leave

    @Test
    public void searchFindsTitleOrTextShowsNoResultAndCloseShowsAll() {
        addNote("Apple pie", "bake at 180", "");
        long shopping = addNote("Shopping", "buy apples", "");
        addNote("Bills", "pay rent", "");
        trashNote(addNote("Apple tart", "binned", ""));
        ListActivity list = startList();
        SearchView search = search(list, R.id.list_search);
        TextView noResult = list.findViewById(R.id.textView);
        // apple matches the title Apple pie and the text buy apples regardless of case. The
        // trashed Apple tart stays out, and newest first puts Shopping on top.
        search.setQuery("apple", true);
        assertEquals(Arrays.asList("Shopping", "Apple pie"), titles(listView(list)));
        // Passes the id directly, checking that a click in filtered results opens the note with
        // that id.
        listView(list).performItemClick(null, 0, shopping);
        assertEquals(String.valueOf(shopping), shadowOf(list).getNextStartedActivity().getStringExtra("id"));
        search.setQuery("pear", true);
        // No match leaves the list with no adapter and shows the no-result text.
        assertNull(listView(list).getAdapter());
        assertEquals(View.VISIBLE, noResult.getVisibility());
        // Clearing the query and closing the search hides the no-result text and lists every live
        // note again, newest first.
        search.setQuery("", false);
        search.setIconified(true);
        assertEquals(View.INVISIBLE, noResult.getVisibility());
        assertEquals(Arrays.asList("Bills", "Shopping", "Apple pie"), titles(listView(list)));
    }

    @Test
    @Config(shadows = {LoadingWebView.class, RecordingPrintManager.class})
    public void shareCarriesTitleAndTextAndPrintHandsTheNoteToThePrintManager() throws Exception {
        addNote("Letter", "Dear Ann", "");
        DetailActivity detail = openFirst(startList());
        ShareActionProvider provider = (ShareActionProvider) androidx.core.view.MenuItemCompat
                .getActionProvider(menu(detail).findItem(R.id.menu_item_share));
        assertNotNull(provider);
        // Reads the intent the share provider set, through appcompat's ActivityChooserModel looked
        // up by reflection under the default share history file name.
        Class<?> model = Class.forName("androidx.appcompat.widget.ActivityChooserModel");
        Method get = model.getMethod("get", Context.class, String.class);
        get.setAccessible(true);
        Method getIntent = model.getMethod("getIntent");
        getIntent.setAccessible(true);
        Intent share = (Intent) getIntent.invoke(get.invoke(null, detail, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the title, a blank line, then the note's text.
        assertEquals("Letter\n\nDear Ann", share.getStringExtra(Intent.EXTRA_TEXT));

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.diary_print));
        // Runs the queued page load, so the shadow's success callback drives the print.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoadingWebView.html, LoadingWebView.html.contains("Letter") && LoadingWebView.html.contains("Dear Ann"));
        // Exactly one print job, named after the app.
        assertEquals(Collections.singletonList(detail.getString(R.string.app_name)), RecordingPrintManager.jobs);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        ListActivity list = startList();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the press-again toast.
        assertTrue(list.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(list.getString(R.string.pressagain), ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the app reads the wall clock
        // More than two seconds after the first press, this counts as a new first press, so the
        // activity stays.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(list.isFinishing());
        // Within two seconds of the previous press, this one finishes the activity.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(list.isFinishing());
    }

    /** Pages load at once, as the WebView would, and the last HTML is kept. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        /**
         * Static so the test can read what the app loaded. It starts empty, so contains() always
         * has a string to check.
         */
        static String html = "";

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            html = data;
            // Runs the client's success callbacks inside this call, so code waiting for the page
            // to finish runs at once.
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /** Keeps the names of the jobs handed to the PrintManager (there is no print service here). */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static list the test reads after the app prints; each print call appends its job name.
         */
        static final List<String> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            jobs.add(name);
            // No job object is made; only the name is recorded.
            return null;
        }
    }

    // ---- helpers

    private ListActivity startList() {
        // Keeps the controller so tests can later pause and resume the list.
        listController = Robolectric.buildActivity(ListActivity.class).setup();
        return listController.get();
    }

    private long addNote(String title, String text, String image) {
        DBManager mgr = new DBManager(RuntimeEnvironment.getApplication());
        Diary diary = new Diary();
        diary.setLabel(title);
        diary.setContent(text);
        // The += moves nextDate forward a minute before it is stored.
        diary.setDate(new Date(nextDate += 60_000));
        diary.setImage(image);
        // add returns the new row id, which tests pass to query, trashNote and click calls.
        long id = mgr.add(diary);
        // Each helper opens its own DBManager and closes it before returning.
        mgr.closeDB();
        return id;
    }

    private static void trashNote(long id) {
        DBManager mgr = new DBManager(RuntimeEnvironment.getApplication());
        // The DAO takes the id as a string.
        mgr.movetotrash(String.valueOf(id));
        mgr.closeDB();
    }

    private static Diary query(long id) {
        DBManager mgr = new DBManager(RuntimeEnvironment.getApplication());
        Diary diary = mgr.query(String.valueOf(id));
        mgr.closeDB();
        return diary;
    }

    private static ListView listView(ListActivity list) {
        return list.findViewById(R.id.activity_list_listview);
    }

    private static void drawer(ListActivity list, int position) {
        // Clicks a row of the left drawer by position: the tests use 0 for the editor and 1 for
        // the trash.
        shadowOf((ListView) list.findViewById(R.id.lv_left_menu)).performItemClick(position);
    }

    private static TrashActivity openTrash(ListActivity list) {
        drawer(list, 1);
        return next(list, TrashActivity.class);
    }

    private static DetailActivity openFirst(ListActivity list) {
        // Taps row 0, the newest note.
        shadowOf(listView(list)).performItemClick(0);
        return next(list, DetailActivity.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the next started intent and fails if it targets another class. It then builds
        // and sets up that activity from the intent, so its extras arrive as the app sent them.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the OK click queued, so its effects are in place before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Menu menu(Activity activity) {
        // Runs the main looper's queued work before reading the toolbar's menu, so work posted
        // during setup has run.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static SearchView search(Activity activity, int item) {
        return (SearchView) menu(activity).findItem(item).getActionView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<String> titles(ListView lv) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = lv.getAdapter();
        // A null adapter, as after a search with no match, yields an empty list instead of
        // failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is inflated with no recycled view, and its title text is read.
            titles.add(text(adapter.getView(i, null, lv), R.id.item_title));
        }
        return titles;
    }
}

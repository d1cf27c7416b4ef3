/*
 * Lists trashed notes, and tapping one restores it through DBManager and reloads the list. A
 * toolbar SearchView shows the results of mgr.find, and tapping a result opens DetailActivity with
 * that row's first column as "id". The clear-trash action asks for confirmation, deletes each
 * trashed note's image file, then calls deleteAllDiary and reloads. When the app is not purchased,
 * a banner ad is loaded and paused, resumed and destroyed with the activity, and the shared
 * DBManager is closed in onDestroy.
 */
package com.syritec.notesmily;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.syritec.notesmily.adapter.SimplenotesAdapter;
import com.syritec.notesmily.admobstuff.AdmobAdsAdaptive;
import com.syritec.notesmily.constentstuff.CheckConsent;
import com.syritec.notesmily.dao.DBManager;
import com.syritec.notesmily.databinding.ActivityTrashBinding;
import com.syritec.notesmily.model.Diary;
import com.syritec.notesmily.utils.ThemeUtil;
import com.syritec.notesmily.utils.Utils;
import com.syritec.notesmily.utilskotlin.DayNightTools;
import com.syritec.notesmily.utilskotlin.Prefs;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;

public class TrashActivity extends AppCompatActivity {
    private DayNightTools dayNightTools;
    /**
     * Single database manager shared by listing, recovery, search and clearing. It is created
     * before the first list load and closed in onDestroy.
     */
    private DBManager mgr;
    private SimpleAdapter simpleAdapter;
    /**
     * Current list adapter. Its cursor is closed before each replacement, so only the latest
     * query's cursor stays open.
     */
    SimplenotesAdapter adapter;
    ActionBar actionBar;
    private ActivityTrashBinding binding;
    private Context mContext;
    private Prefs prefs;
    private CheckConsent checkConsent;
    /**
     * Stays null when the app is purchased, so every lifecycle call on it is null-checked.
     */
    private AdmobAdsAdaptive admobAdsAdaptive;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The binding must exist before setThemeColor and prepareAdmobBanner run, because both
        // read views from it.
        binding = ActivityTrashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        prefs = new Prefs(this);
        checkConsent = new CheckConsent(this, mContext);

        // Only non-purchased installs get a banner, and both consent outcomes lead to
        // prepareAdmobBanner.
        if (!prefs.isPurchased()) {
            if (checkConsent.AdsAreServing())
                prepareAdmobBanner();
            else prepareAdmobBanner();
        }

        dayNightTools = new DayNightTools(this);
        Toolbar toolbar = binding.toolbar;
        // getSupportActionBar returns this toolbar only after setSupportActionBar, and
        // setThemeColor then relies on actionBar being set.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Custom theme colours are applied only in day mode, so night mode keeps the default
        // colours.
        if (!dayNightTools.NightModeActive()) {
            setThemeColor(ThemeUtil.getTheme(this));
        }
        // Must be created before inflater(), which queries it immediately.
        mgr = new DBManager(this);
        if (App.getFontActive()) {
            // A failure while applying the font is swallowed, and the toolbar keeps its default
            // font.
            try {
                Utils.applyFontForToolbarTitle(this);
            } catch (Exception e) {

            }
        }
        inflater();
    }

    /**
     * Rebuilds the list from mgr.queryTrash(). It runs on create, after a recovery, when search
     * closes and after the trash is cleared.
     */
    private void inflater() {


        // On the first call adapter is still null, so there is no earlier cursor to close.
        if (adapter != null) adapter.getCursor().close();
        final Cursor c = mgr.queryTrash();
        adapter = new SimplenotesAdapter(mContext, c, 0);

        binding.listview.setAdapter(adapter);
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The click listener uses the captured cursor, so list position maps directly to a
                // cursor row, and column 0 is read as the note id string.
                c.moveToPosition(position);
                String _id = c.getString(0);
                mgr.recoverDiary(_id);

                Toasty.info(TrashActivity.this, getResources().getString(R.string.recovery_success), Toast.LENGTH_LONG).show();
                // Re-queries the trash so the list matches the database after the recovery.
                inflater();
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trash, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.trash_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSubmitButtonEnabled(true);
        searchView.setQueryHint(getResources().getString(R.string.enter_keyword));
        searchView.setIconifiedByDefault(true);
        // Closing search hides the no-results text and reloads the trash list, which also restores
        // the recover-on-tap listener.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                TextView tv= findViewById(R.id.textView);
                tv.setVisibility(View.INVISIBLE);
                inflater();
                // Returning false lets SearchView run its default close behaviour.
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                final Cursor c = mgr.find(query);
                TextView tv= findViewById(R.id.textView);
                // Closes the cursor of the list being replaced before the search adapter takes
                // over.
                adapter.getCursor().close();
                adapter = new SimplenotesAdapter(mContext, c, 0);

                // With no matches the list is emptied and the no-results TextView is shown
                // instead.
                if (adapter.isEmpty()){
                    binding.listview.setAdapter(null);
                    tv.setVisibility(View.VISIBLE);
                }else{
                    tv.setVisibility(View.INVISIBLE);
                    binding.listview.setAdapter(adapter);
                    // In search results a tap opens the note in DetailActivity instead of
                    // recovering it, and this listener replaces the recovery one until inflater()
                    // runs again.
                    binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(TrashActivity.this, DetailActivity.class);
                            c.moveToPosition(position);
                            String _id = c.getString(0);
                            intent.putExtra("id", _id);
                            startActivity(intent);
                        }
                    });
                }
                // Returning true marks the submit as handled by this listener.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does not filter, so a search runs only on submit.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both the home arrow and the diary_list item just finish this screen.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

            case R.id.diary_list:
                finish();
                break;

            case R.id.trash_delete:
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.clear_trash))
                        .setMessage(getResources().getString(R.string.empty_trash))
                        .setPositiveButton(getResources().getString(R.string.clear_button),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Image files are removed first, while the trashed
                                            // rows still give their paths, and only then are the
                                            // rows deleted.
                                            ArrayList<Diary> trashedNotes = mgr.getAllDiaryTrashitems();
                                            // If the list is null, nothing is deleted, yet the
                                            // success toast below still shows.
                                            if (trashedNotes != null) {
                                                try {
                                                    for (Diary diary : trashedNotes) {
                                                        // Each trashed note's image path is checked, and
                                                        // only files that exist are deleted.
                                                        File file = new File(diary.getImage());
                                                        if (file.exists()) {
                                                            file.delete();
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    // A failure here stops the remaining file deletions,
                                                    // but the finally block still deletes rows and
                                                    // refreshes the list.
                                                    e.printStackTrace();
                                                } finally {
                                                    mgr.deleteAllDiary();
                                                    inflater();
                                                }
                                            }
                                            Toasty.success(TrashActivity.this, getResources().getString(R.string.trash_cleared), Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {
                                            // Any exception outside the file loop shows the
                                            // failure toast and closes the activity.
                                            Toasty.error(TrashActivity.this, getResources().getString(R.string.trash_failed), Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    }

                                })
                        .setNegativeButton(getResources().getString(R.string.trash_cancel), null)
                        .create()
                        .show();
                break;

        }

        // Returns true for every item, including ids with no case.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the database once the activity is gone, since every query goes through mgr.
        mgr.closeDB();
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive.destroy();
        }
    }


    /**
     * UI theming
     */
    public void setThemeColor(ThemeUtil.M_THEME theme) {
        // The same main colour fills both the normal and stacked action bar backgrounds.
        actionBar.setBackgroundDrawable(new ColorDrawable(ThemeUtil.getMainColor(this, theme)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(ThemeUtil.getMainColor(this, theme)));
        // Navigation and status bar colours are set only on API 21 and above, where these Window
        // setters exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ThemeUtil.getMainColor(this, theme));
            getWindow().setStatusBarColor(ThemeUtil.getSystemColor(this, theme));
        }
        binding.background.setBackgroundColor(ThemeUtil.getBackColor(this, ThemeUtil.getTheme(this)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (admobAdsAdaptive != null) {
            // Pauses the banner along with the activity, and onResume resumes it.
            admobAdsAdaptive.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive.resume();
        }
    }

    /**
     * Loads the adaptive banner ad.
     */
    void prepareAdmobBanner() {
        // Places the banner in adViewContainer, so binding must already be inflated when this is
        // called.
        admobAdsAdaptive = new AdmobAdsAdaptive(this, binding.adViewContainer);
        admobAdsAdaptive.prepareAdmobBanner();
    }

}

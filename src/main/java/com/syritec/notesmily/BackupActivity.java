/*
 * Screen for local note backup and restore. It inflates its view binding, installs the toolbar as
 * the action bar and ties a switch to the "backup_enabled" preference. Two buttons each start a
 * new BackupSyncTask, one with the backup command and one with the restore command. Unless night
 * mode is on, the bars and background take their colors from the current theme. The diary_list
 * menu item closes the screen.
 */
package com.syritec.notesmily;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.syritec.notesmily.databinding.ActivityBackupBinding;
import com.syritec.notesmily.utils.BackupSyncTask;
import com.syritec.notesmily.utils.ThemeUtil;
import com.syritec.notesmily.utilskotlin.DayNightTools;

public class BackupActivity extends AppCompatActivity{

    private ActivityBackupBinding binding;
    ActionBar actionBar;
    private RelativeLayout background;
    private DayNightTools dayNightTools;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        binding = ActivityBackupBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // set the content view
        setContentView(view);
        dayNightTools=new DayNightTools(this);
		Toolbar mToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		// actionBar must be set before setThemeColor runs, because that method paints it.
		actionBar = getSupportActionBar();
        // background must also be found before setThemeColor, which colors it.
        background = findViewById(R.id.background);
        // The switch's state is only kept; the two buttons run the local copy of notes.db3.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        binding.backupSettings.backupEnabledSwitch.setChecked(preferences.getBoolean("backup_enabled", false));
        binding.backupSettings.backupEnabledSwitch.setOnCheckedChangeListener((button, checked) -> preferences.edit().putBoolean("backup_enabled", checked).apply());
        // A fresh task is built on every click. The command constant passed to execute decides
        // between backup and restore.
        binding.backupSettings.backupButton.setOnClickListener(v -> new BackupSyncTask(this).execute(BackupSyncTask.COMMAND_BACKUP));
        binding.backupSettings.restoreButton.setOnClickListener(v -> new BackupSyncTask(this).execute(BackupSyncTask.COMMAND_RESTORE));
		// Theme colors are applied only in day mode; in night mode the colors from the layout and
		// theme stay as they are.
		if (!dayNightTools.NightModeActive()) {
			setThemeColor(ThemeUtil.getTheme(BackupActivity.this));
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_backup, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// diary_list closes the activity, and the item is still passed on to super, whose result
		// is returned.
		if (item.getItemId() == R.id.diary_list) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

    /**
     * The main theme color goes to the action bar and the navigation bar, and the system color
     * goes to the status bar. The background color comes from a fresh getTheme call rather than
     * from the theme parameter.
     */
    public void setThemeColor(ThemeUtil.M_THEME theme) {
        actionBar.setBackgroundDrawable(new ColorDrawable(ThemeUtil.getMainColor(BackupActivity.this, theme)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(ThemeUtil.getMainColor(BackupActivity.this, theme)));
           // Window bar colors can only be set from Android 5.0 on, so older devices keep their
           // default bars.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               getWindow().setNavigationBarColor(ThemeUtil.getMainColor(BackupActivity.this, theme));
               getWindow().setStatusBarColor(ThemeUtil.getSystemColor(BackupActivity.this, theme));
           }
           background.setBackgroundColor(ThemeUtil.getBackColor(BackupActivity.this,ThemeUtil.getTheme(BackupActivity.this)));
    }
}

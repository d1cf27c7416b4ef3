/*
 * Shows a fixed privacy text under a toolbar whose up arrow closes the screen. onCreate inflates
 * the info layout, installs its toolbar as the action bar and, outside night mode, paints the bars
 * and background in the colours of the theme ThemeUtil returns. setThemeColor works on the
 * actionBar field, so it may only run after onCreate has set that field.
 */
package com.syritec.notesmily;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.syritec.notesmily.databinding.ActivityInfoBinding;
import com.syritec.notesmily.utils.ThemeUtil;
import com.syritec.notesmily.utilskotlin.DayNightTools;

/**
 * Shows the privacy text in the info screen's layout.
 */
public class PrivacyActivity extends AppCompatActivity {

    private ActivityInfoBinding binding;
    ActionBar actionBar;
    private DayNightTools dayNightTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dayNightTools = new DayNightTools(this);
        // The toolbar must be installed first, or getSupportActionBar returns no bar and the
        // title, the up arrow and setThemeColor would fail on it.
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.privacy_title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // In night mode the layout keeps its own colours.
        if (!dayNightTools.NightModeActive()) {
            setThemeColor(ThemeUtil.getTheme(PrivacyActivity.this));
        }

        binding.activityInfoTextViewWeibo.setText(R.string.privacy_text);
        // The layout holds no scroll view, so a long text scrolls in the text view itself.
        binding.activityInfoTextViewWeibo.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the up arrow that setDisplayHomeAsUpEnabled turned on; it closes the screen, and
        // the item is still handed to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setThemeColor(ThemeUtil.M_THEME theme) {
        actionBar.setBackgroundDrawable(new ColorDrawable(ThemeUtil.getMainColor(PrivacyActivity.this, theme)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(ThemeUtil.getMainColor(PrivacyActivity.this, theme)));
        // The window's bar colour setters exist from API 21 on, so older devices only get the
        // action bar and background colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ThemeUtil.getMainColor(PrivacyActivity.this, theme));
            getWindow().setStatusBarColor(ThemeUtil.getSystemColor(PrivacyActivity.this, theme));
        }
        binding.background.setBackgroundColor(ThemeUtil.getBackColor(PrivacyActivity.this, theme));
    }
}

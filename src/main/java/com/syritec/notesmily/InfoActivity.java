/*
 * About screen. It inflates its binding, sets the toolbar as the action bar and applies theme
 * colors when night mode is off. One text view opens a store search for the publisher when tapped.
 * The tap tries a market: URI first and falls back to the store's web page when no app can handle
 * it. The diary_list menu item closes the screen.
 */
package com.syritec.notesmily;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syritec.notesmily.databinding.ActivityInfoBinding;
import com.syritec.notesmily.utils.ThemeUtil;
import com.syritec.notesmily.utilskotlin.DayNightTools;

public class InfoActivity extends AppCompatActivity {

    private ActivityInfoBinding binding;
    ActionBar actionBar;
    private RelativeLayout background;
    private DayNightTools dayNightTools;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInfoBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // set the content view
        setContentView(view);
        dayNightTools=new DayNightTools(this);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Must be set before setThemeColor, which paints the action bar.
        actionBar = getSupportActionBar();
        background = findViewById(R.id.background);
        if (!dayNightTools.NightModeActive()) {
            setThemeColor(ThemeUtil.getTheme(InfoActivity.this));
        }

        TextView weiboTextView = findViewById(R.id.activity_info_textView_weibo);
        // Makes any link spans in the text tappable. The click listener below handles taps on the
        // view itself.
        weiboTextView.setMovementMethod(LinkMovementMethod.getInstance());
        
        weiboTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme opens an installed store app. If none is present,
                // ActivityNotFoundException leads to the web address, which a browser opens.
                try {
                    Uri uri = Uri
                            .parse("market://search?q=pub:Sample Publisher");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException anfe) {
                    Uri uri = Uri
                            .parse("http://play.google.com/store/search?q=pub:Sample Publisher");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }
        });
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.info, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // diary_list closes the screen, and the item still goes to super for the return value.
        if (item.getItemId() == R.id.diary_list) {
            finish();
        }
        
        return super.onOptionsItemSelected(item);
    }

    /**
     * The main color goes to the action bar and navigation bar, and the system color to the status
     * bar. The background uses a fresh getTheme lookup.
     */
    public void setThemeColor(ThemeUtil.M_THEME theme) {
        actionBar.setBackgroundDrawable(new ColorDrawable(ThemeUtil.getMainColor(InfoActivity.this, theme)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(ThemeUtil.getMainColor(InfoActivity.this, theme)));
           // Bar colors need Android 5.0 or higher.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               getWindow().setNavigationBarColor(ThemeUtil.getMainColor(InfoActivity.this, theme));
               getWindow().setStatusBarColor(ThemeUtil.getSystemColor(InfoActivity.this, theme));
           }
           background.setBackgroundColor(ThemeUtil.getBackColor(InfoActivity.this,ThemeUtil.getTheme(InfoActivity.this)));
    }
}

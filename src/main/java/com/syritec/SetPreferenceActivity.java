/*
 * Hosts the settings screen: it inflates a layout holding a toolbar, an ad container and a content
 * frame, then puts a SettingsFragment into that frame. When the app has not been purchased it
 * loads a banner ad first. Unless night mode is on, it colours the action bar and system bars from
 * the current theme. The ad object created by prepareAdmobBanner is paused, resumed and destroyed
 * with the activity's lifecycle, and each of those hooks checks for null because no ad is created
 * after a purchase.
 */
package com.syritec;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syritec.notesmily.App;
import com.syritec.notesmily.R;
import com.syritec.notesmily.admobstuff.AdmobAdsAdaptive;
import com.syritec.notesmily.constentstuff.CheckConsent;
import com.syritec.notesmily.databinding.ActivitySettingsToolbarBinding;
import com.syritec.notesmily.utils.ThemeUtil;
import com.syritec.notesmily.utils.Utils;
import com.syritec.notesmily.utilskotlin.DayNightTools;
import com.syritec.notesmily.utilskotlin.Prefs;

public class SetPreferenceActivity extends AppCompatActivity {

    ActionBar actionBar;

    private Context mContext;
    private DayNightTools dayNightTools;

    private CheckConsent checkConsent;

    private Prefs prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before anything reads binding.toolbar, binding.adViewContainer
        // or binding.background, which setup, prepareAdmobBanner and setThemeColor all do.
        binding = ActivitySettingsToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        dayNightTools = new DayNightTools(this);
        prefs = new Prefs(this);
         checkConsent = new CheckConsent(this, mContext);


        // Purchased users get no banner, so admobAdsAdaptive stays null for the lifecycle hooks.
        if (!prefs.isPurchased()){
            if (checkConsent.AdsAreServing())
                prepareAdmobBanner();
            else
                prepareAdmobBanner();
        }


        // Any exception while setting up the toolbar calls finish(), but execution continues and
        // the fragment transaction below still runs.
        try {
            setSupportActionBar(binding.toolbar);
            actionBar = getSupportActionBar();
            if(App.getFontActive()) {
                try {
                    Utils.applyFontForToolbarTitle(this);
                } catch (Exception ex){
                }
            }

            // setThemeColor dereferences actionBar, so it must come after actionBar is assigned
            // from getSupportActionBar().
            if(!dayNightTools.NightModeActive()) {
                setThemeColor(ThemeUtil.getTheme(this));
            }

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            finish();
        }
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        SettingsFragment mPrefsFragment = new SettingsFragment();
        mFragmentTransaction.replace(R.id.content_frame, mPrefsFragment);
        mFragmentTransaction.commit();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The home (up) button closes this screen, and the item is still passed to super for
            // its default handling.
            if (id == android.R.id.home) {
                finish();
            }
            return super.onOptionsItemSelected(item);
        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }


    private AdmobAdsAdaptive admobAdsAdaptive;
    private ActivitySettingsToolbarBinding binding;

    /**
     * The action bar and navigation bar take the theme's main colour and the status bar takes its
     * system colour; the window calls run only on Lollipop or later.
     */
    public void setThemeColor(ThemeUtil.M_THEME theme){
        actionBar.setBackgroundDrawable(new ColorDrawable(ThemeUtil.getMainColor(this, theme)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(ThemeUtil.getMainColor(this, theme)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ThemeUtil.getMainColor(this, theme));
            getWindow().setStatusBarColor(ThemeUtil.getSystemColor(this, theme));
        }
        binding.background.setBackgroundColor(ThemeUtil.getBackColor(this, ThemeUtil.getTheme(this)));
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Null when the user has purchased, since no ad was prepared.
        if (admobAdsAdaptive!=null){
            admobAdsAdaptive.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (admobAdsAdaptive!=null){
            admobAdsAdaptive.destroy();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (admobAdsAdaptive!=null){
            admobAdsAdaptive.resume();
        }
    }

    /**
     * Builds the ad wrapper on the layout's ad container and starts loading it; the stored
     * reference is what onPause, onPostResume and onDestroy act on.
     */
    void prepareAdmobBanner(){

        admobAdsAdaptive = new AdmobAdsAdaptive(this, binding.adViewContainer);
        admobAdsAdaptive.prepareAdmobBanner();
    }
}

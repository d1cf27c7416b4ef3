/*
 * Lets the user pick one of four calculator layouts and then restarts the calculator with it.
 * onClick works on the static sharedPref and editor of MainActivityCalc. It first reads the launch
 * count, the first-launch date, the don't-show-again flag and the stored memory. It then wipes the
 * preferences and writes those values back, together with the vibrate setting and the chosen
 * layout id under that theme's own key. After saving, it finishes this screen and starts
 * MainActivityCalc in a new task.
 */
package com.brararix.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syritec.notesmily.R;

public class ChangeTheme extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_theme);
  }

  public void onClick(View view) {
    // The clicked view's id picks the theme; an id that matches none of the four branches changes
    // no preference but still restarts the calculator.
    int selectedITheme = view.getId();
    // These reads must come before editor.clear(), because once the clear is applied they would
    // only return their defaults.
    long launch_count = MainActivityCalc.sharedPref.getLong("launch_count", 0);
    long date_firstlaunch = MainActivityCalc.sharedPref.getLong("date_firstlaunch", 0);
    boolean dont_show_again = MainActivityCalc.sharedPref.getBoolean("dontshowagain", false);
    // Memory
    double memory = MainActivityCalc.getDouble(MainActivityCalc.sharedPref, getString(R.string.memory), 0);
    if (selectedITheme == R.id.themeDarkModern) {
      // Applying the clear on its own first removes every key, including the layout key of the
      // previously chosen theme, before the kept values are written back.
      MainActivityCalc.editor.clear();
      MainActivityCalc.editor.apply();
      MainActivityCalc.editor.putBoolean(getString(R.string.vibrate), MainActivityCalc.isCheckedVibrator);
      MainActivityCalc.editor.putInt(getString(R.string.activityMainDarkModern), R.layout.activity_main_dark_modern);
      MainActivityCalc.editor.putString(MainActivityCalc.displayFormat, MainActivityCalc.displayFormat);
      MainActivityCalc.editor.putLong("date_firstlaunch", date_firstlaunch);
      MainActivityCalc.editor.putLong("launch_count", launch_count);
      MainActivityCalc.editor.putBoolean("dontshowagain", dont_show_again);
      // Memory is written back only when it is not 0.0; a zero value is simply left out after the
      // clear.
      if (memory!=0.0)
        MainActivityCalc.putDouble(MainActivityCalc.editor, getString(R.string.memory), memory);
      MainActivityCalc.editor.apply();
    } else if (selectedITheme == R.id.themeLightModern) {
      MainActivityCalc.editor.clear();
      MainActivityCalc.editor.apply();
      MainActivityCalc.editor.putBoolean(getString(R.string.vibrate), MainActivityCalc.isCheckedVibrator);
      MainActivityCalc.editor.putInt(getString(R.string.activityMainLightModern), R.layout.activity_main_light_modern);
      MainActivityCalc.editor.putString(MainActivityCalc.displayFormat, MainActivityCalc.displayFormat);
      MainActivityCalc.editor.putLong("date_firstlaunch", date_firstlaunch);
      MainActivityCalc.editor.putLong("launch_count", launch_count);
      MainActivityCalc.editor.putBoolean("dontshowagain", dont_show_again);
      if (memory!=0.0)
        MainActivityCalc.putDouble(MainActivityCalc.editor, getString(R.string.memory), memory);
      MainActivityCalc.editor.apply();
    }
    else if (selectedITheme == R.id.themePinkModern) {
        MainActivityCalc.editor.clear();
        MainActivityCalc.editor.apply();
        MainActivityCalc.editor.putBoolean(getString(R.string.vibrate), MainActivityCalc.isCheckedVibrator);
        MainActivityCalc.editor.putInt(getString(R.string.activityMainPinkModern), R.layout.activity_main_pink_modern);
        MainActivityCalc.editor.putString(MainActivityCalc.displayFormat, MainActivityCalc.displayFormat);
        MainActivityCalc.editor.putLong("date_firstlaunch", date_firstlaunch);
        MainActivityCalc.editor.putLong("launch_count", launch_count);
        MainActivityCalc.editor.putBoolean("dontshowagain", dont_show_again);
        if (memory!=0.0)
          MainActivityCalc.putDouble(MainActivityCalc.editor, getString(R.string.memory), memory);
        MainActivityCalc.editor.apply();
      }
      else if (selectedITheme == R.id.themeGreyPink) {
        MainActivityCalc.editor.clear();
        MainActivityCalc.editor.apply();
        MainActivityCalc.editor.putBoolean(getString(R.string.vibrate), MainActivityCalc.isCheckedVibrator);
        MainActivityCalc.editor.putInt(getString(R.string.activityMainPink), R.layout.activity_main_pink);
        MainActivityCalc.editor.putString(MainActivityCalc.displayFormat, MainActivityCalc.displayFormat);
        MainActivityCalc.editor.putLong("date_firstlaunch", date_firstlaunch);
        MainActivityCalc.editor.putLong("launch_count", launch_count);
        MainActivityCalc.editor.putBoolean("dontshowagain", dont_show_again);
        if (memory!=0.0)
          MainActivityCalc.putDouble(MainActivityCalc.editor, getString(R.string.memory), memory);
        MainActivityCalc.editor.apply();
      }
    // finish() only marks this activity to close; the lines below still run and start a fresh
    // MainActivityCalc.
    finish();

    final Intent launch = new Intent(ChangeTheme.this, MainActivityCalc.class);
    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(launch);
  }
}

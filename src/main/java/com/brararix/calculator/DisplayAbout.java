/*
 * Shows the about screen by inflating activity_display_about and does nothing else.
 */
package com.brararix.calculator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syritec.notesmily.R;

public class DisplayAbout extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_display_about);
  }
}

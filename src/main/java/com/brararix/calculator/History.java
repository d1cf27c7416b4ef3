/*
 * Lists the stored history entries as right-aligned 20sp lines of text. onCreate finds the
 * LinLayHistory container and calls updateUI. updateUI reads every content value from the table
 * through the static DBHelper.datab into historyList, then adds one TextView per entry; datab must
 * already be open.
 */
package com.brararix.calculator;

import android.database.Cursor;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syritec.notesmily.R;

import java.util.ArrayList;

public class History extends AppCompatActivity {
  private LinearLayout linearLayout;
  private LinearLayout.LayoutParams layoutParams;
  private ArrayList<String> historyList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_history);

    linearLayout = findViewById(R.id.LinLayHistory);
    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    historyList = new ArrayList<>();

    updateUI();
  }

  private void updateUI() {
    // No selection or ORDER BY is given, so every row comes back in whatever order SQLite returns
    // it.
    final Cursor cursor = DBHelper.datab.query(DBHelper.TABLE, new String[]{DBHelper.COLUMN_ID, DBHelper.COLUMN_CONTENT}, null, null, null, null, null);
    while (cursor.moveToNext()) {
      final int contentIndex = cursor.getColumnIndex(DBHelper.COLUMN_CONTENT);
      historyList.add(cursor.getString(contentIndex));
    }
    for (int i = 0; i < historyList.size(); i++) {
      final TextView txtView = new TextView(this);
      txtView.setText(historyList.get(i));
      // All entries share this one object, so its gravity and margins apply to every view.
      txtView.setLayoutParams(layoutParams);
      // Set text size just for the TextView object
      txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

      // add gravity & margin
      layoutParams.gravity = Gravity.RIGHT;
      // The margins are raw pixels.
      layoutParams.setMargins(10, 10, 10, 10);

      // Gravity and margins are set after the first setLayoutParams call, but the object is
      // shared, so they still apply to the first entry when it is laid out.
      linearLayout.addView(txtView);

    }
    // The cursor is closed only after the loop, by which point the strings have already been
    // copied into historyList.
    cursor.close();
  }

  public void clearHistory(View view) {
    finish();
  }

}

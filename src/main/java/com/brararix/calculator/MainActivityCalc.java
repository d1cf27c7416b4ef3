package com.brararix.calculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syritec.notesmily.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Calculator in the look stored by ChangeTheme. Sums are worked out from left to right; the
 * comma is the decimal separator.
 */
public class MainActivityCalc extends AppCompatActivity implements View.OnClickListener {
  public static SharedPreferences sharedPref;
  public static SharedPreferences.Editor editor;
  public static boolean isCheckedVibrator;
  /** Pattern of every number shown; ChangeTheme keeps it under its own name. */
  public static String displayFormat = "0.##########";

  private TextView operationsFull, operationsRuntime, resultText;
  private DBHelper dbHelper;
  // The sum typed so far without the number being typed, its value, the pending operator key
  // (0 for none) with its label, and the number being typed.
  private String full = "", opText = "", input = "";
  private double acc;
  private int op;

  public static double getDouble(SharedPreferences prefs, String key, double defaultValue) {
    return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToRawLongBits(defaultValue)));
  }

  public static SharedPreferences.Editor putDouble(SharedPreferences.Editor edit, String key, double value) {
    return edit.putLong(key, Double.doubleToRawLongBits(value));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sharedPref = getPreferences(Context.MODE_PRIVATE);
    editor = sharedPref.edit();
    isCheckedVibrator = sharedPref.getBoolean(getString(R.string.vibrate), false);
    editor.putLong("launch_count", sharedPref.getLong("launch_count", 0) + 1);
    if (sharedPref.getLong("date_firstlaunch", 0) == 0)
      editor.putLong("date_firstlaunch", System.currentTimeMillis());
    editor.apply();

    // ChangeTheme leaves only the chosen look's key behind; with none stored the look is green.
    int layout = R.layout.activity_main_green;
    for (int key : new int[]{R.string.activityMainDarkModern, R.string.activityMainLightModern,
            R.string.activityMainPinkModern, R.string.activityMainPink})
      layout = sharedPref.getInt(getString(key), layout);
    setContentView(layout);
    operationsFull = findViewById(R.id.operationsFull);
    operationsRuntime = findViewById(R.id.operationsRuntime);
    resultText = findViewById(R.id.resultText);
    ViewGroup grid = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    for (int i = 0; i < grid.getChildCount(); i++)
      if (grid.getChildAt(i) instanceof Button) grid.getChildAt(i).setOnClickListener(this);

    dbHelper = new DBHelper(this);
    show();
  }

  @Override
  public void onClick(View v) {
    if (isCheckedVibrator) ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
    String memory = getString(R.string.memory);
    switch (v.getId()) {
      case R.id.zero: case R.id.one: case R.id.two: case R.id.three: case R.id.four:
      case R.id.five: case R.id.six: case R.id.seven: case R.id.eight: case R.id.nine:
        if (input.equals("0")) input = "";
        input += ((Button) v).getText();
        show();
        break;
      case R.id.comma:
        if (input.isEmpty()) input = "0";
        if (!input.contains(",")) input += ",";
        show();
        break;
      case R.id.add: case R.id.subtract: case R.id.multiply: case R.id.divine:
        if (!input.isEmpty()) {
          acc = value();
          full += input + ((Button) v).getText();
        } else if (op != 0) {
          full = full.substring(0, full.length() - opText.length()) + ((Button) v).getText();
        } else {
          full = format(acc) + ((Button) v).getText();
        }
        input = "";
        op = v.getId();
        opText = ((Button) v).getText().toString();
        show();
        break;
      case R.id.result:
        if (op == 0) break;
        double r = value();
        String sum = full + input, res = format(r);
        dbHelper.insert(sum + " = " + res);
        clearAll();
        if (finite(r)) acc = r;
        operationsFull.setText(sum + " =");
        operationsRuntime.setText(res);
        resultText.setText(res);
        break;
      case R.id.clear:
        clearAll();
        break;
      case R.id.percentage:
        unary(operand() / 100);
        break;
      case R.id.posNeg:
        // The sign of a number being typed flips on its text, so a trailing comma stays.
        if (input.isEmpty()) unary(-acc);
        else {
          input = input.startsWith("-") ? input.substring(1) : "-" + input;
          show();
        }
        break;
      case R.id.sqrt:
        unary(Math.sqrt(operand()));
        break;
      case R.id.x2:
        unary(operand() * operand());
        break;
      case R.id.memadd: case R.id.memsub:
        double m = getDouble(sharedPref, memory, 0) + (v.getId() == R.id.memadd ? value() : -value());
        if (finite(m)) putDouble(editor, memory, m).apply();
        break;
      case R.id.memread:
        input = format(getDouble(sharedPref, memory, 0));
        show();
        break;
      case R.id.memclear:
        editor.remove(memory).apply();
        break;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_calc, menu);
    menu.findItem(R.id.calc_vibrate).setChecked(isCheckedVibrator);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.calc_change_theme:
        // ChangeTheme starts a new calculator in the chosen look, so this one closes.
        startActivity(new Intent(this, ChangeTheme.class));
        finish();
        return true;
      case R.id.calc_history:
        startActivity(new Intent(this, History.class));
        return true;
      case R.id.calc_about:
        startActivity(new Intent(this, DisplayAbout.class));
        return true;
      case R.id.calc_vibrate:
        isCheckedVibrator = !item.isChecked();
        item.setChecked(isCheckedVibrator);
        editor.putBoolean(getString(R.string.vibrate), isCheckedVibrator).apply();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /** The number being typed, or the running value when none is. */
  private double operand() {
    return input.isEmpty() ? acc : Double.parseDouble(input.replace(',', '.'));
  }

  /** The running value: the pending operator applied to the number being typed. */
  private double value() {
    if (input.isEmpty()) return acc;
    double x = operand();
    switch (op) {
      case R.id.add: return acc + x;
      case R.id.subtract: return acc - x;
      case R.id.multiply: return acc * x;
      case R.id.divine: return acc / x;
    }
    return x;
  }

  /** Replaces the number being typed by y; a root of a negative or an overflow is an error. */
  private void unary(double y) {
    if (finite(y)) {
      input = format(y);
      show();
    } else {
      clearAll();
      resultText.setText(R.string.calc_error);
    }
  }

  private void clearAll() {
    full = opText = input = "";
    acc = 0;
    op = 0;
    show();
  }

  private void show() {
    operationsFull.setText(full + input);
    operationsRuntime.setText(format(value()));
    resultText.setText("");
  }

  private static boolean finite(double d) {
    return !Double.isNaN(d) && !Double.isInfinite(d);
  }

  /** Division by zero and the like give the error text instead of a number. */
  private String format(double d) {
    if (!finite(d)) return getString(R.string.calc_error);
    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
    symbols.setDecimalSeparator(',');
    return new DecimalFormat(displayFormat, symbols).format(d);
  }
}
